/*
 * Sets up a recipe search results screen. onCreate resets the activity-shared SearchResultVM from
 * the fragment arguments, picks a default sort, builds the list controllers, may add an
 * ad-insertion interceptor and then starts the search. onCreateView and onDestroyView create and
 * release the view binding. onViewCreated, which runs in between, wires the RecyclerView,
 * pull-to-refresh, paging on scroll and every event observer. Because the controller is created in
 * onCreate, that method must run before onViewCreated reads the controller's adapter.
 */
package com.dalnorix.icook.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.SearchResultListFragmentBinding
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.search.filter.CookingTimeFilter
import com.dalnorix.icook.search.filter.FilterEvent
import com.dalnorix.icook.search.filter.SortFilter
import com.dalnorix.icook.search.filter.VegetarianFilter
import com.dalnorix.icook.search.model.SearchQueryVipEntryKeywords
import com.dalnorix.icook.search.result.SearchResultVM
import com.dalnorix.icook.utils.SafeEpoxyVisibilityTracker
import com.dalnorix.icook.views.IconTextView
import com.trello.rxlifecycle3.components.support.RxFragment

import app.feed.callbacks.AdInsertionInterceptor
import app.listeners.ClickDispatcher
import app.search.callbacks.ForwardingCallback
import app.search.callbacks.SearchResultHandler
import app.search.callbacks.SearchRxFunctions

import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class SearchResultFragment : RxFragment(), KoinComponent {
    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! here throws outside
     * that window.
     */
    var binding: SearchResultListFragmentBinding? = null
    lateinit var controller: SearchResultController
    lateinit var suggestionController: SuggestionController
    private var layoutManager: LinearLayoutManager? = null
    var isLoadingMore = false
    private var emptyView: View? = null
    val fetchAction = "fetchSearchResult"
    /**
     * Scoped to the activity, so its state outlives this fragment; that is why onCreate overwrites
     * every query and filter field.
     */
    private val searchViewModel: SearchResultVM by sharedViewModel()
    private val errorViewModel: ErrorViewModel by viewModel()
    private val prefDaemon: PrefDaemon by inject()
    val searchAdLoader: SearchAdLoader by inject()
    /**
     * When false, the scroll listener never requests another page.
     */
    var canLoadMore = true

    private val adLoader: SearchAdLoader
        get() = searchAdLoader

    val viewModel: SearchResultVM
        get() = searchViewModel

    /**
     * An item counts as seen only once at least 51 percent of it is visible, which is more than
     * half.
     */
    private val visibilityTracker: SafeEpoxyVisibilityTracker = SafeEpoxyVisibilityTracker().apply {
        partialImpressionThresholdPercentage = 51
    }

    /**
     * inject and get in this class resolve from the app-wide Koin container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on later
        // calls.
        if (emptyView == null) {
            emptyView = binding!!.progressBarStub.inflate()
        }
        emptyView?.visibility = View.VISIBLE
        binding!!.searchRecyclerView.visibility = View.GONE
    }

    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
        binding!!.searchRecyclerView.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments

        // Every new fragment starts a fresh query at page 1 with default filters, whatever an
        // earlier screen left in the shared view model.
        viewModel.run {
            recipeQuery = bundle?.getString("recipeQuery") ?: ""
            ingredientsQuery = bundle?.getString("ingredientsQuery") ?: ""
            results.clear()
            page = 1
            lastPage = 0
            endReached = false
            pendingResults = ArrayList()
            items = listOf()
            lastQuery = null
            vegetarianFilter = VegetarianFilter.NO
            cookingTimeFilter = CookingTimeFilter.TIME_Filter_NO
            onlyWithPhoto = false
            sortKey = null
            selectedTags = listOf()
            excludedTags = listOf()
            popularSortTrialConfig = popularSortTrialManager.fetchConfig()
            popularSortTrialManager.enabled = false

            // 設定預設排序 VIP：熱門 / 非 VIP：最新
            val defaultSort = if (prefDaemon.isVip)
                SortFilter.POPULAR
            else
                SortFilter.LATEST
            
            // Both fields start with the same value, so the selected and the applied sort agree
            // until the user changes one.
            sortFilter = defaultSort
            appliedSortFilter = defaultSort
            
            // 非VIP用戶：比對關鍵字並儲存圖片URL
            if (!prefDaemon.isVip) {
                // Null-safe calls below mean a null config or a null keyword list skips matching.
                val configJson = remoteConfig.getString("search_query_vip_entry")
                val config =
                    gson.fromJson(configJson, SearchQueryVipEntryKeywords::class.java)

                // 比對用戶搜尋關鍵字，如果匹配則儲存圖片URL
                config?.keywords?.forEach { keyword ->
                    if (recipeQuery.contains(keyword.value) == true) {
                        lastQuery = keyword.imageUrl
                    }
                }
            }


            // Restore filters from bundle if present
            bundle?.getString("cookingTimeFilter")?.let {
                cookingTimeFilter = CookingTimeFilter.valueOf(it)
            }
            // This overrides the VIP-based default and keeps the applied sort in step with it.
            bundle?.getString("sortFilter")?.let {
                sortFilter = SortFilter.valueOf(it)
                appliedSortFilter = sortFilter
            }
            if (bundle?.getBoolean("videoPriority", false) == true) {
                onlyWithPhoto = true
            }
            bundle?.getString("vegetarianFilter")?.let {
                vegetarianFilter = VegetarianFilter.valueOf(it)
            }
            bundle?.getString("excludedIngredients")?.let {
                sortKey = it
            }
            bundle?.getStringArrayList("cookingMethods")?.let {
                selectedTags = it
            }
            bundle?.getStringArrayList("cookingTools")?.let {
                excludedTags = it
            }
        }

        // Uses the recipe query if it is not blank, otherwise the ingredients list reformatted,
        // e.g. "egg,tomato," becomes "egg、tomato"; both blank gives "".
        val queryText = viewModel.recipeQuery?.takeIf(String::isNotBlank)
            ?: viewModel.ingredientsQuery?.takeIf(String::isNotBlank)
                ?.removeSuffix(",")?.replace(",", "、") ?: ""

        controller = SearchResultController(requireContext(), viewModel, queryText)
        suggestionController = SuggestionController(viewModel)
        controller.suggestionController = suggestionController

        // Nothing is inserted unless the loader allows ads.
        if (adLoader.canLoadAds()) {
            val remoteConfig = get<FirebaseRemoteConfig>()
            // The first ad position depends on the popular sort trial: users in the trial get
            // the in-stream interval as the first position.
            val adIndex = if (viewModel.popularSortTrialManager.isEligible()) {
                remoteConfig.getLong("Ad_V2_SearchInstreamAdInterval").toInt()
            } else {
                remoteConfig.getLong("Ad_V2_SearchTopAdIndex").toInt()
            }

            // Both values are read as Long and narrowed with toInt; for trial users adIndex and
            // loopSize come from the same key and are therefore equal.
            val loopSize =
                remoteConfig.getLong("Ad_V2_SearchInstreamAdInterval").toInt()

            // The view model and loader are passed through WeakReference, so the interceptor does
            // not keep them from being collected.
            controller.addInterceptor(
                AdInsertionInterceptor(
                    WeakReference(viewModel),
                    WeakReference(adLoader),
                    adIndex,
                    loopSize,
                    this,
                )
            )
        }

        viewModel.run {
            // search() runs only after the controller, and any interceptor, is in place to receive
            // results.
            clearables.add(controller)
            search()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return SearchResultListFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Listeners and the tracker are removed while the binding still exists; after binding is
        // nulled, binding!! would throw.
        binding!!.searchRecyclerView.run {
            visibilityTracker.detach(this)
            clearOnScrollListeners()
        }

        binding!!.swipeRefreshLayout.setOnRefreshListener(null)
        binding = null
        // Cleared so the next showEmptyView inflates the stub of the new binding and does not keep
        // the old view.
        emptyView = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list stays hidden behind the stub view until results arrive.
        showEmptyView()
        visibilityTracker.attach(binding!!.searchRecyclerView)
        binding!!.searchRecyclerView.run {
            setHasFixedSize(true)
            setItemViewCacheSize(8)

            // Also kept in a field, so the scroll listener reads it without casting the
            // RecyclerView's manager.
            this@SearchResultFragment.layoutManager = LinearLayoutManager(activity).also {
                binding!!.searchRecyclerView.layoutManager = it
            }

            binding!!.swipeRefreshLayout.apply {
                setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
                setOnRefreshListener(ForwardingCallback(this@SearchResultFragment, 13))
            }

            // The controller was built in onCreate, so its adapter already exists here.
            adapter = controller.adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Skips when paging is disabled or a request is already pending, so repeated
                    // scroll events do not start duplicate fetches.
                    if (!canLoadMore || isLoadingMore) return

                    val lm = this@SearchResultFragment.layoutManager ?: return
                    val itemCount = lm.itemCount
                    val lastVisibleItem = lm.findLastVisibleItemPosition()

                    // When scroll to the last four items
                    if (lastVisibleItem >= itemCount - 4) {
                        isLoadingMore = true

                        // 顯示 loading 狀態
                        controller.isLoadingMore = true
                        // The rebuild makes the controller's loading flag show up in the list.
                        controller.requestModelBuild()

                        // The current page is the page requested; while it is 1 nothing is
                        // fetched, although both loading flags are still set.
                        val nextPage = viewModel.page
                        if (nextPage != 1) {
                            viewModel.run {
                                fetchRecipes(
                                    recipeQuery,
                                    ingredientsQuery,
                                    sortFilter.parameters,
                                    nextPage
                                )
                            }
                        }
                    }
                }
            })
        }

        viewModel.run {
            // Bound to viewLifecycleOwner, so LiveData drops these observers when the view is
            // destroyed; each stream gets its own SearchResultHandler built with a different
            // number.
            events.observe(
                viewLifecycleOwner,
                SearchResultHandler(this@SearchResultFragment, 5)::invoke
            )
            
            toastEvent.observe(
                viewLifecycleOwner,
                SearchResultHandler(this@SearchResultFragment, 7)::invoke
            )

            trialEvent.observe(
                viewLifecycleOwner,
                SearchResultHandler(this@SearchResultFragment, 8)::invoke
            )

            suggestionSelectedEvent.observe(
                viewLifecycleOwner,
                SearchResultHandler(this@SearchResultFragment, 0)::invoke
            )
        }

        // The account LiveData is global, but the observer still follows this view's lifecycle.
        AccountPreferences.accountLiveData.observe(
            viewLifecycleOwner,
            SearchResultHandler(this@SearchResultFragment, 1)::invoke
        )

        errorViewModel.run {
            retryEvent.observe(
                viewLifecycleOwner,
                SearchResultHandler(this@SearchResultFragment, 2)::invoke
            )
        }

        viewModel.run {
            filterEvent.observe(
                viewLifecycleOwner,
                SearchResultHandler(this@SearchResultFragment, 3)::invoke
            )

            adReadyEvent.observe(
                viewLifecycleOwner,
                SearchResultHandler(this@SearchResultFragment, 4)::invoke
            )
        }

        // bindToLifecycle disposes the subscription with the fragment. Items are moved to the main
        // thread and filtered before the handler runs, and the second subscribe argument is the
        // error callback.
        SignInUpUtils.entryPointRelay
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(ForwardingCallback(SearchRxFunctions(13), 12))
            .subscribe(
                ForwardingCallback(SearchResultHandler(this@SearchResultFragment, 6), 14),
                ForwardingCallback(SearchRxFunctions(14), 15)
            )

        // Setup sort button
        binding!!.btnSort.setDisplayText(getString(viewModel.sortFilter.nameRes))
        // The button text above comes from the current sortFilter, which onCreate may have set
        // from the arguments.
        binding!!.btnSort.setOnClickListener(ClickDispatcher(this@SearchResultFragment, 18))
        // A missing key reads as true, so a missing flag counts as a first launch. Setting
        // filterEvent here reaches the filterEvent observer registered above, which is why this
        // comes after that registration.
        if (prefDaemon.preferences.getBoolean("isFirstLaunchSearchResultPage", true)) {
            // Show the filter on first launch
            viewModel.filterEvent.value = FilterEvent.ShowFilter
        }
    }
}
