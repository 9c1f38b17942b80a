/*
 * Shows the favorites search results for the "query" argument in a RecyclerView whose adapter
 * comes from a SearchFavoriteRecipesController. The view model is created lazily from that
 * argument, and the binding exists only between onCreateView and onDestroyView, which attach and
 * detach the view listeners in matching pairs. When the list is scrolled near its end, the
 * fragment sets isLoadingMore on itself and on the controller, rebuilds the controller's models
 * and asks the view model for the next page. The view model's recipe states and the error view
 * model's retry events reach FavoritesFragmentCallback instances, told apart by the numbers 0 and
 * 1.
 */
package com.dalnorix.icook.search

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.callbacks.FavoritesFragmentCallback
import app.search.callbacks.TaggedLambdaAdapter
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.SearchListFragmentBinding
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.utils.SafeEpoxyVisibilityTracker
import com.trello.rxlifecycle3.components.support.RxFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class SearchFavoritesFragment : RxFragment(), KoinComponent {

    val fragmentTag = SearchFavoritesFragment::class.simpleName!!

    lateinit var recipeController: SearchFavoriteRecipesController
    var isLoadingMore = false
    var layoutManager: LinearLayoutManager? = null
    var binding: SearchListFragmentBinding? = null
    private val errorViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ErrorViewModel>()
    }
    /**
     * Resolved on first use with the fragment's "query" argument; requireArguments throws if the
     * fragment was created without an arguments bundle.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<SearchFavoritesVM> { parametersOf(requireArguments().getString("query")) } }
    /**
     * Attached to the RecyclerView in onViewCreated and detached in onDestroyView, so it never
     * keeps a destroyed view.
     */
    private val visibilityTracker = SafeEpoxyVisibilityTracker().apply {
        partialImpressionThresholdPercentage = 51
    }
    /**
     * Checked with isLoadingMore before each page request; this file never sets either flag back.
     */
    var canLoadMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appCompatActivity = requireActivity()
        val activityClass = appCompatActivity::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListFragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Listeners are cleared while the binding still exists, so the old views hold no callbacks
        // into this fragment once the binding is nulled.
        binding!!.run {
            searchRecyclerView.clearOnScrollListeners()
            swipeRefreshLayout.setOnRefreshListener(null)
            visibilityTracker.detach(searchRecyclerView)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            visibilityTracker.attach(searchRecyclerView)
            // A new controller is built for each view, so its adapter never outlives the
            // RecyclerView it serves.
            recipeController = SearchFavoriteRecipesController(
                requireContext(),
                true,
                viewModelLazy.value
            )
            searchRecyclerView.setHasFixedSize(true)
            searchRecyclerView.adapter = recipeController.adapter
            layoutManager = LinearLayoutManager(activity)
            searchRecyclerView.layoutManager = layoutManager
            swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
            swipeRefreshLayout.setOnRefreshListener(TaggedLambdaAdapter(this@SearchFavoritesFragment, 10))

            val imm =
                requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            searchRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            // currentFocus is null when no view has focus, and then there is no
                            // keyboard to hide.
                            val view = requireActivity().currentFocus
                            if (view != null) {
                                imm.hideSoftInputFromWindow(view.windowToken, 0)
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (canLoadMore && !isLoadingMore) {
                        // Copied into a local val because a mutable property cannot be smart-cast
                        // after the null check.
                        val layoutManager = layoutManager
                        var totalItemCount: Int
                        val lastVisibleItem: Int
                        if (layoutManager != null) {
                            totalItemCount = layoutManager.itemCount
                            lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                            // Start loading the next page when the list is within 4 items of its end
                            if (lastVisibleItem >= totalItemCount - 4) {
                                isLoadingMore = true
                                recipeController.isLoadingMore = true
                                recipeController.requestModelBuild()

                                with(viewModelLazy.value) {
                                    // The view model starts at page 1 and loads it itself, so this
                                    // only asks for later pages once the first one has succeeded.
                                    if (page != 1) searchRecipes()
                                }
                            }
                        }
                    }
                }
            })
        }

        // Bound to viewLifecycleOwner so the observers stop at onDestroyView and are not added
        // twice when the view is recreated.
        viewModelLazy.value.recipesLiveData.observe(
            viewLifecycleOwner,
            FavoritesFragmentCallback(this, 0)::invoke
        )
        errorViewModelLazy.value.retryEvent.observe(
            viewLifecycleOwner,
            FavoritesFragmentCallback(this, 1)::invoke
        )
    }
}
