package com.dalnorix.icook.search.result

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.airbnb.epoxy.EpoxyModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.search.KeywordRecipe
import com.dalnorix.icook.search.SearchCriteria
import com.dalnorix.icook.search.SearchPopularSortTrialManager
import com.dalnorix.icook.search.SearchRepository
import com.dalnorix.icook.search.SearchSuggestion
import com.dalnorix.icook.search.filter.AdvanceFilterEvent
import com.dalnorix.icook.search.filter.CookingTimeFilter
import com.dalnorix.icook.search.filter.FilterEvent
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.search.filter.SortFilter
import com.dalnorix.icook.search.filter.VegetarianFilter
import com.dalnorix.icook.search.model.SearchPopularSortTrialConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SearchResultVM : BaseViewModel(), KoinComponent {

    companion object {
        /**
         * Shared by every instance: each live SearchResultVM subscribes in init and runs search()
         * on any emission. The emitted string is ignored; the query comes from recipeQuery and
         * ingredientsQuery.
         */
        val queryRelay: PublishRelay<String> = PublishRelay.create()

        const val STEP_COUNT_LOWER_BOUND = 1
        const val STEP_COUNT_UPPER_BOUND = 30
    }

    var page = 1
    var lastPage = 0
    var hasMore = false
    var lastQuery: String? = null
    var popularSortTrialConfig: SearchPopularSortTrialConfig? = null
    val loading: AtomicBoolean = AtomicBoolean(false)
    var endReached = false
    var onlyWithPhoto = false
    var vegetarianFilter = VegetarianFilter.NO
    var cookingTimeFilter = CookingTimeFilter.TIME_Filter_NO
    var sortFilter: SortFilter
    var selectedTags: List<String> = emptyList()
    var excludedTags: List<String> = emptyList()
    var recipeQuery = ""
    var ingredientsQuery = ""
    var sortKey: String? = null

    var recipesCount = 0

    val results = ArrayList<Recipe>()

    /** The covers of the VIP entry carousels (vip_entry_recipes). */
    var pendingResults = ArrayList<String>()
    /** The suggested keywords shown above the results (search_suggestions). */
    var items: List<SearchSuggestion> = emptyList()

    var appliedSortFilter: SortFilter

    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .registerTypeAdapter(Cover::class.java, CoverDeserializer())
        .create()

    private val searchRepository: SearchRepository by inject()
    private val keywordDao: KeywordRecipeDao by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()
    val prefDaemon: PrefDaemon by inject()
    val remoteConfig: FirebaseRemoteConfig by inject()
    private val searchAdLoader: SearchAdLoader by inject()
    val popularSortTrialManager: SearchPopularSortTrialManager by inject()

    val adModelPool: AdModelPool = AdModelPool(object : AdModelPool.AdModelProvider {
        override fun createModel(position: Int, configKey: String): EpoxyModel<*> {
            val model = SearchAdViewModelModel_()
            val wrap = AdWrapV3(searchAdLoader, configKey)
            model.apply {
                id("$position:ad")
                setAdWrapV3(wrap)
                listener(object : AdWrapV3.OnAdReadyListener { override fun onAdReady() {
                    // Once the ad loads, the slot gets a new model whose id is position plus ad
                    // type instead of "position:ad" (an added model can't change its id), so
                    // Epoxy diffs it as a different model. adReadyEvent reports the position.
                    adModelPool.replaceModel(position, SearchAdViewModelModel_().apply {
                        id("$position:${wrap.adType}")
                        setAdWrapV3(wrap)
                    })
                    adReadyEvent.value = position
                } })
            }
            return model
        }
    })

    val events = MutableLiveData<SearchResultEvent>()
    val toastEvent = SingleLiveEvent<String>()
    val trialEvent = SingleLiveEvent<String>()

    /** The sign-in request of the member-only row: the same event as [trialEvent], whose observer opens the login. */
    val loginEvent get() = trialEvent
    val suggestionSelectedEvent = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<String>()
    val filterEvent = SingleLiveEvent<FilterEvent>()
    val adReadyEvent = SingleLiveEvent<Int>()

    init {
        // Non-VIP users always start on LATEST. VIP users get the stored "SortFilter" preference,
        // falling back to "popular". Uppercasing with Locale.ROOT keeps valueOf matching the enum
        // names under any device locale. A stored value that names no SortFilter makes valueOf
        // throw.
        sortFilter = if (prefDaemon.isVip) {
            SortFilter.valueOf((prefDaemon.preferences.getString("SortFilter", null) ?: if (prefDaemon.isVip) "popular" else "latest").uppercase(Locale.ROOT))
        } else {
            SortFilter.LATEST
        }
        appliedSortFilter = sortFilter

        addDisposable(queryRelay.subscribe { search() })
        // Only successful logins (true) act, on the main thread, because enablePopularSort sets
        // LiveData values directly.
        addDisposable(SignInUpUtils.loginEventRelay.observeOn(AndroidSchedulers.mainThread())
            .filter { it == true }
            .subscribe {
                enablePopularSort()
            })
    }

    fun search() {
        fetchRecipes(recipeQuery, ingredientsQuery, sortFilter.parameters, page)
    }

    fun onSuggestionClick(suggestion: SearchSuggestion) {
        // GlobalScope lets the keyword insert finish off the main thread even if this ViewModel is
        // cleared first.
        GlobalScope.launch {
            keywordDao.insert(KeywordRecipe(suggestion.text(), Date()))
        }
        suggestionSelectedEvent.value = suggestion.text()
        val bundle = Bundle()
        bundle.putString("keyword", suggestion.text())
        bundle.putString("from", recipeQuery)
        (analyticsDaemon as AnalyticDaemonImp).trackEvent(
            bundle,
            "search_click_second"
        )
    }

    fun onTrialBannerClick() = enablePopularSort()

    fun enablePopularSort() {
        if (!prefDaemon.isLoggedIn) {
            trialEvent.value = "search_vip_sorting_trial"
            return
        }

        // VIP users already sort by popularity, and users outside the trial period keep their
        // current sort.
        if (prefDaemon.isVip || !popularSortTrialManager.isWithinTrialPeriod()) {
            return
        }

        popularSortTrialManager.enabled = true
        sortFilter = SortFilter.POPULAR
        prefDaemon.setSortFilter("popular")
        appliedSortFilter = sortFilter
        resetSearch()
    }

    /**
     * Paging state is reset before search() so the request asks for page 1. A request still
     * loading is dropped first, so search() is not a no-op here.
     */
    fun resetSearch() {
        fetchRequest?.dispose()
        loading.set(false)
        results.clear()
        endReached = false
        page = 1
        // A page at or below lastPage is dropped as stale, so the count starts again too.
        lastPage = 0
        search()
        events.value = SearchResultEvent.DisableLoadMoreAndScrollToTopShowProgress
    }

    private var fetchRequest: Disposable? = null

    fun fetchRecipes(query: String?, ingredientsQuery: String?, sort: String?, page: Int?) {
        Timber.d("recipeQuery = %s, ingredientsQuery = %s", query, ingredientsQuery)
        // Only one request at a time; the flag is cleared when the request terminates
        if (!loading.compareAndSet(false, true)) {
            return
        }
        // The trial campaign slug is sent only for eligible non-VIP users. It stays null until
        // popularSortTrialConfig is set.
        val trialCampaignSlug = if (!prefDaemon.isVip && popularSortTrialManager.isEligible()) {
            popularSortTrialConfig?.campaignSlug
        } else {
            null
        }
        // Empty tag lists are sent as null, not "", and the photo filter as 1 or null.
        addDisposable(searchRepository.iCookService.searchRecipes(query, ingredientsQuery, sort,
            page, cookingTimeFilter.parameters?.toInt(), vegetarianFilter.parameters,
            if(onlyWithPhoto) 1 else null, sortKey, stepCountRange(), selectedTags.takeIf { it.isNotEmpty() }?.joinToString(","),
            excludedTags.takeIf { it.isNotEmpty() }?.joinToString(","), trialCampaignSlug)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { loading.set(false) }
            .subscribe(
                { result: RecipesResult ->
                    if ((result.page ?: 0) <= lastPage) return@subscribe

                    // For example, count 20 of total 45 gives hasMore = true.
                    hasMore = results.size + result.recipes.size < result.recipesCount

                    lastPage = result.page ?: 0

                    // The page's VIP entry recipes go to pendingResults (the controller builds
                    // them once); the rows go to results. Gson leaves absent lists null.
                    pendingResults.addAll(result.vipEntryRecipes ?: emptyList())
                    results.addAll(result.recipes)
                    recipesCount = result.recipesCount
                    this.page = lastPage + 1
                    items = result.searchSuggestions ?: emptyList()
                    events.value = SearchResultEvent.NotifyDataChanged(!hasMore, popularSortTrialManager.isEligible())
                },
                { t: Throwable ->
                    Timber.e(t)
                    toastEvent.value = t.message
                }
            ).also { fetchRequest = it })
    }

    // The advance filter (SearchAdvanceFilterFragment). Its values are the request's own fields:
    // the excluded ingredients are sortKey, the cooking methods selectedTags, the cooking tools
    // excludedTags, and a narrowed step range is sent as "min-max".
    private val cookingMethodOptions = ArrayList<String>()
    private val cookingToolOptions = ArrayList<String>()
    private val stepCountStops = ArrayList<Int>()
    private var stepCountMin = STEP_COUNT_LOWER_BOUND
    private var stepCountMax = STEP_COUNT_UPPER_BOUND
    private var stepRangeSeeking = false
    private var filterResultCount: Int? = null
    private val advanceFilterEvent = SingleLiveEvent<AdvanceFilterEvent>()

    fun getAdvanceFilterEvent(): SingleLiveEvent<AdvanceFilterEvent> = advanceFilterEvent
    fun getCookingMethods(): MutableList<String> = cookingMethodOptions
    fun getCookingTools(): MutableList<String> = cookingToolOptions
    fun getSelectedCookingMethods(): List<String> = selectedTags
    fun getSelectedCookingTools(): List<String> = excludedTags
    fun getStepCountEntries(): List<Int> = stepCountStops
    fun getStepCountLowerBound() = STEP_COUNT_LOWER_BOUND
    fun getStepCountUpperBound() = STEP_COUNT_UPPER_BOUND
    fun getMinStepCount() = stepCountMin
    fun getMaxStepCount() = stepCountMax
    fun setMinStepCount(min: Int) { stepCountMin = min }
    fun setMaxStepCount(max: Int) { stepCountMax = max }
    fun isStepRangeSeeking() = stepRangeSeeking
    fun setStepRangeSeeking(seeking: Boolean) { stepRangeSeeking = seeking }

    /** The recipes the filter would show: the last count asked for, else the shown search's. */
    fun getResultCount() = filterResultCount ?: recipesCount

    /** The seek bar's stops, one a step count from the lower to the upper bound. */
    fun loadStepCountEntries() {
        stepCountStops.clear()
        stepCountStops.addAll(STEP_COUNT_LOWER_BOUND..STEP_COUNT_UPPER_BOUND)
    }

    fun getExcludedIngredients(): List<String> = sortKey?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    /** Takes the field's text with any separators; an empty list sends no exclusion. */
    fun setExcludedIngredients(text: String) {
        sortKey = text.split("[\u3000\uFF0C,\\s]+".toRegex()).filter { it.isNotEmpty() }
            .joinToString(",").ifEmpty { null }
        refreshResultCount()
    }

    fun setCookingMethodChecked(method: String, checked: Boolean) {
        selectedTags = if (checked) selectedTags + method else selectedTags - method
        refreshResultCount()
    }

    fun setCookingToolChecked(tool: String, checked: Boolean) {
        excludedTags = if (checked) excludedTags + tool else excludedTags - tool
        refreshResultCount()
    }

    /** "min-max" once the range is narrower than the bounds; null asks for every step count. */
    fun stepCountRange(): String? =
        if (stepCountMin <= STEP_COUNT_LOWER_BOUND && stepCountMax >= STEP_COUNT_UPPER_BOUND) null
        else "$stepCountMin-$stepCountMax"

    /** The count asked for last: a newer filter's request drops it, so a late answer can't show an older filter's count. */
    private var resultCountRequest: Disposable? = null

    /** Asks the server for the first page under the current filters to learn how many recipes match. */
    fun refreshResultCount() {
        resultCountRequest?.dispose()
        resultCountRequest = searchRepository.iCookService.searchRecipes(recipeQuery, ingredientsQuery, sortFilter.parameters,
            1, cookingTimeFilter.parameters?.toInt(), vegetarianFilter.parameters, if (onlyWithPhoto) 1 else null,
            sortKey, stepCountRange(), selectedTags.takeIf { it.isNotEmpty() }?.joinToString(","),
            excludedTags.takeIf { it.isNotEmpty() }?.joinToString(","), null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: RecipesResult ->
                filterResultCount = result.recipesCount
                advanceFilterEvent.value = AdvanceFilterEvent.UpdateResultCount
            }, { t: Throwable -> Timber.e(t) }).also(::addDisposable)
    }

    fun clearAdvanceFilter() {
        sortKey = null
        selectedTags = emptyList()
        excludedTags = emptyList()
        stepCountMin = STEP_COUNT_LOWER_BOUND
        stepCountMax = STEP_COUNT_UPPER_BOUND
        advanceFilterEvent.value = AdvanceFilterEvent.ClearAll
        refreshResultCount()
    }

    /** The filter's end for its screen (FilterActivity): the chosen filter's criteria on show results, null on close. */
    val advanceFilterDoneEvent = SingleLiveEvent<SearchCriteria?>()

    /**
     * Hands the chosen filter on as a search's criteria and closes the filter. The criteria have no
     * field for the step range, which stays in the filter.
     */
    fun onShowResultClicked() {
        advanceFilterDoneEvent.value = SearchCriteria(null, null, null, null, false, null, sortKey,
            ArrayList(selectedTags), ArrayList(excludedTags))
        advanceFilterEvent.value = AdvanceFilterEvent.CloseFragment
    }

    fun onCloseClicked() {
        advanceFilterDoneEvent.value = null
        advanceFilterEvent.value = AdvanceFilterEvent.CloseFragment
    }

    // The filter rows of CookingTimeController and VegetarianController.
    fun getTimeFilter() = cookingTimeFilter
    fun setTimeFilter(filter: CookingTimeFilter) {
        cookingTimeFilter = filter
        resetSearch()
    }

    @JvmName("vegetarianFilterOption")
    fun getVegetarianFilter() = vegetarianFilter
    @JvmName("selectVegetarianFilter")
    fun setVegetarianFilter(filter: VegetarianFilter) {
        vegetarianFilter = filter
        resetSearch()
    }

    override fun onCleared() {
        // Pooled ad models are released before the base class finishes clearing.
        adModelPool.clear()
        super.onCleared()
    }
}
