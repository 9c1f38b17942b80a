/*
 * Shows the search home screen: a grid of explore recipes with inline video players, loaded page
 * by page as the user scrolls, plus keyword data fetched when the view is created. onViewCreated
 * builds a player pool and a playback manager around the RecyclerView, wires the Epoxy controller
 * and the scroll listener, then resets the shared view model and starts the loads, whose results
 * come back through searchHomeState. onPause records which visible players were running and pauses
 * them; onResume restores saved positions, rechecks the autoplay rule and restarts only those
 * players. onDestroyView tears all of this down before it drops the binding.
 */
package com.dalnorix.icook.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.autoplayer.MultiVideoPlaybackManager
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentSearchHomeBinding
import com.dalnorix.icook.isWifiConnected
import com.dalnorix.icook.item.decoration.SearchSpacingItemDecoration
import com.dalnorix.icook.search.modelview.ExploreVideoItemView
import com.dalnorix.icook.utils.SafeEpoxyVisibilityTracker
import com.trello.rxlifecycle3.components.support.RxFragment
import app.search.callbacks.SearchHomeHandler
import app.search.callbacks.SearchResponseHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchHomeFragment : RxFragment(), KoinComponent {

    private val prefDaemon: PrefDaemon by inject()

    val searchViewModel: SearchRecipeVM by sharedViewModel()

    var binding: FragmentSearchHomeBinding? = null

    var controller: SearchHomeController? = null
    var isLoadingMore = false
    /**
     * When canLoadMore is false, or isLoadingMore is true, the scroll listener returns at once, so
     * only one load is requested at a time.
     */
    var canLoadMore = true

    // Auto-play scroll handling
    private lateinit var epoxyVisibilityTracker: SafeEpoxyVisibilityTracker
    private lateinit var exoPlayerPool: ExoPlayerPool
    /**
     * These are set in onViewCreated, and onPause, onResume and onDestroyView use them, so they
     * depend on onViewCreated having run first.
     */
    private lateinit var multiVideoPlaybackManager: MultiVideoPlaybackManager
    // Adapter positions whose players were playing when the fragment last paused
    private val playingBeforePause = mutableSetOf<Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            layoutInflater.inflate(
                R.layout.fragment_search_home,
                container,
                false
            )
        binding = FragmentSearchHomeBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        controller?.onDestroy()
        // The tracker and scroll listeners are removed while binding still exists, because
        // binding!! throws once it is set to null below.
        epoxyVisibilityTracker.detach(binding!!.recipeRecyclerView)
        binding!!.recipeRecyclerView.clearOnScrollListeners()
        // Save playback state and stop playback
        multiVideoPlaybackManager.savePositions()
        multiVideoPlaybackManager.stopPlayback()
        // Release player pool
        exoPlayerPool.releaseAll()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Save all playback positions before going to background
        multiVideoPlaybackManager.savePositions()
        // The set is refilled on every pause. For example, if visible items 3, 4 and 5 are on
        // screen and only 4 has playWhenReady set, the set becomes {4}.
        playingBeforePause.clear()
        // Pause all visible players
        multiVideoPlaybackManager.visibleItems.forEach { position ->
            val holder = multiVideoPlaybackManager.recyclerView.findViewHolderForAdapterPosition(position)
            val itemView = holder?.itemView
            val videoView = itemView?.findViewById<com.dalnorix.icook.search.modelview.ExploreVideoItemView>(com.dalnorix.icook.R.id.video_item)
            val player = videoView?.binding?.playerView?.player
            if (player?.playWhenReady == true) playingBeforePause.add(position)
            player?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val app = requireActivity().application as com.dalnorix.icook.ICook
        val positionTracker = app.videoPositionTracker
        positionTracker.restorePositions(exoPlayerPool)

        // Refresh autoplay setting
        val manager = multiVideoPlaybackManager
        // The rule is checked again here because Wi-Fi state or the preference may have changed
        // while the fragment was paused.
        val shouldAutoplay = prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected()
        manager.autoplay = shouldAutoplay
        manager.updatePlayers()

        // Resume playback for visible items that were playing before
        manager.visibleItems.forEach { position ->
            val holder = manager.recyclerView.findViewHolderForAdapterPosition(position)
            val itemView = holder?.itemView
            val videoView = itemView?.findViewById<com.dalnorix.icook.search.modelview.ExploreVideoItemView>(com.dalnorix.icook.R.id.video_item)
            // Only players recorded in onPause restart, and only if autoplay is still allowed, so
            // a video the user had paused stays paused.
            if (shouldAutoplay && position in playingBeforePause) {
                videoView?.binding?.playerView?.player?.play()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val metrics = context.resources.displayMetrics
        // Just a hack to get the span in real time
        val span = ((metrics.widthPixels / metrics.density / 240)).toInt().coerceIn(2, 4)

        // Initialize visibility tracker
        epoxyVisibilityTracker = SafeEpoxyVisibilityTracker()

        // Get video position tracker from Application
        val app = requireActivity().application as com.dalnorix.icook.ICook
        val positionTracker = app.videoPositionTracker

        // Create shared player pool
        exoPlayerPool = ExoPlayerPool(context)

        // Create playback manager
        val shouldAutoplay = prefDaemon.isAutoPlayWithoutWifi || context.isWifiConnected()
        multiVideoPlaybackManager = MultiVideoPlaybackManager(
            recyclerView = binding!!.recipeRecyclerView,
            playerPool = exoPlayerPool,
            positionTracker = positionTracker,
            autoplay = shouldAutoplay
        )
        this.context?.let {
            val layoutManager = GridLayoutManager(it, span)
            // Recycler View
            with(binding!!.recipeRecyclerView) {
                setHasFixedSize(true)
                setItemViewCacheSize(8)
                setLayoutManager(layoutManager)
                addItemDecoration(SearchSpacingItemDecoration())
            }
            // Epoxy Controller
            controller = SearchHomeController(
                context = it,
                searchRecipeVM = searchViewModel,
                spanCount = span,
            ).also { controller ->
                controller.setSpanCount(span)
                // A keyword opens its search result.
                controller.onKeywordClick = { keyword -> SearchHomeHandler(this@SearchHomeFragment, 0)(keyword) }
                binding!!.recipeRecyclerView.adapter = controller.adapter
            }

            // The controller's lookup decides how many of the span columns each model occupies.
            layoutManager.spanSizeLookup = controller!!.spanSizeLookup

            // Attach visibility tracker to RecyclerView
            epoxyVisibilityTracker.attach(binding!!.recipeRecyclerView)

            // Handle Recipes Loading
            binding!!.recipeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!canLoadMore || isLoadingMore) return
                    val itemCount = layoutManager.itemCount
                    // Only triggers within the last 4 items
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    // This fires within 4 items of the end. For example, with itemCount 20 a
                    // lastVisible of 16 triggers a load. Both flags are set first, so later scroll
                    // events return early while the load runs.
                    if (lastVisible >= itemCount - 4) {
                        isLoadingMore = true
                        controller?.isLoadingMore = true
                        controller?.requestModelBuild()
                        // onViewCreated has already requested the first page, so no load is sent
                        // while page is still 1.
                        if (searchViewModel.page != 1)
                            searchViewModel.loadExploreRecipes()
                    }
                }
            })
        }

        // Explore pages, hot keywords and keyword groups arrive as SearchHomeResponse states.
        searchViewModel.searchHomeState.observe(viewLifecycleOwner, Observer(SearchHomeHandler(this, 1)))

        // The view model is shared, so its lists are cleared and page is reset. A recreated view
        // then starts from the first page instead of appending to earlier results.
        with(searchViewModel) {
            // Clear Recipes
            recipeResults.clear()
            ingredientResults.clear()
            autoCompleteItems.clear()
            page = 1
            loadExploreRecipes()
            // Load keywords and keyword hierarchy
            addDisposable(
                searchRepository.iCookService.getKeyWords()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchResponseHandler(this, 3)::invoke, SearchResponseHandler(this, 4)::invoke)
            )
            // Unlike the keyword request above, a failure here is only printed and produces no
            // state for the screen.
            addDisposable(
                searchRepository.iCookService.getKeywordHierarchy()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchResponseHandler(this, 6)::invoke, { error -> error.printStackTrace() })
            )
        }
    }

    companion object {
        fun newInstance(): SearchHomeFragment = SearchHomeFragment()
    }
}
