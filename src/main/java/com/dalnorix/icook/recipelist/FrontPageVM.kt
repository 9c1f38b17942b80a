/*
 * Holds a recipe front page's state: stories, a paged recipe list loaded for recipeType, and a
 * pool of ad models. On creation and on refresh it loads the stories and the first recipe page
 * together. After that, loadNextPage fetches later pages one at a time, and recipesChanged posts a
 * NotifyRecipesChanged after each append. The fetching flag is shared by both load paths, and
 * page, the next page to request, advances only on success. When an ad finishes loading, its slot
 * gets a new model and adReadyEvent sends the slot index.
 */
package com.dalnorix.icook.recipelist

import androidx.lifecycle.MutableLiveData
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.StoriesResult
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class FrontPageVM(private val recipeType: String) : BaseViewModel() {

    private class RefreshData(val stories: StoriesResult, val recipes: RecipesResult)

    /**
     * Recipes appended across pages; getRecipes hands out this same list, so callers see later
     * appends and the clear in refresh.
     */
    private val recipes = mutableListOf<Any>()
    var refreshing = false
    var isLoggedIn = false
    val stories = mutableListOf<Any>()
    /**
     * Next page to request; it starts at 1 and rises by one after each successful load, so it
     * stays 1 until the first page has arrived.
     */
    var page = 1
    var perPage = 1
    var hasMore = true
    val adRefreshing = AtomicBoolean(false)
    var prefetchSize = perPage * 2
    /**
     * Guard shared by both load paths: fetchRecipes skips while it is set, and the combined load
     * sets it without checking.
     */
    private val fetching = AtomicBoolean(false)
    private var recipesDisposable: Disposable? = null

    private val repository: FrontPageRepository by inject()
    private val adLoader: RecipesAdLoader by inject()
    val eventLiveData = SingleLiveEvent<FrontPageEvent>()
    val recipesChanged = MutableLiveData<FrontPageData>()
    val adReadyEvent = SingleLiveEvent<Int>()

    private var adModelPool: AdModelPool? = null
    init {
        adModelPool = AdModelPool(object : AdModelPool.AdModelProvider {
            override fun createModel(index: Int, configKey: String): EpoxyModel<*> {
                val adWrap = AdWrapV3(adLoader, configKey)
                // Each slot first gets the id "index:ad"; its span is half the grid except in a
                // 2-span grid, which gives the full 2, e.g. 4 spans give 2 and 6 give 3.
                return RecipesHybridAdViewModel_()
                    .id("$index:ad")
                    .adWrapV3(adWrap)
                    .spanSizeOverride { totalSpanCount, _, _ ->
                        if (totalSpanCount != 2) totalSpanCount / 2 else 2
                    }
                    .adReadyListener(object : AdWrapV3.OnAdReadyListener {
                        override fun onAdReady() {
                            // Ad 載入完成時更新 ID: the slot's model may already be in the list,
                            // where its id can't change, so the slot gets a new model for the ad.
                            adModelPool?.replaceModel(index, RecipesHybridAdViewModel_()
                                .id("$index:${adWrap.stateKey()}")
                                .adWrapV3(adWrap)
                                .spanSizeOverride { totalSpanCount, _, _ ->
                                    if (totalSpanCount != 2) totalSpanCount / 2 else 2
                                })

                            adReadyEvent.value = index
                        }
                    })
            }
        })
        clearables.add(adModelPool!!)

        addDisposable(AccountPreferences.vipPubStatus
            .subscribe {
                // The flag follows every status emitted, so it is cleared again on logout.
                isLoggedIn = it is AccountPreferences.AccountStatus.LoginStatus
            })

        fetchStoriesAndRecipes(false)
        fetchRecipes()
    }

    private fun fetchRecipes() {
        // Returns at once while any load runs, so repeated scroll triggers start at most one
        // request.
        if (!fetching.compareAndSet(false, true)) return

        addDisposable(
            repository.loadRecipes(recipeType, page)
                .doFinally { fetching.set(false) }
                .subscribeOn(Schedulers.io())
                .subscribe(this::acceptRecipesResult, this::acceptRecipesError).also { recipesDisposable = it }
        )
    }

    private fun acceptRecipesResult(result: RecipesResult) {
        // Results arrive on an io thread, hence postValue below; page advances first so the next
        // call asks for the following page.
        page++
        recipes.addAll(result.recipes)

        // Example: recipesCount 45 with 40 loaded posts false; with 45 loaded, or if nothing has
        // loaded, it posts true.
        if (recipes.isNotEmpty() && result.recipesCount > recipes.size) {
            recipesChanged.postValue(FrontPageData.NotifyRecipesChanged(false))
        } else {
            recipesChanged.postValue(FrontPageData.NotifyRecipesChanged(true))
        }
    }

    private fun acceptRecipesError(e: Throwable) {
        Timber.d(e)
        // only errors of the first page are reported
        if (page == 1) {
            // page only advances on success, so 1 here means no page has loaded yet.
            eventLiveData.postValue(FrontPageEvent.Error(e))
        }
    }

    private fun fetchStoriesAndRecipes(isForceNetwork: Boolean) {
        // This load starts even while a page fetch runs, and it keeps fetchRecipes blocked until
        // it ends.
        fetching.set(true)
        val storiesSource = repository.fetchHomePage(isForceNetwork)
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .subscribeOn(Schedulers.io())
            .toObservable()
        val recipeSource = repository.loadRecipes(recipeType, page)
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .subscribeOn(Schedulers.io())
            .toObservable()

        // combineLatest emits only after both sources have given a value, so each RefreshData
        // carries both.
        val zip = Observable.combineLatest(storiesSource, recipeSource) { r1,
                                                                          r2 -> RefreshData(r1, r2) }

        // doOnTerminate clears the guard on completion or error but not on disposal; the stored
        // disposable lets refresh cancel this load.
        addDisposable(zip.doOnTerminate { fetching.set(false) }
            .subscribe(this::acceptRefreshResult, this::acceptRefreshError).also { recipesDisposable = it })
    }

    private fun acceptRefreshResult(data: RefreshData) {
        // After the first combined load, page becomes 2, which lets loadNextPage start fetching.
        page++
        stories.addAll(data.stories.stories)
        recipes.addAll(data.recipes.recipes)
        recipesChanged.postValue(FrontPageData.NotifyRecipesChanged(false))
    }

    private fun acceptRefreshError(e: Throwable) {
        Timber.d(e)
        eventLiveData.postValue(FrontPageEvent.Error(e))
    }

    fun onPostDishClicked() {
        eventLiveData.value = FrontPageEvent.BtnPostDishClicked
    }

    fun loadNextPage() {
        // page 1 is loaded together with the stories
        if (page != 1) {
            fetchRecipes()
        }
    }

    fun refresh() {
        adRefreshing.set(false) // 🔥 重製 AdRefresh 狀態
        adModelPool?.clear()    // 🔥 清除舊廣告
        page = 1
        stories.clear()
        // Disposing before the clear keeps a pending load from appending to the emptied list, and
        // the page reset above makes the new load request page 1.
        recipesDisposable?.dispose()
        recipes.clear()
        fetchStoriesAndRecipes(true)
    }

    fun getRecipes(): MutableList<Any> {
        return recipes
    }

    fun getAdModelPool(): AdModelPool? {
        return adModelPool
    }

}
