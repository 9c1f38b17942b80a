/*
 * Shows the home feed as an endless recipe grid. Its rows come from a HomepageController adapter
 * fed by HomepageVM, with videos that autoplay and optional in-feed ads. The view is built in
 * onViewCreated, which wires the grid, controller, scroll paging, video playback and the LiveData
 * and Rx subscriptions. Those subscriptions last only while the view exists. onResume restarts the
 * feed when the view model reports its end, and the destroy callbacks release players and
 * listeners before the binding is dropped. The loadingMore and canLoadMore flags keep page
 * requests from overlapping.
 */
package com.dalnorix.icook.recipelist

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.ad.home.FPv2AdLoader
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.autoplayer.SingleVideoPlaybackManager
import com.dalnorix.icook.comment.RxEventHandler
import com.dalnorix.icook.getRecipeItemLiveDataHandlerProvider
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.RecipeGridFragmentBinding
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.isWifiConnected
import com.dalnorix.icook.item.decoration.HomepageItemDecoration
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.onboarding.OnboardingMgr
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import app.homepage.AdInterceptor
import app.homepage.HomepageEventHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.homepage.CallbackRouter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HomepageFragment : BaseFragment() {

    private val prefDaemon by inject<PrefDaemon>()
    private val recipesAdLoader by inject<RecipesAdLoader>()
    private val fpv2AdLoader by inject<FPv2AdLoader>()
    private val recipeItemMgr: RecipeItemMgr by viewModel()
    /**
     * Built at construction time from this fragment and passed as the injection parameter for
     * recipeItemLiveDataHandler.
     */
    private val recipeItemHandlerProvider = getRecipeItemLiveDataHandlerProvider(this)
    val recipeItemLiveDataHandler by inject<RecipeItemLiveDataHandler> { parametersOf(recipeItemHandlerProvider) }

    val homepageViewModel: HomepageVM by viewModel()
    private val errorViewModel: ErrorViewModel by viewModel()
    private val mainViewModel: MainVM by sharedViewModel()

    private val onboardingMgr by inject<OnboardingMgr>()
    /**
     * The first onResume only records the banner progress; later resumes rebuild the models when
     * it differs from this value.
     */
    private var lastBannerProgress: OnboardingMgr.BannerProgress? = null
    private var bannerProgressSeen: Boolean = false

    private lateinit var gridLayoutManager: GridLayoutManager
    lateinit var controller: HomepageController
    private lateinit var singleVideoPlaybackManager: SingleVideoPlaybackManager
    private lateinit var exoPlayerPool: ExoPlayerPool

    /**
     * An item counts as partially seen once at least 51 percent of it is on screen.
     */
    private val visibilityTracker = EpoxyVisibilityTracker().apply { partialImpressionThresholdPercentage = 51 }

    private var _binding: RecipeGridFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window requireNotNull
     * throws.
     */
    val binding: RecipeGridFragmentBinding
        get() = requireNotNull(_binding)

    var loadingMore: Boolean = false
    var emptyView: View? = null
    /**
     * Together with loadingMore, gates onScrolled so that at most one next-page load starts until
     * these flags are reset.
     */
    var canLoadMore = true

    val frontErrorTag = "FrontError"
    private var pageSource = ""

    override fun getScreenName(): String {
        return HomepageFragment::class.java.simpleName
    }

    override fun getEventParams(): String {
        return pageSource
    }

    /**
     * Needs onViewCreated to have run, since gridLayoutManager and controller are lateinit. If
     * calculateSpanCount returns 3, the grid gets 6 spans and the controller 3 columns.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateColumnCount()
        gridLayoutManager.spanCount = homepageViewModel.pageLimit
        controller.setSpanCount(homepageViewModel.pageLimit)
        controller.numOfCol = homepageViewModel.page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolve the view model and the preferences up front
        homepageViewModel
        prefDaemon

        pageSource = tracker.eventParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecipeGridFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is created only in onViewCreated, so it may not exist yet. Its ads are
        // destroyed with the fragment, not with the view.
        if (::controller.isInitialized) controller.destroyAd()
    }

    override fun onDestroyView() {
        // The playback position is saved before the player is released, or it would be lost.
        singleVideoPlaybackManager.savePosition()
        singleVideoPlaybackManager.releasePlayer()
        exoPlayerPool.releaseAll()
        recipeItemMgr.onCleared()

        // Everything that touches the binding runs before _binding is cleared, because the getter
        // throws afterwards.
        visibilityTracker.detach(binding.recipeRecyclerView)
        binding.recipeRecyclerView.clearOnScrollListeners()
        binding.swipeRefreshLayout.setOnRefreshListener(null)
        _binding = null
        // The inflated stub belonged to the old view hierarchy; the next view's stub must be
        // inflated again.
        emptyView = null
        super.onDestroyView()
    }

    override fun onPause() {
        singleVideoPlaybackManager.pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (homepageViewModel.isEnd) {

            // Restarts the feed from scratch. Cached ads, the cursor and the items are dropped and
            // a fresh load is started. The paging flags are reset so scrolling can request pages
            // again, and the progress view is shown until data arrives.
            homepageViewModel.isEnd = false
            // Clearing this flag lets the next scroll state change prefetch ads again.
            homepageViewModel.isRefreshing.set(false)
            homepageViewModel.adModelPool?.clear()

            homepageViewModel.pageCursor = null
            homepageViewModel.items.clear()
            homepageViewModel.loadHomepage(true)
            canLoadMore = true
            loadingMore = false
            showEmptyView()
        }

        val bannerProgress = onboardingMgr.getBannerProgress()
        if (bannerProgressSeen && lastBannerProgress != bannerProgress) {
            controller.requestModelBuild()
        }
        lastBannerProgress = bannerProgress
        bannerProgressSeen = true

        val app = requireActivity().application as ICook
        val videoPositionTracker = app.videoPositionTracker

        // Puts saved video positions back into this view's player pool.
        videoPositionTracker.restorePositions(exoPlayerPool)

        // Recomputed on each resume because the Wi-Fi state may have changed while paused.
        val autoplay = prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected()
        singleVideoPlaybackManager.setAutoplay(autoplay)
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // getAndSet makes the prefetch run once: only the call that sees false loads the two
            // placements, and later calls skip until the flag is set back to false.
            if (!homepageViewModel.isRefreshing.getAndSet(true)) {
                fpv2AdLoader.loadAdToCache("Ad_V2_FPv2_BannerStory")
                fpv2AdLoader.loadAdToCache("Ad_V2_FPv2_instream")
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!canLoadMore || loadingMore) {
                return
            }
            val totalItem = gridLayoutManager.itemCount
            val lastVisible = gridLayoutManager.findLastVisibleItemPosition()

            // Load the next page once the list is scrolled close to its end
            if (lastVisible >= totalItem - 4) {
                loadingMore = true
                // The models are rebuilt so the controller reflects the loading state.
                controller.isLoadingMore = true
                controller.requestModelBuild()

                // With no cursor there is no next page. loadingMore stays true, so later scroll
                // callbacks return early until it is reset, as onResume's restart does.
                if (homepageViewModel.pageCursor.isNullOrEmpty()) {
                    return
                }
                homepageViewModel.loadHomepage(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the layout manager and controller below read page and pageLimit.
        updateColumnCount()
        visibilityTracker.attach(binding.recipeRecyclerView)

        binding.recipeRecyclerView.setHasFixedSize(true)
        binding.recipeRecyclerView.setItemViewCacheSize(10)
        gridLayoutManager = GridLayoutManager(activity, homepageViewModel.pageLimit)
        binding.recipeRecyclerView.layoutManager = gridLayoutManager
        binding.recipeRecyclerView.addItemDecoration(HomepageItemDecoration())

        //create controller
        controller = HomepageController(
            requireActivity(),
            homepageViewModel.page,
            recipeItemMgr,
            homepageViewModel,
            mainViewModel
        )

        // Each view gets its own pool for the controller's carousels.
        controller.carouselViewPool = RecyclerView.RecycledViewPool()
        controller.setSpanCount(homepageViewModel.pageLimit)
        binding.recipeRecyclerView.adapter = controller.adapter
        // The controller's span lookup decides how many of the pageLimit spans each row occupies.
        gridLayoutManager.spanSizeLookup = controller.spanSizeLookup

        binding.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding.swipeRefreshLayout.setOnRefreshListener(CallbackRouter(this, 11))

        binding.recipeRecyclerView.addOnScrollListener(onScrollListener)

        val app = requireActivity().application as ICook
        val videoPositionTracker = app.videoPositionTracker

        exoPlayerPool = ExoPlayerPool(requireContext())

        val autoplay = prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected()

        singleVideoPlaybackManager = SingleVideoPlaybackManager(
            recyclerView = binding.recipeRecyclerView,
            playerPool = exoPlayerPool,
            positionTracker = videoPositionTracker,
            autoplay = autoplay
        )

        if (recipesAdLoader.canLoadAds()) {
            // The remote value is read as a Long and narrowed to Int for the interceptor.
            val offset =
                get<FirebaseRemoteConfig>().getLong("Ad_V2_RecipesTopAdIndex").toInt()
            val instreamInterval = recipesAdLoader.getInstreamAdInterval()

            // Holds the view model and ad loader through weak references, so the interceptor does
            // not keep them alive.
            controller.addInterceptor(
                AdInterceptor(
                    WeakReference(homepageViewModel),
                    WeakReference(recipesAdLoader),
                    offset,
                    instreamInterval,
                    0
                )
            )
        }

        // A view model kept across view recreation may already hold items, in which case the list
        // shows directly instead of the progress view.
        if (homepageViewModel.items.isEmpty()) {
            showEmptyView()
        }

        // The LiveData observers use the view's lifecycle, so they detach when the view is
        // destroyed.
        homepageViewModel.pageEvents.observe(viewLifecycleOwner, HomepageEventHandler(this, 3))
        recipeItemMgr.events.observe(viewLifecycleOwner, HomepageEventHandler(this, 5))
        homepageViewModel.liveData.observe(viewLifecycleOwner, HomepageEventHandler(this, 6))
        errorViewModel.retryEvent.observe(viewLifecycleOwner, HomepageEventHandler(this, 0))

        val lifecycleSubject = lifecycle()
        //For Account state
        AccountPreferences.vipPubStatus.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .subscribe(HomepageEventHandler(this, 1))

        // Bound to the view's lifetime, like the account and login streams.
        onboardingMgr.relay.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HomepageEventHandler(this, 2), RxEventHandler(5))

        // Login events pass through the RxEventHandler filter before they reach the handler, on
        // the main thread.
        SignInUpUtils.loginEventRelay.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter(RxEventHandler(6))
            .subscribe(HomepageEventHandler(this, 4), RxEventHandler(7))

    }

    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and shown again on
        // later calls.
        if (emptyView == null) {
            emptyView = binding.progressBarStub.inflate()
        }
        emptyView?.isVisible = true
        binding.recipeRecyclerView.isVisible = false
    }

    private fun updateColumnCount() {
        // A span count of 2 gives page 2 and pageLimit 4; the grid then uses 4 spans.
        homepageViewModel.page = ICookUtils.calculateSpanCount(requireActivity())
        homepageViewModel.pageLimit = homepageViewModel.page * 2
    }

}
