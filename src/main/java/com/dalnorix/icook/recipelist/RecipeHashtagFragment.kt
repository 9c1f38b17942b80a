/*
 * Shows a paged grid of recipes for one hashtag, driven by an injected view model that gets the
 * hashtag and list type in onCreate. onViewCreated sizes the grid, builds the RecyclerView with
 * its Epoxy controller and auto-player, asks for the first page, and then observes the view
 * model's responses to feed the controller and update the paging flags. A scroll listener asks for
 * further pages through onMoreAsked, and the canLoadMore and loadingMore flags keep it to one
 * request at a time. Pull to refresh and an ad-free change both call reset on the view model, and
 * its Reset response empties the controller and turns paging back on.
 */
package com.dalnorix.icook.recipelist

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.autoplayer.ListItemAutoPlayerManager
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.getRecipeItemLiveDataHandlerProvider
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.RecipeGridFragmentBinding
import com.dalnorix.icook.isWifiConnected
import com.dalnorix.icook.item.decoration.GridSpacingItemDecoration
import com.dalnorix.icook.utils.ICookUtils
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class RecipeHashtagFragment : BaseFragment(), TrackScreenView {

    companion object {
        /**
         * The bundle is expected to carry a "hashtag" string, which onCreate reads; the arguments
         * are kept by the fragment, so the value is still there when the fragment is recreated.
         */
        fun newInstance(bundle: Bundle): RecipeHashtagFragment {
            val fragment = RecipeHashtagFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getScreenName() = "recpie_hashtags"

    private val prefDaemon: PrefDaemon by inject()
    private val recipeGridVM: RecipeGridVM by inject()
    private val recipeItemMgr: RecipeItemMgr by inject()
    private var binding: RecipeGridFragmentBinding? = null
    var hashtagController: RecipeHashtagController? = null
    // Paging state: more pages to ask for, and a page request under way.
    var canLoadMore = true
    var loadingMore = false
    private var gridLayoutManager: GridLayoutManager? = null
    private var numOfCol: Int = 1
    private var spanCount: Int = 2
    /**
     * Epoxy counts an item as a partial impression only once at least 51 percent of it is on
     * screen.
     */
    private val visibilityTracker = EpoxyVisibilityTracker().apply { partialImpressionThresholdPercentage = 51 }
    /**
     * The provider is built from this fragment when the object is created, and Koin passes it as
     * the parameter when liveDataHandler is first used.
     */
    private val liveDataHandlerProvider = getRecipeItemLiveDataHandlerProvider(this)
    private val liveDataHandler: RecipeItemLiveDataHandler by inject { parametersOf(liveDataHandlerProvider) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or missing key gives the view model an empty hashtag instead of null.
        recipeGridVM.hashtag = arguments?.getString("hashtag").orEmpty()
        recipeGridVM.listType = "hashtag"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeGridFragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The tracker is detached before binding is cleared, because binding is needed to reach
        // the RecyclerView.
        val recyclerView = binding!!.recipeRecyclerView
        visibilityTracker.detach(recyclerView)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // Reload only when the fragment is visible and a reload was flagged; the flag is
            // cleared so later resumes do not reload again.
            // (the view model flags a reload when the stored ad-free state changed)
            if (recipeGridVM.adFree != recipeGridVM.prefDaemon.isAdFree()) {
                // reset is called before adFree is stored, so the next resume compares against the
                // current preference and does not reset again.
                recipeGridVM.reset()
                recipeGridVM.adFree = recipeGridVM.prefDaemon.isAdFree()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSpanCount()
        setupRecyclerView()
        setupAutoPlayer()
        // The first page is fetched here, and later pages use the same call through onMoreAsked.
        recipeGridVM.fetchRecipeList()

        // A changed item position rebuilds only that model, not the whole list.
        recipeGridVM.itemChangedEvent.observe(viewLifecycleOwner) { position ->
            hashtagController?.notifyModelChanged(position)
        }

        recipeGridVM.responseLiveData.observe(viewLifecycleOwner) {
            // consume hands each response out once, and a null result falls through to the null
            // branch, which does nothing.
            when (val response = it.consume()) {
                is RecipeGridVM.RecipeResponse.Recipes -> {
                    hashtagController?.setRecipes(response.recipes)
                    binding!!.swipeRefreshLayout.isRefreshing = false
                    // Paging goes on while the server reports more pages.
                    canLoadMore = response.hasMore
                    loadingMore = false
                }
                is RecipeGridVM.RecipeResponse.Empty -> {
                    // Empty shows the empty view and rebuilds the models but leaves canLoadMore as
                    // it was.
                    hashtagController!!.showEmptyView(true)
                    hashtagController!!.requestModelBuild()
                    binding!!.swipeRefreshLayout.isRefreshing = false
                    loadingMore = false
                }
                is RecipeGridVM.RecipeResponse.Error -> {
                    binding!!.swipeRefreshLayout.isRefreshing = false
                    loadingMore = false
                }
                is RecipeGridVM.RecipeResponse.Reset -> {
                    // Reset does not stop the refresh spinner; the next Recipes, Empty or Error
                    // response stops it.
                    canLoadMore = true
                    hashtagController?.clear()
                }
                null -> Unit
            }
        }
        recipeItemMgr.events.observe(viewLifecycleOwner) {
            it.consume()?.let { itemViewEvent ->
                liveDataHandler.handleViewEvent(itemViewEvent, RecipeListType.HASHTAG)
            }
        }
    }

    /**
     * Setting loadingMore makes the scroll listener skip further requests until a response clears
     * the flag.
     */
    fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        loadingMore = true
        recipeGridVM.fetchRecipeList()
    }

    private fun setupAutoPlayer() {
        val playerManager = ListItemAutoPlayerManager(this).apply {
            playerViewId = R.id.auto_player

            // Autoplay is on when the preference is set, otherwise only on Wi-Fi
            val autoPlayEnable = if (!prefDaemon.isAutoPlayWithoutWifi) {
                requireContext().isWifiConnected()
            } else true
            autoPlayEnabled = autoPlayEnable
            setUseController(false)
            // No stored preference shows the controller: it keeps the manager's default.
            setVisibilityThreshold(0)
            val recyclerView = binding!!.recipeRecyclerView
            // This needs the RecyclerView from binding, so onViewCreated calls setupAutoPlayer
            // after setupRecyclerView.
            attachRecyclerView(recyclerView)
        }
        playerManager.setup(4)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding!!.recipeRecyclerView
        visibilityTracker.attach(recyclerView)
        // The grid has twice as many spans as columns, and the controller's spanSizeLookup decides
        // how many spans each model takes.
        gridLayoutManager = GridLayoutManager(activity, spanCount)
        binding!!.recipeRecyclerView.layoutManager = gridLayoutManager
        binding!!.recipeRecyclerView.addItemDecoration(GridSpacingItemDecoration())
        hashtagController = RecipeHashtagController(numOfCol, recipeItemMgr, recipeGridVM).apply {
            spanCount = this@RecipeHashtagFragment.spanCount
        }
        binding!!.recipeRecyclerView.adapter = hashtagController?.adapter
        gridLayoutManager?.spanSizeLookup = hashtagController?.spanSizeLookup
        binding!!.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.ic_red_color))
        // A refresh goes through reset, so the list is emptied by the Reset response and refilled
        // by the next page.
        binding!!.swipeRefreshLayout.setOnRefreshListener { recipeGridVM.reset() }
        // The next page is asked for once the last visible item is within 4 of the end.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = gridLayoutManager ?: return
                if (!canLoadMore || loadingMore) return
                // Example: with 20 items, a last visible position of 16 meets 16 >= 16 and asks
                // for more, while 15 does not.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 4) {
                    onMoreAsked(layoutManager.itemCount, 4, layoutManager.findLastVisibleItemPosition())
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanCount()
        // The new span count goes to both the layout manager and the controller, so the span sizes
        // the controller returns match the grid.
        gridLayoutManager!!.spanCount = spanCount
        hashtagController?.apply {
            this.spanCount = this@RecipeHashtagFragment.spanCount
            this.numOfCol = this@RecipeHashtagFragment.numOfCol
        }
    }

    private fun updateSpanCount() {
        numOfCol = ICookUtils.calculateSpanCount(requireActivity())
        // Example: 3 columns give 6 spans.
        spanCount = numOfCol * 2
    }

}
