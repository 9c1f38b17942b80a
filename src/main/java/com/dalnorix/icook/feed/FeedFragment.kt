/*
 * Shows a paged recipe feed in a grid RecyclerView, with pull-to-refresh, load-more on scroll,
 * video autoplay and, for logged-in users with ads enabled, inserted ad models. onViewCreated
 * builds the grid, the FeedController, the player pool and playback manager, and the optional ad
 * pool. It then observes the feed, item and history view models through FeedEventHandler and
 * subscribes to relays that rebuild or reload the feed. The controller owns the adapter and span
 * lookup, and the fragment keeps its span counts in step with it. controller, exoPlayerPool and
 * singleVideoPlaybackManager are lateinit and only set in onViewCreated, so onResume,
 * onConfigurationChanged and the destroy callbacks need that to have run first.
 */
package com.dalnorix.icook.feed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.callbacks.AdInsertionInterceptor
import app.feed.callbacks.FeedEventHandler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.autoplayer.SingleVideoPlaybackManager
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentFeedBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.getRecipeItemLiveDataHandlerProvider
import com.dalnorix.icook.history.HistoryVM
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.isWifiConnected
import com.dalnorix.icook.item.decoration.FeedItemDecoration
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.SafeEpoxyVisibilityTracker
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FeedFragment: BaseFragment() {

    companion object {
        /**
         * Companion relays are shared by every FeedFragment; an emission rebuilds models
         * (updateRelay) or reloads logged-in feeds (loadRelay) in each fragment subscribed until
         * its DESTROY event.
         */
        val updateRelay = PublishRelay.create<Any>()
        val loadRelay = PublishRelay.create<Any>()
    }

    val feedVm by inject<FeedVM>()

    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val prefDaemon: PrefDaemon by inject()
    private val recipesAdLoader: RecipesAdLoader by inject()
    private val recipeItemMgr: RecipeItemMgr by inject()
    private val recipeItemLiveDataHandlerProvider = getRecipeItemLiveDataHandlerProvider(this)
    /**
     * Set only in onViewCreated when ads can load and the user is logged in; otherwise it stays
     * null and onDestroy's clear is skipped.
     */
    var adModelPool: AdModelPool? = null
    val recipeItemHandler: RecipeItemLiveDataHandler by inject {
        parametersOf(recipeItemLiveDataHandlerProvider)
    }
    /**
     * An item counts as partially seen only once at least 51 percent of it is visible.
     */
    private val visibilityTracker = SafeEpoxyVisibilityTracker().apply {
        partialImpressionThresholdPercentage = 51
    }
    lateinit var singleVideoPlaybackManager: SingleVideoPlaybackManager
    lateinit var exoPlayerPool: ExoPlayerPool

    var binding: FragmentFeedBinding? = null
    private var layoutManager: GridLayoutManager? = null
    private val historyVm by viewModel<HistoryVM>()
    lateinit var controller: FeedController
    /**
     * The scroll listener requests a page only while hasMore is true and isLoadingMore is false;
     * it sets isLoadingMore itself, so the flag must be cleared again before paging can continue.
     */
    var hasMore = true
    var isLoadingMore = false

    private var numOfCol = 1
    /**
     * spanCount is always numOfCol times two: 3 columns give a 6-span grid.
     */
    private var spanCount = 2

    override fun getScreenName() = "FeedFragment"

    override fun getEventParams(): String {
        return sourceTag
    }
    /**
     * Empty until onCreate copies the tracker's event params; getEventParams returns it.
     */
    private var sourceTag = ""

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes columns for the new configuration and pushes the span count to both the
        // layout manager and the controller so the span lookup stays consistent; layoutManager!!
        // throws if the view was never created.
        numOfCol = ICookUtils.calculateSpanCount(requireActivity())
        spanCount = numOfCol*2
        layoutManager!!.spanCount = spanCount
        controller.setSpanCount(spanCount)
        controller.numOfCol = numOfCol
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceTag = tracker.eventParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFeedBinding.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onDestroy() {
        // adModelPool is null when ads were never set up, so this clear is then skipped.
        adModelPool?.clear()
        controller.destroyAd()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Saves the playback position before the player is released, then frees the pool so no
        // player outlives the view.
        singleVideoPlaybackManager.savePosition()
        singleVideoPlaybackManager.releasePlayer()
        exoPlayerPool.releaseAll()
        recipeItemMgr.onCleared()
        // Listeners and the visibility tracker are removed while binding is still set, because
        // binding is nulled right after.
        binding!!.feedRecyclerView.clearOnScrollListeners()
        visibilityTracker.detach(binding!!.feedRecyclerView)
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        singleVideoPlaybackManager.pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // feedVm remembers the login state it last loaded with; a change while this screen was
        // away triggers a full reload.
        if (feedVm.loggedIn != prefDaemon.isLoggedIn) {
            feedVm.loggedIn = prefDaemon.isLoggedIn
            reloadFeed()
        }

        val bookmarkTracker = (requireActivity().application as ICook).videoPositionTracker
        // Restores saved video positions into this fragment's player pool.
        bookmarkTracker.restorePositions(exoPlayerPool)
        // Has wifi connected or user enabled auto play without wifi
        val hasWifiConnected = prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected()
        // Autoplay is re-evaluated on each resume, since Wi-Fi or the preference may have changed.
        singleVideoPlaybackManager.setAutoplay(hasWifiConnected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        numOfCol = ICookUtils.calculateSpanCount(requireActivity())
        spanCount = numOfCol*2

        visibilityTracker.attach(binding!!.feedRecyclerView)
        binding!!.feedRecyclerView.setHasFixedSize(true)
        // Keeps up to 10 off-screen item views ready for reuse.
        binding!!.feedRecyclerView.setItemViewCacheSize(10)
        layoutManager = GridLayoutManager(activity, spanCount)
        binding!!.feedRecyclerView.layoutManager = layoutManager
        binding!!.feedRecyclerView.addItemDecoration(FeedItemDecoration())

        controller = FeedController(requireContext(), numOfCol, recipeItemMgr, feedVm, historyVm).apply {
            setSpanCount(spanCount)
        }
        binding!!.feedRecyclerView.adapter = controller.adapter
        // Both the adapter and the span lookup come from the controller, so span sizes match the
        // models it builds.
        layoutManager?.spanSizeLookup = controller.spanSizeLookup

        binding!!.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            reloadFeed()
        }

        binding!!.feedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore && !isLoadingMore) {
                    val manager = layoutManager ?: return
                    val visibleItemCount = manager.itemCount
                    val lastVisibleItem = manager.findLastVisibleItemPosition()
                    // With 20 items, loading starts once the last visible position reaches 16; the
                    // controller flag and model build let it show the loading state before
                    // feedVm.loadFeed runs.
                    if (lastVisibleItem >= visibleItemCount - 4) {
                        isLoadingMore = true
                        controller.isLoadingMore = true
                        controller.requestModelBuild()
                        feedVm.loadFeed()
                    }
                }
            }
        })

        // video autoplay setup
        val bookmarkTracker = (requireActivity().application as ICook).videoPositionTracker
        exoPlayerPool = ExoPlayerPool(requireContext())
        // Has wifi connected or user enabled auto play without wifi
        val hasWifiConnected = prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected()
        singleVideoPlaybackManager = SingleVideoPlaybackManager(
            binding!!.feedRecyclerView,
            exoPlayerPool,
            bookmarkTracker,
            hasWifiConnected
        )

        // Ads only when enabled and logged in; otherwise adModelPool stays null, so clear does
        // nothing and the interceptor adds no ads.
        if (recipesAdLoader.canLoadAds() && prefDaemon.isLoggedIn) {
            // The first ad's position comes from remote config and the gap between ads from the
            // loader; both go to the insertion interceptor.
            val adIndex = get<FirebaseRemoteConfig>().getLong("Ad_V2_FeedTopAdIndex").toInt()
            val adInterval = recipesAdLoader.getInstreamAdInterval()
            // Weak references keep the interceptor, which the controller holds, from holding the
            // view model and loader strongly.
            val feedVmRef = WeakReference(feedVm)
            val adLoaderRef = WeakReference(recipesAdLoader)
            adModelPool = AdModelPool(
                object : AdModelPool.AdModelProvider {
                    override fun createModel(adIndex: Int, adConfigName: String) = RecipesHybridAdViewModel_().apply {
                        // The id is derived from the ad index, so each ad slot gets its own model
                        // id.
                        id("$adIndex:ad")
                        adWrapV3(AdWrapV3(recipesAdLoader, adConfigName))
                        // Ads always take the whole row, whatever the current span count.
                        spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    }
                }
            )
            controller.addInterceptor(
                AdInsertionInterceptor(feedVmRef, adLoaderRef, this, adIndex, adInterval)
            )
        }

        // Pages, recommended users, follow results and errors are handled by the feed's event
        // handler.
        feedVm.pageData.observe(viewLifecycleOwner, FeedEventHandler(this, 4))

        // Starts from an empty list at page 1 so the first load is not appended to items left from
        // an earlier view.
        feedVm.items.clear()
        feedVm.page = 1
        feedVm.loadRecommendUsers()
        feedVm.loadFeed()
        // Item taps (open the recipe, the cook, sign-in, likes) go to the recipe item handler.
        recipeItemMgr.events.observe(viewLifecycleOwner, FeedEventHandler(this, 0))
        historyVm.refreshHistory()
        // A history page rebuilds the carousel; its taps open the recipe, list or history page.
        historyVm.events.observe(viewLifecycleOwner, FeedEventHandler(this, 1))

        updateRelay
            .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                controller.requestModelBuild()
            }, { it.printStackTrace() })
        loadRelay
            .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only logged-in users reload here, and this path also clears followings, which
                // reloadFeed does not.
                // FeedVM keeps no followings list of its own: the controller's clear drops the
                // recommended users.
                if (prefDaemon.isLoggedIn) {
                    // Clears the view model's items and the controller, resets to page 1 and
                    // fetches the feed, without reloading recommended users or history.
                    feedVm.items.clear()
                    controller.clear()
                    feedVm.page = 1
                    feedVm.loadFeed()
                }
            }, { it.printStackTrace() })
        EventBus.plannerBus
            .untilFragmentDestroy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                controller.requestModelBuild()
            }, { it.printStackTrace() })
        SignInUpUtils.loginEventRelay
            .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.toString().contains("login") }
            .subscribe({
                reloadFeed()
            }, { it.printStackTrace() })
    }

    /**
     * Unlike the loadRelay path, this runs whatever the login state and also reloads recommended
     * users and history. The controller is cleared first, then items are emptied and paging
     * restarts at page 1 before new requests go out.
     */
    fun reloadFeed() {
        controller.clear()
        feedVm.items.clear()
        feedVm.page = 1
        feedVm.loadRecommendUsers()
        feedVm.loadFeed()
        historyVm.refreshHistory()
    }
}
