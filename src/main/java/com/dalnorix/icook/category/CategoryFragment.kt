/*
 * Shows one recipe category as a grid whose column count follows the screen, with video autoplay,
 * in-list ads and paging that runs as the user scrolls. onCreate builds the category key, the
 * title and the Epoxy controller from the shared CategoryVM. onViewCreated wires the RecyclerView,
 * pull-to-refresh, the scroll listener, the video players and the observers of the VM's state,
 * scroll and retry events. The VM's isFetching flag lets only one page request run at a time.
 * Players and view listeners are created in onViewCreated and released in onDestroyView, while
 * onResume restores video positions and recomputes autoplay.
 */
package com.dalnorix.icook.category

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.callbacks.CategoryFragmentUpdater
import app.homepage.AdInterceptor
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.autoplayer.SingleVideoPlaybackManager
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.CategoryListFragmentBinding
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.getRecipeItemLiveDataHandlerProvider
import com.dalnorix.icook.isWifiConnected
import com.dalnorix.icook.item.decoration.CategoryItemDecoration
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.RecipeListType
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.SafeEpoxyVisibilityTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class CategoryFragment : BaseFragment() {
    /**
     * Created in onCreate, so onConfigurationChanged and onViewCreated depend on onCreate having
     * run first.
     */
    lateinit var controller: RecipeCategoryController
    /**
     * Created in onViewCreated and released in onDestroyView; onPause and onResume use it in
     * between.
     */
    private lateinit var singleVideoPlaybackManager: SingleVideoPlaybackManager
    private lateinit var exoPlayerPool: ExoPlayerPool
    private var layoutManager: GridLayoutManager? = null
    private lateinit var categoryKey: String
    /**
     * While this or hasMore says so, the scroll listener returns without requesting another page.
     */
    var isLoadingMore = false
    private val prefDaemon: PrefDaemon by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val recipesAdLoader: RecipesAdLoader by inject()
    val categoryVM: CategoryVM
        get() = _categoryVm
    var binding: CategoryListFragmentBinding? = null
    var hasMore = true
    var title = ""
        private set
    /** The tag of this category's error page (its ErrorWrap's source): the category's own key. */
    val fromCategoryInfo: String get() = categoryKey

    override fun getScreenName(): String = CategoryFragment::class.java.simpleName

    override fun getEventParams(): String = title

    /**
     * The grid uses two spans per column, so three columns give six spans; the controller's
     * spanSizeLookup decides how many spans each item takes.
     */
    private var columnCount: Int = 1
    private var spanCount: Int = 2

    /**
     * Recomputes the columns for the new screen size and gives the same span count to the layout
     * manager and the controller so their layouts agree.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        columnCount = ICookUtils.calculateSpanCount(requireActivity())
        spanCount = columnCount * 2
        layoutManager?.spanCount = spanCount
        controller.setSpanCount(spanCount)
        controller.numOfCol = columnCount
    }

    // The VM takes the order (the "sortFilter" argument, date when missing), the id and a name
    private val _categoryVm: CategoryVM by viewModel {
        // With no arguments the VM gets "date", id 0 and an empty name.
        parametersOf(arguments?.getString("sortFilter") ?: "date", arguments?.getInt("id") ?: 0, "")
    }
    private val errorViewModel by viewModel<ErrorViewModel>()

    private val recipeItemMgr: RecipeItemMgr by inject()
    /**
     * Built when the fragment is constructed; the injected handler below receives it as its
     * parameter.
     */
    private val recipeItemLiveDataHandlerProvider = getRecipeItemLiveDataHandlerProvider(this)
    val recipeItemLiveDataHandler: RecipeItemLiveDataHandler by inject {
        parametersOf(recipeItemLiveDataHandlerProvider)
    }

    private val visibilityTracker = SafeEpoxyVisibilityTracker().apply {
        // An item counts as a partial impression once at least 51 percent of it is on screen.
        partialImpressionThresholdPercentage = 51
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Joins the VM's id and key around a fixed word; for example, id 12 with key "abc" gives
        // "12getCategoryInfoabc", which fromCategoryInfo returns as the error page tag.
        categoryKey = "${categoryVM.categoryId}getCategoryInfo${categoryVM.categoryKey}"
        parentFragment
        title = tracker.eventParams()

        // Needs the activity, so it is built here and not at construction.
        controller = RecipeCategoryController(recipeItemMgr, requireActivity(), _categoryVm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = layoutInflater.inflate(R.layout.category_list_fragment, container, false).apply {
        // The binding is kept until onDestroyView, which clears it; every binding!! in between
        // relies on that.
        binding = CategoryListFragmentBinding.bind(this)
    }

    override fun onDestroyView() {
        // The position is saved before the player is released, and the tracker and listeners are
        // detached while the binding still holds the view.
        singleVideoPlaybackManager.savePosition()
        singleVideoPlaybackManager.releasePlayer()
        exoPlayerPool.releaseAll()
        recipeItemMgr.onCleared()
        visibilityTracker.detach(binding!!.categoryRecyclerView)
        binding!!.categoryRecyclerView.clearOnScrollListeners()
        binding!!.swipeRefreshLayout.setOnRefreshListener(null)
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Video stops before the fragment leaves the resumed state.
        singleVideoPlaybackManager.pausePlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Logs "category_show" with the category id and sort order, then clears the VM's flag, so
        // later resumes using the same VM do not log it again.
        if (isVisible && categoryVM.hasMore) {
            val bundle = Bundle()
            bundle.putString("content_id", _categoryVm.categoryId.toString())
            bundle.putString("name", _categoryVm.sortOrder)
            (analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "category_show")
            categoryVM.hasMore = false
        }

        categoryVM.run {
            // If the login state no longer matches the VM's recorded adsEnabled, for example after
            // a login elsewhere, the state is set to Error403, the list is refreshed and the new
            // login state is recorded.
            if (adsEnabled != prefDaemon.isLoggedIn) {
                state.value = CategoryVM.CategoryData.Error403
                categoryVM.refresh()
                adsEnabled = prefDaemon.isLoggedIn
            }
        }

        val videoPositionTracker = (requireActivity().application as ICook)
            .videoPositionTracker
        videoPositionTracker.restorePositions(exoPlayerPool)
        // Autoplay is re-evaluated on each resume because Wi-Fi may have changed; the preference
        // allows it without Wi-Fi.
        val autoplay = prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected()
        singleVideoPlaybackManager.setAutoplay(autoplay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Same span rule as in onConfigurationChanged.
        columnCount = ICookUtils.calculateSpanCount(requireActivity())
        spanCount = columnCount * 2

        visibilityTracker.attach(binding!!.categoryRecyclerView)
        binding!!.categoryRecyclerView.setHasFixedSize(true)
        binding!!.categoryRecyclerView.setItemViewCacheSize(8)

        val layoutManagerTemp = GridLayoutManager(activity, spanCount)
        layoutManager = layoutManagerTemp

        binding!!.categoryRecyclerView.layoutManager = layoutManager

        binding!!.categoryRecyclerView.addItemDecoration(CategoryItemDecoration())
        binding!!.swipeRefreshLayout.run {
            setColorSchemeColors(
                view.context.getColor(
                    R.color.ic_red_color
                )
            )
            // Pull-to-refresh reloads the category through the VM.
            setOnRefreshListener {
                categoryVM.refresh()
            }
        }

        controller.setSpanCount(spanCount)
        binding!!.categoryRecyclerView.setAdapter(controller.adapter)
        // Set after the controller has its span count and adapter so item sizes match the grid.
        layoutManager?.spanSizeLookup = controller.spanSizeLookup

        // The view starts with the spinner shown and the list hidden.
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.categoryRecyclerView.visibility = View.GONE

        binding!!.categoryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!hasMore || isLoadingMore) {
                    return
                }
                layoutManager?.let { lm ->
                    val totalItemCount = lm.itemCount
                    val lastVisibleItem = lm.findLastVisibleItemPosition()

                    // Starts loading when the last visible item is within four of the end; with 40
                    // items, position 36 triggers it.
                    if (lastVisibleItem >= totalItemCount - 4) {
                        isLoadingMore = true
                        // The controller is rebuilt with its own loading flag set as well.
                        controller.isLoadingMore = true
                        controller.requestModelBuild()

                        // Load the next page unless a request is already running
                        val vm = categoryVM
                        Timber.d("fetchMore category")
                        // compareAndSet lets only one caller start a request; doAfterTerminate
                        // clears the flag when the stream ends with success or error, the
                        // disposable is owned by the VM, and results are passed to the VM's
                        // success or error handler on the main thread.
                        if (vm.isFetching.compareAndSet(false, true)) {
                            vm.addDisposable(
                                vm.categoryRepository.iCookService
                                    .getCategory(vm.categoryId, vm.page, vm.categoryKey)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doAfterTerminate { vm.isFetching.set(false) }
                                    .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { vm.onFetchMoreSuccess(it) },
                                        { vm.onFetchMoreError(it) }
                                    )
                            )
                        }
                    }
                }
            }
        })

        val videoPositionTracker = (requireActivity().application as ICook)
            .videoPositionTracker
        // A new player pool and playback manager are made for each view and tied to this
        // RecyclerView.
        exoPlayerPool = ExoPlayerPool(requireContext())
        singleVideoPlaybackManager = SingleVideoPlaybackManager(
            binding!!.categoryRecyclerView,
            exoPlayerPool,
            videoPositionTracker,
            autoplay = prefDaemon.isAutoPlayWithoutWifi ||
                requireContext().isWifiConnected()
        )

        recipesAdLoader.let {
            // The ad interceptor is added only when the loader allows ads; the first ad index
            // comes from remote config and the spacing from the loader.
            if (it.canLoadAds()) {
                val topAdIndex = get<FirebaseRemoteConfig>().getLong("Ad_V2_RecipesTopAdIndex").toInt()
                val interval = it.getInstreamAdInterval()
                controller.addInterceptor(
                    AdInterceptor(
                        WeakReference(_categoryVm),
                        WeakReference(recipesAdLoader),
                        topAdIndex,
                        interval,
                        1
                    )
                )
            }
        }

        // "popular" selects the popular list type; any other or missing value selects the date
        // type.
        val type = if (arguments?.getString("sortFilter") == "popular")
            RecipeListType.CATEGORY_POPULAR
        else
            RecipeListType.CATEGORY_DATE

        // The list type carries this category's id so view events are handled for the right list.
        type.id = categoryVM.categoryId

        recipeItemMgr.events.observe(viewLifecycleOwner) {
            // consume() hands over each event at most once, so a redelivered event is not handled
            // twice.
            it.consume()?.let { event -> recipeItemLiveDataHandler.handleViewEvent(event, type) }
        }
        categoryVM.scrollEvent.observe(viewLifecycleOwner) {
            // A scroll event from the VM jumps the list back to the top.
            binding!!.categoryRecyclerView.scrollToPosition(0)
        }
        // Each state change is handed to CategoryFragmentUpdater with this fragment and mode 1.
        categoryVM.state.observe(viewLifecycleOwner) { CategoryFragmentUpdater(this, 1)(it) }

        // The error page's retry takes the page away and loads the category again.
        errorViewModel.retryEvent.observe(viewLifecycleOwner) {
            // The retry passes the error page's current ErrorWrap to CategoryFragmentUpdater with
            // mode 2.
            CategoryFragmentUpdater(this, 2)(errorViewModel.errorWrap)
        }
    }
}
