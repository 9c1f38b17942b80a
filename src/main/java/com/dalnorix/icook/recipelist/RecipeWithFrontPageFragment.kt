/*
 * Shows a paged recipe grid for one recipe type, backed by FrontPageVM and drawn through an Epoxy
 * controller inside a SuperRecyclerView. onViewCreated must run span setup, then list setup, then
 * the auto player, because each step reads state the one before it sets. It then wires LiveData
 * observers that rebuild models, swap in an error page or pass item events to the live-data
 * handler. Pull-to-refresh and the load-more callback both go to the view model. Its
 * recipesChanged signal ends the refresh and starts a model rebuild. When ads are enabled, an
 * interceptor inserts ad models between recipe models on each build.
 */
package com.dalnorix.icook.recipelist

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.malinskiy.superrecyclerview.OnMoreListener
import com.malinskiy.superrecyclerview.SuperRecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.ad.home.FPv2AdLoader
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.autoplayer.ListItemAutoPlayerManager
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.item.decoration.FPv2ItemDecoration
import com.dalnorix.icook.recipelist.modelview.RecipeItemViewModel_
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VipMgr
import com.dalnorix.icook.recipeItemLiveDataHandlerProvider
import com.dalnorix.icook.canAutoPlayVideo

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class RecipeWithFrontPageFragment : Fragment(), TrackScreenView, OnMoreListener, KoinComponent {

    /**
     * Koin resolves each injected dependency lazily, on first access of its getter, not when the
     * fragment is constructed.
     */
    private val analyticsDaemonLazy: Lazy<AnalyticsDaemon> = inject()
    val analyticsDaemon: AnalyticsDaemon
        get() = analyticsDaemonLazy.value

    private val prefDaemonLazy: Lazy<PrefDaemon> = inject()
    val prefDaemon: PrefDaemon
        get() = prefDaemonLazy.value

    private val recipesAdLoaderLazy = inject<RecipesAdLoader>()
    val recipesAdLoader: RecipesAdLoader
        get() = recipesAdLoaderLazy.value

    private val fpv2AdLoaderLazy = inject<FPv2AdLoader>()
    val fpv2AdLoader: FPv2AdLoader
        get() = fpv2AdLoaderLazy.value

    /**
     * Obtained through Koin's viewModel delegate, so the manager lives in the fragment's
     * ViewModelStore and survives configuration changes.
     */
    private val recipeItemMgrLazy: Lazy<RecipeItemMgr> = viewModel()
    private val recipeItemMgr: RecipeItemMgr
        get() = recipeItemMgrLazy.value

    /**
     * This provider is passed as a parameter when the live-data handler below is first resolved.
     */
    private val liveDataHandlerProvider: RecipeItemLiveDataHandler.Provider = recipeItemLiveDataHandlerProvider()

    private val liveDataHandlerLazy: Lazy<RecipeItemLiveDataHandler> = inject {
        parametersOf(liveDataHandlerProvider)
    }
    private val liveDataHandler: RecipeItemLiveDataHandler
        get() = liveDataHandlerLazy.value

    /**
     * The recipe type is read with requireArguments, so the fragment must be created through
     * newInstance or the first access throws.
     */
    private val frontPageVmLazy: Lazy<FrontPageVM> = viewModel { parametersOf(requireArguments().getString(KEY_RECIPE_TYPE)) }
    private val frontPageVm: FrontPageVM
        get() = frontPageVmLazy.value

    private val errorViewModelLazy = viewModel<ErrorViewModel>()
    private val errorViewModel: ErrorViewModel
        get() = errorViewModelLazy.value

    private var recipeType: String? = null
    private var parentFragmentName: String? = null
    private var recyclerView: SuperRecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    private var controller: RecipeWithFrontPageController? = null
    private var interceptor: EpoxyController.Interceptor? = null
    /**
     * An item counts as a partial impression once 51% of it is visible, that is, more than half.
     */
    private val visibilityTracker = EpoxyVisibilityTracker().apply {
        setPartialImpressionThresholdPercentage(51)
    }

    private val vipMgrLazy: Lazy<VipMgr> = inject()
    val vipMgr: VipMgr
        get() = vipMgrLazy.value

    /**
     * One tag is used to find an existing error page and is also carried inside ErrorWrap, so the
     * retry observer finds the same fragment.
     */
    private val ERROR_FRAGMENT_TAG = "FrontError"

    /**
     * Reads recyclerView with !!, so it must run after setupRecyclerView. Autoplay is on if either
     * the preference or canAutoPlayVideo allows it.
     */
    private fun setupAutoPlayer() {
        val manager = ListItemAutoPlayerManager(this)
        manager.setPlayerViewId(R.id.autoPlayer)
        manager.setAutoPlayEnabled(prefDaemon.isAutoPlayEnabled() || canAutoPlayVideo(requireContext()))
        manager.setUseController2(false)
        manager.setControllerVisible(prefDaemon.isPlayerControllerVisible())
        manager.setVisibilityThreshold(0)
        manager.attachRecyclerView(recyclerView!!.recyclerView)
        manager.setup(4)
    }

    /**
     * Both pull-to-refresh and the post-login path in onResume use this. The category view is
     * logged only while resumed, so a refresh that is not resumed records nothing.
     */
    private fun refreshData() {
        frontPageVm.refresh()
        if (isResumed) {
            logCategoryView()
        }

        recyclerView?.n()
        recyclerView?.r()
    }

    override fun getScreenName(): String = "v2_category"

    /**
     * Always sends the same fixed category name, whatever recipeType holds.
     */
    private fun logCategoryView() {
        val params = Bundle().apply {
            putString("category_name", "v2_latest_recipes")
        }
        analyticsDaemon.logEvent("v2_category", params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.recipe_grid_fragment, container, false)
    }

    /**
     * Runs before onViewCreated, so the refreshing flag is set on the view model before any
     * observer attaches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentName = parentFragment?.javaClass?.simpleName
        frontPageVm.refreshing = prefDaemon.isLoggedIn()
        recipeType = arguments?.getString(KEY_RECIPE_TYPE)
    }

    /**
     * Recomputes spans for the new configuration and pushes them into the existing layout manager
     * and controller. layoutManager!! assumes the view has been created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanConfig()
        layoutManager!!.A3(frontPageVm.prefetchSize)
        controller?.setSpanCount(frontPageVm.prefetchSize)
        controller?.setNumOfCol(frontPageVm.numOfCol)
    }

    /**
     * Gives the tracker the same inner list it received in setupRecyclerView, before the view is
     * destroyed.
     */
    override fun onDestroyView() {
        visibilityTracker.m(recyclerView!!.recyclerView)
        super.onDestroyView()
    }

    /**
     * hasMore works as a one-shot flag here: the category view is logged on the first visible
     * resume after it is set, then the flag is cleared. A pending isLoggedIn flag is reset before
     * refreshing, so a later resume does not refresh again.
     */
    override fun onResume() {
        super.onResume()

        if (isVisible) {
            analyticsDaemon.trackScreenView(this)
            if (frontPageVm.hasMore) {
                logCategoryView()
                frontPageVm.hasMore = false
            }
        }

        if (frontPageVm.isLoggedIn) {
            frontPageVm.isLoggedIn = false
            refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSpanConfig()
        setupRecyclerView(view)

        // Observe changes of ad data
        setupAutoPlayer()
        // Each ad-ready value is passed to the controller so it can update the matching model.
        frontPageVm.adReadyEvent.observe(viewLifecycleOwner) {
            controller?.notifyModelChanged(it)
        }

        // Wrappers whose content comes back null are skipped. The rest go to the handler under the
        // fixed source name.
        recipeItemMgr.viewEvent()
            .observe(viewLifecycleOwner) { wrap ->
                (wrap.getContentIfNotHandled() as RecipeItemMgr.RecipeItemViewEvent?)?.let {
                    liveDataHandler.handleEvent(it, "v2_latest_recipes", null)
                }
            }

        frontPageVm.recipesChanged
            .observe(viewLifecycleOwner) {
                // If end is set, the more-listener is not installed again. Otherwise this fragment
                // is registered as the more listener with a threshold of 4. In both cases
                // refreshing stops and the controller rebuilds its models from the view model.
                if (it is FrontPageData.NotifyRecipesChanged) {
                    if (it.end) {
                        recyclerView?.n()
                    } else {
                        recyclerView?.setupMoreListener(this, 4)
                    }

                    recyclerView?.setRefreshing(false)
                    recyclerView?.s()
                    controller?.requestModelBuild()
                }
            }

        frontPageVm.eventLiveData
            .observe(viewLifecycleOwner) {
                when (it) {
                    is FrontPageEvent.BtnPostDishClicked -> {
                        // Signed-in users start posting through the parent fragment, but only when
                        // it is a TabRecipesFragment. Everyone else gets the sign-in dialog,
                        // tagged with the post source.
                        if (prefDaemon.isLoggedIn()) {
                            (parentFragment as? TabRecipesFragment)?.startPostDish()
                        } else {
                            SignInUpUtils.showSignInUp(childFragmentManager, "popular_dish_create")
                        }
                    }

                    is FrontPageEvent.Error -> {
                        // Any error page already under the tag goes into the same transaction as
                        // the new one. The new ErrorFragment carries the throwable, the current
                        // network availability and the tag. Load-more state is then cleared.
                        val trans = childFragmentManager.beginTransaction()
                        val oldFragment = childFragmentManager.findFragmentByTag(ERROR_FRAGMENT_TAG)
                        oldFragment?.let {
                            trans.s(it)
                        }
                        trans.c(R.id.recipe_grid_root_view, ErrorFragment.newInstance(ErrorWrap(it.throwable, ICookUtils.isNetworkAvailable(requireContext()), ERROR_FRAGMENT_TAG)), ERROR_FRAGMENT_TAG).k()
                        recyclerView?.setLoadingMore(false)
                    }
                }
            }

        // On a retry request, the error page goes through a transaction if it is still present,
        // and then the data reloads. Unlike refreshData, this path logs no category view.
        errorViewModel.retryEvent().observe(viewLifecycleOwner) { errorWrap ->
            if (errorWrap.isRetry()) {
                val errorFragment = childFragmentManager.findFragmentByTag(ERROR_FRAGMENT_TAG)
                if (errorFragment != null) {
                    val trans = childFragmentManager.beginTransaction()
                    trans.s(errorFragment)
                        .k()
                }
                frontPageVm.refresh()
            }
        }

        // A login status change rebuilds the models, and any other status is only logged as a
        // warning. The subscription is disposed when the view lifecycle reaches ON_DESTROY, so it
        // does not outlive the view.
        val statusSubscription = AccountPreferences.statusObservable()
            .subscribe { loginEvent ->
                when (loginEvent) {
                    is AccountPreferences.AccountStatus.LoginStatus -> {
                        controller?.requestModelBuild()
                    }
                    else -> Timber.w("Unhandled event: $loginEvent")
                }

            }
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                statusSubscription.dispose()
            }
        })
    }

    /**
     * Counts recipe models while walking the built list and inserts an ad before recipe number
     * f+1, 2f+1, 3f+1 and so on. With f = 4, recipes 5, 9 and 13 match: 5 through nRecipe == f +
     * 1, and 9 because (9 - 4 - 1) % 4 == 0. The interval is read once, when the interceptor is
     * created.
     */
    private fun addAdInterceptor() {
        val f = recipesAdLoader.adInterval()
        interceptor = EpoxyController.Interceptor { models ->
            var nRecipe = 0
            var i = 0
            while (i < models.size) {
                val mdl = models[i]
                if (mdl is RecipeItemViewModel_) {
                    nRecipe++
                    // Need to insert to list?
                    if ((
                        nRecipe > f && (nRecipe - f - 1) % f == 0 ||
                            nRecipe == f + 1
                        )
                    ) {
                        // add(i++, ...) puts the ad at the recipe's index and moves i onto the
                        // shifted recipe. The i++ below then steps past it, so that recipe is not
                        // visited again.
                        models.add(i++, frontPageVm.adModelPool?.getAdModel(nRecipe, recipesAdLoader.adPlacement()))
                    }
                }
                i++
            }
        }

        controller?.addInterceptor(interceptor!!)
    }

    /**
     * The span count is twice the column count; for example, numOfCol 2 gives 4 spans. It is
     * stored in prefetchSize, which the layout manager and controller both use as their span
     * count.
     */
    private fun updateSpanConfig() {
        frontPageVm.perPage = ICookUtils.getPerPage(requireActivity())
        frontPageVm.prefetchSize = frontPageVm.numOfCol * 2
    }

    /**
     * Builds the grid in dependency order: the layout manager needs the span count from
     * updateSpanConfig, and the ad interceptor needs the controller to exist already.
     */
    private fun setupRecyclerView(view: View) {
        recyclerView = view.findViewById(R.id.recipe_recyclerView)
        visibilityTracker.l(recyclerView!!.recyclerView)

        layoutManager = GridLayoutManager(activity, frontPageVm.prefetchSize)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.c(FPv2ItemDecoration())

        controller = RecipeWithFrontPageController(requireActivity(), frontPageVm.numOfCol, recipeItemMgr, frontPageVm)

        controller?.setSpanCount(frontPageVm.prefetchSize)

        if (recipesAdLoader.isAdEnabled()) {
            addAdInterceptor()
        }

        controller?.setVipNewsHintVisible(vipMgr.isNewsHintVisible())

        vipMgr.newsHintVisibility()
            .observe(viewLifecycleOwner) {
                controller?.setVipNewsHintVisible(it)
            }

        recyclerView?.setAdapter(controller?.adapter)
        // The span lookup comes from the controller, so it can only be set after the controller is
        // created.
        layoutManager?.setSpanSizeLookup(controller?.spanSizeLookup)
        recyclerView?.swipeToRefresh?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.ic_red_color))
        recyclerView?.setRefreshListener { refreshData() }
        recyclerView?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // getAndSet(true) returns the previous value, so only the first scroll-state
                // change while the flag is clear requests both ad slots. After that, nothing is
                // requested until adRefreshing is reset elsewhere.
                if (!frontPageVm.adRefreshing.getAndSet(true)) {
                    fpv2AdLoader.loadAd(fpv2AdLoader.firstAdRequest())
                    fpv2AdLoader.loadAd(fpv2AdLoader.secondAdRequest())
                }
            }
        })
    }

    override fun onMoreAsked(
        overallItemsCount: Int,
        itemsBeforeMore: Int,
        maxLastVisiblePosition: Int
    ) {
        // The paging arguments are ignored, and the view model decides which page comes next.
        frontPageVm.loadNextPage()
    }

    companion object {
        private const val KEY_RECIPE_TYPE = "RecipeType"

        /**
         * Stores the type under KEY_RECIPE_TYPE, which both onCreate and the FrontPageVM parameter
         * read.
         */
        fun newInstance(type: String) = RecipeWithFrontPageFragment().apply {
            val args = Bundle()
            args.putString(KEY_RECIPE_TYPE, type)
            arguments = args
        }
    }
}
