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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Search home grid: keyword groups plus paged explore recipes, with video items auto-played from a
 * shared player pool. The view model is shared with the hosting activity's other fragments.
 */
class SearchHomeFragment : RxFragment(), KoinComponent {

    private val prefDaemon: PrefDaemon by inject()

    private val searchViewModel: SearchRecipeVM by sharedViewModel()

    private var binding: FragmentSearchHomeBinding? = null

    private var controller: SearchHomeController? = null
    /**
     * Set when a next-page request starts and cleared by every state update, so scrolling never
     * queues a second request while one is pending.
     */
    private var isLoadingMore = false
    /**
     * Cleared on an error or message state so scrolling stops asking for pages. Loading or generic
     * states set it back.
     */
    private var canLoadMore = true

    // Auto-play scroll handling
    private lateinit var epoxyVisibilityTracker: SafeEpoxyVisibilityTracker
    private lateinit var exoPlayerPool: ExoPlayerPool
    private lateinit var multiVideoPlaybackManager: MultiVideoPlaybackManager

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

    /**
     * The tracker is detached and playback stopped before the pool is released, so no player is
     * used after release. The binding is nulled last because the earlier steps still read it.
     */
    override fun onDestroyView() {
        controller?.onDestroy()
        epoxyVisibilityTracker.detach(binding!!.recipeRecyclerView)
        binding!!.recipeRecyclerView.p()
        // Save playback state and stop playback
        multiVideoPlaybackManager.savePositions()
        multiVideoPlaybackManager.stopPlayback()
        // Release player pool
        exoPlayerPool.releaseAll()
        binding = null
        super.onDestroyView()
    }

    /**
     * Positions are saved before pausing so the stored positions are where playback actually
     * stopped.
     */
    override fun onPause() {
        // Save all playback positions before going to background
        multiVideoPlaybackManager.savePositions()
        // Pause all visible players
        multiVideoPlaybackManager.visibleItems.forEach { position ->
            val holder = multiVideoPlaybackManager.recyclerView.M(position)
            val itemView = holder?.itemView
            val videoView = itemView?.findViewById<com.dalnorix.icook.search.modelview.ExploreVideoItemView>(com.dalnorix.icook.R.id.video_item)
            videoView?.binding?.playerView?.player?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Saved positions go back into the pool before the players are updated, so resumed items
        // start where they left off.
        val app = requireActivity().application as com.dalnorix.icook.ICook
        val positionTracker = app.videoPositionTracker
        positionTracker.restorePositions(exoPlayerPool)

        // Refresh autoplay setting
        val manager = multiVideoPlaybackManager
        // Re-evaluated on every resume because the Wi-Fi state or the preference may have changed
        // while the fragment was in the background.
        val shouldAutoplay = prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected()
        manager.autoplay = shouldAutoplay
        manager.updatePlayers()

        // Resume playback for visible items that were playing before
        manager.visibleItems.forEach { position ->
            val holder = manager.recyclerView.M(position)
            val itemView = holder?.itemView
            val videoView = itemView?.findViewById<com.dalnorix.icook.search.modelview.ExploreVideoItemView>(com.dalnorix.icook.R.id.video_item)
            videoView?.binding?.playerView?.player?.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // Roughly one column per 240dp of width, clamped to 2..4. A 411dp-wide phone gives 1.7,
        // which becomes 1 and is raised to 2. An 800dp tablet gives 3.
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
            val layoutManager = GridLayoutManager(span)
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
                viewModel = searchViewModel,
                itemSpan = span,
            ).also { controller ->
                controller.setSpanCount(span)
                controller.setOnKeywordClick { keyword ->
                    KeywordRecipesActivity.startIntent(it, keyword)
                }
                binding!!.recipeRecyclerView.adapter = controller.adapter
            }

            // Set after the controller exists, so spans follow the controller's per-model sizes
            // instead of one item per cell.
            layoutManager.spanSizeLookup = controller!!.spanSizeLookup

            // Attach visibility tracker to RecyclerView
            epoxyVisibilityTracker.attach(binding!!.recipeRecyclerView)

            // Handle Recipes Loading
            binding!!.recipeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!canLoadMore || isLoadingMore) return
                    val itemCount = layoutManager.V()
                    // Only triggers within the last 4 items
                    val lastVisible = layoutManager.u1()
                    // With 40 items, loading starts once item 36 or later is visible.
                    if (lastVisible >= itemCount - 4) {
                        isLoadingMore = true
                        controller?.setLoadingMore(true)
                        controller?.requestModelBuild()
                        // While page is still 1, the first page requested at the end of
                        // onViewCreated is still pending, so it is not requested twice.
                        if (searchViewModel.page != 1)
                            searchViewModel.loadExploreRecipes()
                    }
                }
            })
        }

        searchViewModel.searchHomeState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is Idle -> {
                    controller?.apply {
                        setIsLoading(true)
                        setKeywordRecipeGroup(emptyList(), emptyList())
                        setRecipes(emptyList())
                        requestModelBuild()
                    }
                }

                is Success.KeywordRecipeGroups -> {
                    controller?.apply {
                        setKeywordRecipeGroup(state.ingredients, state.recipes)
                        requestModelBuild()
                    }
                }

                is Success.RecipePage -> {
                    binding!!.progressBar.hide()
                    isLoadingMore = false
                    if (state.recipes.size < PER_PAGE) {
                        canLoadMore = false
                    }

                    controller?.apply {
                        setIsLoading(false)
                        // Passes the view model's accumulated list, not just this page, so earlier
                        // pages stay shown.
                        setRecipes(searchViewModel.recipeResults)
                        setLoadingMore(false)
                        canLoadMore = state.recipes.isNotEmpty()

                        requestModelBuild()
                    }
                }

                is Error.RecipePage -> {
                    binding!!.progressBar.hide()
                    isLoadingMore = false
                    canLoadMore = false
                    controller?.apply {
                        setIsLoading(false)
                        setLoadingMore(false)
                        requestModelBuild()
                    }
                }

                is Message.RecipePage -> {
                    binding!!.progressBar.hide()
                    isLoadingMore = false
                    canLoadMore = false
                    controller?.apply {
                        setIsLoading(false)
                        setLoadingMore(false)
                        requestModelBuild()
                    }
                }

                is Loading,
                is Success,
                is Error,
                is Message -> {
                    // Catch-all for the base types. It must stay after the specific subtypes above
                    // because `when` takes the first matching branch.
                    binding!!.progressBar.hide()
                    isLoadingMore = false
                    canLoadMore = true
                }
            }
        })

        // Each new view starts from page 1 with empty result lists, so a recreated view does not
        // append to stale results.
        with(searchViewModel) {
            // Clear Recipes
            recipeResults.clear()
            ingredientResults.clear()
            autoCompleteItems.clear()
            page = 1
            loadExploreRecipes()
            // Load keywords and keyword hierarchy
            addDisposable(
                searchRepository.service.getKeyWords()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result -> onKeywordsLoaded(result) }, { error -> onKeywordsFailed(error) })
            )
            // A hierarchy failure is only logged and emits no state, so the recipe list is
            // unaffected.
            addDisposable(
                searchRepository.service.getKeywordHierarchy()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ hierarchy -> onKeywordHierarchyLoaded(hierarchy) }, { error -> error.printStackTrace() })
            )
        }
    }
}
