/*
 * Shows the dish feed as an Epoxy grid that loads more dishes as the user scrolls, and turns the
 * shared DishFeedVM's responses into navigation, dialogs and snackbars. onViewCreated builds the
 * grid layout manager, the DishFeedController and the scroll listener, then calls
 * dishFeedVm.reset() to start loading. Each value from dishFeedVm.responses is either handled as a
 * card action or ends the loading state and rebuilds the models. The loadingMore and canLoadMore
 * flags are shared by the scroll listener, the response observer and swipe refresh, so scrolling
 * does not start a second page request while one is pending. When ads are allowed, the controller
 * gets an AdInterceptor and adModelPool gets a provider of full-width ad models.
 */
package com.dalnorix.icook.dish

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.dish.DishesAdLoader
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.databinding.FragmentFeedBinding
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.item.decoration.FeedItemDecoration
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.SafeEpoxyVisibilityTracker
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import app.homepage.AdInterceptor
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DishFeedFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentFeedBinding? = null
    private val binding get() = _binding!!

    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var controller: DishFeedController

    /**
     * True from the moment the scroll listener asks for a page until the next response, or until
     * swipe refresh clears it.
     */
    private var loadingMore = false
    var adModelPool: AdModelPool? = null

    val dishFeedVm: DishFeedVM by sharedViewModel()
    private val errorViewModel: ErrorViewModel by viewModel()
    private val dishesAdLoader: DishesAdLoader by inject()

    /**
     * numOfCol comes from ICookUtils.calculateSpanCount, and spanCount is always kept at twice
     * that value: 3 columns give 6 spans.
     */
    private var numOfCol: Int = 1
    private var spanCount: Int = 2
    /**
     * With 51 percent, an item counts as partially visible only once more than half of it is on
     * screen.
     */
    private val visibilityTracker: SafeEpoxyVisibilityTracker = SafeEpoxyVisibilityTracker().apply {
        partialImpressionThresholdPercentage = 51
    }

    /**
     * Turned false by a NotifyDataChanged response whose isEnd is true, which stops the scroll
     * listener from paging.
     */
    private var canLoadMore = true
    /**
     * Captured in onCreate from the tracker's current screen name and reported as this screen's
     * event params.
     */
    private var pageName: String = ""

    override fun getScreenName(): String = DishFeedFragment::class.java.simpleName
    override fun getEventParams(): String = pageName

    /**
     * Uses gridLayoutManager and controller, which exist only after onViewCreated; both get the
     * new span count so the layout and the span lookup agree.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        numOfCol = ICookUtils.calculateSpanCount(requireActivity())
        spanCount = numOfCol * 2
        gridLayoutManager.spanCount = spanCount
        controller.setSpanCount(spanCount)
        controller.numOfCol = numOfCol
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageName = tracker.getCurrentScreenName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFeedBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The observers are disposed when the fragment is destroyed, not when its view is, so they
        // outlive a view being recreated.
        dishFeedVm.observers.forEach {
            it.dispose()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The tracker and scroll listeners are removed while binding is still set; after _binding
        // is nulled, binding would throw.
        visibilityTracker.detach(binding.feedRecyclerView)
        binding.feedRecyclerView.clearOnScrollListeners()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        numOfCol = ICookUtils.calculateSpanCount(requireActivity())
        spanCount = numOfCol * 2

        visibilityTracker.attach(binding.feedRecyclerView)
        binding.feedRecyclerView.setHasFixedSize(true)
        // Keeps up to 8 off-screen item views for reuse without rebinding.
        binding.feedRecyclerView.setItemViewCacheSize(8)

        gridLayoutManager = GridLayoutManager(activity, spanCount)

        binding.feedRecyclerView.layoutManager = gridLayoutManager
        binding.feedRecyclerView.addItemDecoration(FeedItemDecoration())

        controller = DishFeedController(
            requireContext(),
            numOfCol,
            dishFeedVm,
        ).apply {
            setSpanCount(spanCount)
        }
        binding.feedRecyclerView.adapter = controller.adapter
        // The controller's lookup decides how many of the spanCount spans each model takes.
        gridLayoutManager.spanSizeLookup = controller.spanSizeLookup

        binding.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh)

        // The progress indicator stays up and the list stays hidden until the first response
        // arrives.
        binding.progressIndicator.visibility = View.VISIBLE
        binding.feedRecyclerView.visibility = View.GONE

        binding.feedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!canLoadMore || loadingMore) return
                // With 40 items and the last visible position 36, 36 >= 40 - 4 holds and the next
                // page is requested. Nothing is requested while dishFeedVm.page is 1.
                val totalItemCount = gridLayoutManager.itemCount
                val lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                // Start loading the next page when within four items of the end
                if (lastVisibleItemPosition >= totalItemCount - 4 && dishFeedVm.page != 1) {
                    // Both flags are set before fetching, so later scroll events return early and
                    // the rebuilt models can show the loading row.
                    loadingMore = true
                    controller.isLoadingMore = true
                    controller.requestModelBuild()
                    dishFeedVm.apply {
                        // Page 1 is never fetched from here, so the loading row is not shown for it.
                        if (page != 1) {
                            fetchDishes()
                        }
                    }
                }
            }
        })

        // Any response ends both the first-load state and the load-more state; the last page
        // also ends paging.
        dishFeedVm.responses.observe(viewLifecycleOwner) {
            // A handled card action returns here and leaves the loading state as it is.
            if (onCardAction(it)) return@observe
            if (it is DishFeedVM.DishFeedResponse.NotifyDataChanged) canLoadMore = !it.isEnd
            binding.progressIndicator.visibility = View.GONE
            binding.feedRecyclerView.visibility = View.VISIBLE
            loadingMore = false
            controller.isLoadingMore = false
            controller.requestModelBuild()
        }
        // A retry from the error page starts the feed again from its first state.
        errorViewModel.retryEvent.observe(viewLifecycleOwner) {
            dishFeedVm.reset()
        }

        SignInUpUtils.entryPointRelay.compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { entryPointEvent ->
                // The relay carries the entry point as a string.
                entryPointEvent == "close" || entryPointEvent == "later"
            }
            .subscribe({ }, { it.printStackTrace() })

        // Bound until DESTROY_VIEW, so a login arriving after the view is gone no longer triggers
        // a fetch.
        SignInUpUtils.loginEventRelay.compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == true }
            .subscribe({
                dishFeedVm.fetchDishes()
            }, { it.printStackTrace() })

        // Runs on every view creation, so a recreated view loads the feed from its start.
        dishFeedVm.reset()

        // Both remote config values are read as Long and narrowed to Int before being passed to
        // the interceptor.
        if (dishesAdLoader.canLoadAds()) {
            val topAdIndex =
                get<FirebaseRemoteConfig>().getLong("Ad_V2_DishesListTopAdIndex")
                    .toInt()
            val adInterval =
                get<FirebaseRemoteConfig>().getLong("Ad_V2_DishesListInstreamAdInterval")
                    .toInt()
            // The interceptor receives the loader only through this weak reference.
            val weakRef = WeakReference(dishesAdLoader)

            adModelPool = AdModelPool(
                object : AdModelPool.AdModelProvider {
                    override fun createModel(position: Int, configKey: String): EpoxyModel<*> {
                        // The id "$position:ad" (position 5 gives "5:ad") keeps each ad model
                        // distinct for Epoxy's diffing, and returning totalSpanCount makes the ad
                        // fill a whole row, such as all 6 spans.
                        return RecipesHybridAdViewModel_()
                            .id("$position:ad")
                            .adWrapV3(AdWrapV3(
                                dishesAdLoader,
                                configKey,
                            ))
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    }
                }
            )

            controller.addInterceptor(AdInterceptor(weakRef, this, topAdIndex, adInterval, 2))
        }
    }

    /**
     * The cards' actions and errors, as DishFeedResponseHandler's cases handle them (that handler is
     * reached only from the shared app/dish/DispatchingCallback, which stays out). False for the
     * list's own responses, which the observer handles.
     */
    private fun onCardAction(response: DishFeedVM.DishFeedResponse): Boolean {
        // The navigation, dialog and login branches fall through to return true, while the else
        // branch and both error branches return false.
        when (response) {
            is DishFeedVM.DishFeedResponse.LaunchDishActivity ->
                startActivity(Intent(context, DishActivity::class.java).putExtra("id", response.dish.id))
            is DishFeedVM.DishFeedResponse.LaunchRecipeDetailActivity ->
                startActivity(Intent(context, RecipeDetailActivity::class.java).putExtra("recipe_name", response.recipeName)
                    .putExtra("recipe_id", response.recipeId).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            is DishFeedVM.DishFeedResponse.ShowCommentDialog -> DishCommentDialogFragment().apply {
                // The whole dish object is passed serialized under "dish".
                arguments = Bundle().apply { putSerializable("dish", response.dish) }
            }.show(childFragmentManager, "dialog")
            // The app's first share sheet is not in the tree; its app-list sheet gets the same share event.
            is DishFeedVM.DishFeedResponse.ShowShareBottomSheet -> IntentActivitiesShareBottomSheetDialogFragment.newInstance(
                Bundle().apply {
                    // The share event carries the type "dish", the dish id and a link built from
                    // that id.
                    putSerializable("share_event_param", ShareEventParams("dish", response.dish.id, "https://cooking.example/dishes/" + response.dish.id))
                }).show(childFragmentManager, "share")
            // A common error shows a fixed string resource, while an HTTP error shows the response
            // message; the observer then ends the loading state as for any response.
            is DishFeedVM.DishFeedResponse.ShowCommonError -> Snackbar.make(binding.container, R.string.network_error_retry, Snackbar.LENGTH_SHORT).show().let { return false }
            is DishFeedVM.DishFeedResponse.ShowHttpError -> Snackbar.make(binding.container, response.message, Snackbar.LENGTH_SHORT).show().let { return false }
            is DishFeedVM.DishFeedResponse.ShowLoginDialog -> SignInUpUtils.showLogin(requireContext(), childFragmentManager, response.entryPoint)
            else -> return false
        }
        return true
    }

    private fun onSwipeRefresh() {
        // Clears the loading flags so scrolling can page again, and stops the spinner at once
        // instead of waiting for the first response; canLoadMore is set again by the next
        // NotifyDataChanged.
        dishFeedVm.reset()
        controller.isLoadingMore = false
        loadingMore = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

}
