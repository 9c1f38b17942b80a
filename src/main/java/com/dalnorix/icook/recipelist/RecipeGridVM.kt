package com.dalnorix.icook.recipelist

import androidx.lifecycle.MutableLiveData
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Pages through one recipe list chosen by listType and publishes each fetch result as a one-shot
 * event; page is the next page to request.
 */
class RecipeGridVM : BaseViewModel(), KoinComponent {
    var listType = "popular"
    /** The tag of the "hashtag" list. */
    var hashtag = ""

    private val loading = AtomicBoolean(false)
    private var fetchDisposable: Disposable? = null
    var page = 1
    val recipes = arrayListOf<Recipe>()
    val responseLiveData = MutableLiveData<EventWraper<RecipeResponse>>()
    val itemChangedEvent = SingleLiveEvent<Int>()

    private val repository: RecipeGridRepository by inject()
    val prefDaemon: PrefDaemon by inject()
    val adLoader: RecipesAdLoader by inject()

    // The screen compares this with the stored ad-free state on resume and resets the ad units when it changed.
    var adFree: Boolean = prefDaemon.isAdFree()
    val adModelPool: AdModelPool = AdModelPool(object: AdModelPool.AdModelProvider {
        override fun createModel(position: Int, configKey: String): EpoxyModel<*> {
            val adWrapV3 = AdWrapV3(
                adLoader,
                configKey = configKey
            )

            // The id joins the list position with the ad's unique id, and the span override makes
            // the ad fill a whole row.
            return RecipesHybridAdViewModel_()
                .id("${position}:ad${adWrapV3.stateKey()}")
                .adWrapV3(adWrapV3)
                .adReadyListener(object : AdWrapV3.OnAdReadyListener {
                    override fun onAdReady() {
                        // re-key the slot so the list rebinds it once the ad is loaded; the pooled
                        // model may already be in the list, where its id can't change, so the slot
                        // gets a new model for the same ad
                        adModelPool.replaceModel(position, RecipesHybridAdViewModel_()
                            .id("$position:${adWrapV3.stateKey()}")
                            .adWrapV3(adWrapV3)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount })
                        itemChangedEvent.postValue(position)
                    }
                })
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        }
    })

    init {
        clearables.add(adModelPool)
    }

    fun fetchRecipeList() {
        Timber.d("fetchRecipeList()")
        // Only one fetch runs at a time: a call made while another is loading returns at once and
        // requests nothing.
        if (!loading.compareAndSet(false, true)) {
            return
        }
        repository
            .cookService
            .value
            .let {
                // Any unrecognised listType falls back to the popular list.
                when (listType) {
                    "popular" -> it.getPopularRecipes(page)
                    "latest" -> it.getLatestRecipes(page)
                    "editor_selected" -> it.getEditorSelectedRecipes(page)
                    "hashtag" -> it.getHashtagRecipes(page, hashtag)
                    else -> it.getPopularRecipes(page)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen(
                RetryConditionFactor.whenConnectionError(3, 500)
            )
            .doAfterTerminate(::finishLoading)
            .subscribe(::onRecipeListFetched, ::onRecipeListFetchError)
            .let {
                fetchDisposable = it
                addDisposable(it)
            }
    }

    private fun finishLoading() {
        loading.set(false)
    }

    fun resetAdUnit() {
        adModelPool.clear()
    }

    fun reset() {
        fetchDisposable?.dispose()
        finishLoading()
        page = 1
        recipes.clear()
        adModelPool?.clear()
        // Reset is emitted before the first page is requested, so observers clear the list before
        // new recipes arrive.
        responseLiveData.setValue(EventWraper(RecipeResponse.Reset))
        fetchRecipeList()
    }

    private fun onRecipeListFetched(result: RecipesResult) {
        // Page advances only while it is within totalPages (recipes_count over the page size). With
        // totalPages 3 it goes 1, 2, 3, 4 and then stays at 4.
        val pageSize = result.pageMaxItems ?: result.recipes.size
        val totalPages = if (pageSize > 0) (result.recipesCount + pageSize - 1) / pageSize else 0
        val hasMore = page < totalPages
        if (page <= totalPages) {
            page += 1
        }
        responseLiveData.setValue(
            if (result.recipes.isEmpty()) {
                EventWraper(RecipeResponse.Empty)
            } else {
                // The fetched page joins the pages before it; the event gets its own copy of the
                // whole list, which the screen shows in place of the last.
                recipes.addAll(result.recipes)
                EventWraper(RecipeResponse.Recipes(ArrayList(recipes), hasMore))
            }
        )
    }

    private fun onRecipeListFetchError(t: Throwable) {
        responseLiveData.setValue(EventWraper(RecipeResponse.Error()))
    }

    sealed class RecipeResponse {
        object Reset: RecipeResponse()
        class Recipes(recipes: ArrayList<Recipe>, val hasMore: Boolean): RecipeResponse() {
            val recipes: List<Recipe> = recipes
        }
        class Error: RecipeResponse()
        object Empty: RecipeResponse()
    }
}
