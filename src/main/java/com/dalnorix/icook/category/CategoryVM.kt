/*
 * Holds the paging state of one category's recipe list and fetches pages from ICookService through
 * CategoryRepository. The first load hands its success and failure to CategoryResultHandler with
 * codes 0 and 1, and later pages use codes 2 and 3. Loading starts during construction. An
 * AdModelPool builds full-width hybrid ad models per slot and, when an ad is ready, swaps in a
 * fresh model and posts that slot's position to scrollEvent. refresh resets to page 1, empties the
 * lists and the pool, posts Refreshing and loads again.
 */
package com.dalnorix.icook.category

import androidx.lifecycle.MutableLiveData
import app.category.callbacks.CategoryResultHandler
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.recipes.RecipesHybridAdViewModel_
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Category
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.CategoryResult
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CategoryVM(val categoryKey: String, val categoryId: Int, var sortOrder: String) : BaseViewModel(), KoinComponent {

    var category: Category? = null
    var hasMore = true
    var page = 1
    val isFetching = AtomicBoolean(false)
    val recipes = ArrayList<Recipe>()
    val categories = ArrayList<Category>()
    // The list CategoryResultHandler fills page by page: the recipes the controller shows.
    val adSlots: ArrayList<Recipe> get() = recipes

    val state = MutableLiveData<CategoryData>()
    val scrollEvent = SingleLiveEvent<Int>()

    private val repository: CategoryRepository by inject()
    val categoryRepository get() = repository
    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val prefDaemon: PrefDaemon by inject()

    private val adLoader: RecipesAdLoader by inject()
    /**
     * Read once at construction, so a later change in login state does not update it.
     */
    var adsEnabled = prefDaemon.isLoggedIn

    /**
     * Kotlin runs initializers in declaration order, so this starts before adPool is assigned;
     * results reach the handlers only later, through the main-thread scheduler.
     */
    init {
        this.loadCategory()
    }

    val adPool: AdModelPool? = AdModelPool(object : AdModelPool.AdModelProvider {
        // The id joins the slot position and the ad's state key, as in "3:" followed by the key
        // for slot 3.
        override fun createModel(position: Int, configKey: String): EpoxyModel<*> {
            val adWrap = AdWrapV3(adLoader, configKey)

            return RecipesHybridAdViewModel_()
                .id("$position:${adWrap.stateKey()}")
                .adWrapV3(adWrap)
                .adReadyListener(object : AdWrapV3.OnAdReadyListener {
                    override fun onAdReady() {
                        // Runs only after construction has finished, so adPool is already assigned
                        // by then. The slot's model may already be in the list, where its id can't
                        // change, so the slot gets a new model for the same ad.
                        adPool?.replaceModel(position, RecipesHybridAdViewModel_()
                            .id("$position:${adWrap.stateKey()}")
                            .adWrapV3(adWrap)
                            .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount })
                        // postValue lets this be called from any thread; observers receive the
                        // latest position on the main thread.
                        scrollEvent.postValue(position)
                    }
                })
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
        }
    }).also { this.clearables.add(it) }

    fun loadCategory() {
        // Requests the page currently in page for this categoryId and categoryKey, subscribing on
        // the io scheduler and delivering on the main thread.
        val disposable = repository.service.getCategory(this.categoryId, this.page, this.categoryKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CategoryResultHandler(this, 0), CategoryResultHandler(this, 1))
        // Registered with BaseViewModel so the request belongs to this view model.
        addDisposable(disposable)
    }

    /** A further page: CategoryResultHandler 2 adds its recipes, 3 reports its failure. */
    fun onFetchMoreSuccess(res: CategoryResult) = CategoryResultHandler(this, 2).invoke(res)

    fun onFetchMoreError(throwable: Throwable) = CategoryResultHandler(this, 3).invoke(throwable)

    /**
     * The values posted to state: Refreshing on reset, Info and Recipe results carrying whether
     * the data has ended, their errors, and a separate 403 case.
     */
    sealed class CategoryData() {
        object Refreshing : CategoryData()
        data class InfoData(val dataEnd: Boolean): CategoryData()
        data class InfoError(val throwable: Throwable): CategoryData()
        data class RecipeData(val dataEnd: Boolean): CategoryData()
        data class RecipeError(val exception: Throwable): CategoryData()
        object Error403: CategoryData()
    }

    /**
     * Resets the paging state before reloading, so the fetch starts again from page 1 with empty
     * lists.
     */
    fun refresh() {
        page = 1
        recipes.clear()
        categories.clear()
        adSlots.clear()
        adPool?.clear()
        // Refreshing is posted before the new request, so observers see the reset before any page
        // arrives.
        state.postValue(CategoryData.Refreshing)
        loadCategory()
    }
}
