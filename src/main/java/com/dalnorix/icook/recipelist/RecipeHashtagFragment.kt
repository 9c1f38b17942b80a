package com.dalnorix.icook.recipelist

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.malinskiy.superrecyclerview.OnMoreListener
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.autoplayer.ListItemAutoPlayerManager
import com.dalnorix.icook.createLiveDataHandlerProvider
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.RecipeGridFragmentBinding
import com.dalnorix.icook.isWifiConnected
import com.dalnorix.icook.item.decoration.GridSpacingItemDecoration
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.components.support.RxFragment

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class RecipeHashtagFragment : RxFragment(), TrackScreenView, OnMoreListener, KoinComponent {

    companion object {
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
    private var hashtagController: RecipeHashtagController? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Defaults keep spanCount at twice numOfCol until the real column count is read.
     */
    private var numOfCol: Int = 1
    private var spanCount: Int = 2
    private val visibilityTracker = EpoxyVisibilityTracker().apply { y(51) }
    private val liveDataHandlerProvider = createLiveDataHandlerProvider()
    private val liveDataHandler: RecipeItemLiveDataHandler by inject { parametersOf(liveDataHandlerProvider) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hashtag must be set before the first load; a missing argument leaves it empty.
        recipeGridVM.hashtag = arguments?.getString("hashtag").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeGridFragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        val recyclerView = binding!!.recipeRecyclerView.recyclerView
        visibilityTracker.m(recyclerView)
        // Released here because the view is gone; observers bound to the view lifecycle stop
        // before this, so they never see a null binding.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            // Reload only when the fragment is visible and a reload was flagged; the flag is
            // cleared so later resumes do not reload again.
            if (recipeGridVM.isReloadNeeded) {
                recipeGridVM.reload()
                recipeGridVM.isReloadNeeded = false
            }
        }
        // This runs on every resume, visible or not.
        recipeGridVM.updateOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Span count must be computed before the layout manager and controller are built from it,
        // and the controller must exist before loading, since responses are routed through it.
        updateSpanCount()
        setupRecyclerView()
        setupAutoPlayer()
        recipeGridVM.loadRecipes()

        recipeGridVM.notifyRecipeEvent.observe(viewLifecycleOwner) { recipe ->
            hashtagController?.notifyModelChanged(recipe)
        }

        recipeGridVM.recipesLiveData.observe(viewLifecycleOwner) {
            // Each response is handled once, so a recreated view does not replay an already
            // handled response; an already handled event yields null and matches no branch.
            when (val response = it.getContentIfNotHandled()) {
                is RecipeGridVM.RecipeResponse.Recipes -> {
                    hashtagController?.setRecipes(response.recipes)
                    binding!!.recipeRecyclerView.setRefreshing(false)
                    binding!!.recipeRecyclerView.s()
                    if (response.hasMore) binding!!.recipeRecyclerView.n()
                    else binding!!.recipeRecyclerView.setupMoreListener(this, 4)
                }
                is RecipeGridVM.RecipeResponse.Empty -> {
                    hashtagController!!.showEmptyView(true)
                    hashtagController!!.requestModelBuild()
                }
                is RecipeGridVM.RecipeResponse.Error -> {
                    binding!!.recipeRecyclerView.setRefreshing(false)
                    binding!!.recipeRecyclerView.setLoadingMore(false)
                }
                is RecipeGridVM.RecipeResponse.Reset -> {
                    binding!!.recipeRecyclerView.n()
                    hashtagController?.clear()
                    binding!!.recipeRecyclerView.r()
                }
            }
        }
        recipeItemMgr.itemViewEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { itemViewEvent ->
                liveDataHandler.handleItemViewEvent(itemViewEvent, "hashtag", RecipeListType.HASHTAG)
            }
        }
    }

    /**
     * The counts are not used; the view model decides which page comes next.
     */
    override fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        recipeGridVM.loadRecipes()
    }

    private fun setupAutoPlayer() {
        val playerManager = ListItemAutoPlayerManager(this).apply {
            setPlayerViewId(R.id.autoPlayer)

            // Autoplay is on when the preference is set, otherwise only on Wi-Fi
            val autoPlayEnable = if (!prefDaemon.isAutoPlayWifiOnly) {
                requireContext().isWifiConnected()
            } else true
            setAutoPlayEnabled(autoPlayEnable)
            setControllerEnabled(false)
            setControllerVisible(prefDaemon.isPlayerControllerShown)
            setVisibilityThreshold(0)
            val recyclerView = binding!!.recipeRecyclerView.recyclerView
            attachToRecyclerView(recyclerView)
        }
        playerManager.setup(4)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding!!.recipeRecyclerView.recyclerView
        visibilityTracker.l(recyclerView)
        gridLayoutManager = GridLayoutManager(activity, spanCount)
        binding!!.recipeRecyclerView.setLayoutManager(gridLayoutManager)
        binding!!.recipeRecyclerView.c(GridSpacingItemDecoration())
        // The controller gets the current span count before its span size lookup is attached to
        // the layout manager.
        hashtagController = RecipeHashtagController(numOfCol, recipeItemMgr, recipeGridVM).apply {
            spanCount = this@RecipeHashtagFragment.spanCount
        }
        binding!!.recipeRecyclerView.setAdapter(hashtagController?.adapter)
        gridLayoutManager?.spanSizeLookup = hashtagController?.spanSizeLookup
        binding!!.recipeRecyclerView.swipeToRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.ic_red_color))
        binding!!.recipeRecyclerView.setRefreshListener { recipeGridVM.refresh() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanCount()
        gridLayoutManager!!.A3(spanCount)
        // The controller's span count and column count are updated together so its span sizes
        // match the recomputed grid.
        hashtagController?.apply {
            this.spanCount = this@RecipeHashtagFragment.spanCount
            this.numOfCol = this@RecipeHashtagFragment.numOfCol
        }
    }

    private fun updateSpanCount() {
        numOfCol = ICookUtils.getColumnCount(requireActivity())
        // Each column takes two grid spans, so 3 columns give a span count of 6; the controller's
        // span size lookup works in these units.
        spanCount = numOfCol * 2
    }

}
