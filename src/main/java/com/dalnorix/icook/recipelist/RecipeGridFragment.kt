/*
 * Shows a scrollable grid of recipes, with paging as the user scrolls, pull-to-refresh,
 * autoplaying videos and optional ads. onCreate reads the "type" argument into the view model.
 * onViewCreated then builds the RecyclerView, the Epoxy controller, the player pool and the
 * playback manager, and starts the first fetch. Both lateinit players are created in
 * onViewCreated, so onResume, onPause and onDestroyView rely on it having run first. Paging is
 * gated by canLoadMore and loadingMore, and onDestroyView releases players and listeners before
 * dropping the binding.
 */
package com.dalnorix.icook.recipelist

import app.listeners.SwitchLambda
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.autoplayer.SingleVideoPlaybackManager
import com.dalnorix.icook.getRecipeItemLiveDataHandlerProvider
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.RecipeGridFragmentBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.isWifiConnected
import com.dalnorix.icook.item.decoration.GridItemDecoration
import com.dalnorix.icook.utils.ICookUtils
import app.homepage.RecipeGridAdInterceptor
import app.homepage.RecipeGridEventHandler
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RecipeGridFragment : BaseFragment() {
    override fun getScreenName() = "RecipeGridFragment"

    override fun getEventParams() = trackingName

    lateinit var controller: RecipeGridController
    val viewModel by inject<RecipeGridVM>()
    val recipeItemMgr by inject<RecipeItemMgr>()
    val liveDataHandlerProvider = getRecipeItemLiveDataHandlerProvider(this)
    val recipeItemLiveDataHandler by inject<RecipeItemLiveDataHandler> { parametersOf(liveDataHandlerProvider) }
    var binding: RecipeGridFragmentBinding? = null
    var layoutManager: GridLayoutManager? = null
    var rootView: View? = null
    /**
     * numOfCol is how many recipe columns fit, and spanCount is always twice that. For example, 3
     * columns give 6 grid spans, and the controller's spanSizeLookup decides how many spans each
     * item takes.
     */
    var numOfCol = 1
    var spanCount = 2
    /**
     * An item must be at least 51% on screen, so more than half visible, before it counts as a
     * partial impression.
     */
    val visibilityTracker = EpoxyVisibilityTracker().apply { partialImpressionThresholdPercentage = 51 }
    /**
     * The scroll listener requests no page while canLoadMore is false or loadingMore is true. The
     * listener sets loadingMore itself when it starts a fetch.
     */
    var canLoadMore = true
    var loadingMore = false
    var trackingName = ""
    val prefDaemon by inject<PrefDaemon>()
    private val remoteConfig by inject<FirebaseRemoteConfig>()
    override fun getScreenParams(): String? {
        return viewModel.listType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays "popular" (the view model's default) when the fragment was created without a "type" argument.
        arguments?.getString("type")?.let { viewModel.listType = it }
        trackingName = if (parentFragment != null) tracker.eventParams() else tracker.eventParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecipeGridFragmentBinding.inflate(layoutInflater, container, false)
        // binding is non-null only between onCreateView and onDestroyView, so every binding!!
        // below assumes that window.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The playback position is saved first, while the player still exists, and only then are
        // the player and the pool released.
        singleVideoPlaybackManager.savePosition()
        singleVideoPlaybackManager.releasePlayer()
        exoPlayerPool.releaseAll()
        // Listeners are detached from the views before binding is cleared. After binding = null,
        // any further binding!! would throw.
        visibilityTracker.detach(binding!!.recipeRecyclerView)
        binding!!.recipeRecyclerView.clearOnScrollListeners()
        binding!!.swipeRefreshLayout.setOnRefreshListener(null)
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        singleVideoPlaybackManager.pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reload the ad units when the stored preference changed since the last check
        if (viewModel.adFree != viewModel.prefDaemon.isAdFree()) {
            viewModel.resetAdUnit()
            viewModel.adFree = viewModel.prefDaemon.isAdFree()
        }
        // Saved video positions are restored into the pool on each resume. Autoplay is then
        // recomputed, because the Wi-Fi state or the preference may have changed while the
        // fragment was paused.
        val videoTracker = (requireActivity().application as ICook).videoPositionTracker
        videoTracker.restorePositions(exoPlayerPool)
        singleVideoPlaybackManager.setAutoplay(prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected())
    }

    lateinit var singleVideoPlaybackManager: SingleVideoPlaybackManager

    lateinit var exoPlayerPool: ExoPlayerPool

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The column count is recomputed from the activity, then doubled into grid spans, before
        // the layout manager is built.
        numOfCol = ICookUtils.calculateSpanCount(requireActivity())
        spanCount = numOfCol * 2
        val recyclerView = binding!!.recipeRecyclerView
        visibilityTracker.attach(recyclerView)
        binding!!.recipeRecyclerView.setHasFixedSize(true)
        binding!!.recipeRecyclerView.setItemViewCacheSize(8)
        layoutManager = GridLayoutManager(activity, spanCount)
        binding!!.recipeRecyclerView.layoutManager = layoutManager
        binding!!.recipeRecyclerView.addItemDecoration(GridItemDecoration())
        // The controller must exist before its adapter and spanSizeLookup are attached to the
        // RecyclerView and the layout manager.
        controller = RecipeGridController(numOfCol, recipeItemMgr)
        controller.spanCount = spanCount
        binding!!.recipeRecyclerView.adapter = controller.adapter
        layoutManager?.spanSizeLookup = controller.spanSizeLookup
        binding!!.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            viewModel.reset()
        }
        binding!!.recipeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling never starts a second request while one is in flight, or after paging
                // has been turned off.
                if (!canLoadMore || loadingMore) return
                val layoutManager = layoutManager ?: return
                // Request the next page once the scroll position is within 4 items of the end
                val itemCount = layoutManager.itemCount
                // The next page is requested when the last visible item is within 4 of the end.
                // For example, with itemCount 20, last visible position 16 meets 16 >= 16 and
                // triggers a fetch.
                if (layoutManager.findLastVisibleItemPosition() >= itemCount - 4) {
                    loadingMore = true
                    // The controller is flagged and its models are rebuilt, so the loading state
                    // is shown before the fetch returns.
                    controller.isLoadingMore = true
                    controller.requestModelBuild()
                    viewModel.fetchRecipeList()
                }
            }
        })

        val videoTracker = (requireActivity().application as ICook).videoPositionTracker
        // Each created view gets its own player pool, and onDestroyView releases all of its
        // players.
        exoPlayerPool = ExoPlayerPool(requireContext())

        singleVideoPlaybackManager = SingleVideoPlaybackManager(
            recyclerView,
            exoPlayerPool,
            videoTracker,
            prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected(),
        )

        val adLoader = viewModel.adLoader

        // Ads are inserted only when the loader allows them. The first ad position comes from
        // remote config, and the spacing between ads comes from the ad loader.
        if (adLoader.canLoadAds()) {
            val topAdIndex = remoteConfig.getLong("Ad_V2_RecipesTopAdIndex").toInt()
            val intervalAdIndex = adLoader.getInstreamAdInterval()
            controller.addInterceptor(RecipeGridAdInterceptor(WeakReference(viewModel), topAdIndex, intervalAdIndex))
        }
        // The fetch starts before the observers below are registered. LiveData still hands its
        // latest value to an observer when it starts observing, so the results are not missed.
        viewModel.fetchRecipeList()

        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.itemChangedEvent.observe(viewLifecycleOwner, Observer(RecipeGridEventHandler(this, 0)))

        viewModel.responseLiveData.observe(viewLifecycleOwner, Observer(RecipeGridEventHandler(this, 1)))

        val listType = Ref.ObjectRef<RecipeListType?>()
        // A missing or unrecognised "type" leaves listType.element null. The value is wrapped in a
        // Ref so the observer below receives it.
        arguments?.getString("type")?.let {
            listType.element = when (it) {
                "editor_selected" -> RecipeListType.EDITOR_SELECTED
                "popular" -> RecipeListType.POPULAR
                "latest" -> RecipeListType.LATEST
                else -> null
            }
        }
        recipeItemMgr.events.observe(viewLifecycleOwner, Observer(SwitchLambda(12, this, listType)::invoke))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        numOfCol = ICookUtils.calculateSpanCount(requireActivity())
        spanCount = numOfCol * 2
        // layoutManager!! assumes the view has been created. Both the layout manager and the
        // controller get the new span count so that the grid and the span lookup stay in step.
        layoutManager!!.spanCount = spanCount
        controller.spanCount = spanCount
        controller.numOfCol = numOfCol
    }
}
