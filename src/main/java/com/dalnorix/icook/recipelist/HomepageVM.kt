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
import com.dalnorix.icook.models.Story
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.context.GlobalContext

class HomepageVM : BaseViewModel() {
    var pageCursor: String? = null

    private val homepageRepository by lazy { GlobalContext.get().get<HomepageRepository>() }
    private val recipesAdLoader by lazy { GlobalContext.get().get<RecipesAdLoader>() }

    var isEnd = false
    // The Epoxy controller reads the stories on its build thread while a page joins them here.
    val items = java.util.concurrent.CopyOnWriteArrayList<Story>()
    var page = 1

    /**
     * The state variable for indicating whether data is updating the whole data set.
     */
    val isRefreshing = AtomicBoolean(false)

    /**
     * Computed once at construction, so with page = 1 this is 2, and it does not follow later
     * changes to page.
     */
    var pageLimit = page * 2

    /**
     * The state variable for indicating whether data is loading the next page.
     */
    val isLoading = AtomicBoolean(false)

    val liveData = MutableLiveData<HomepageResponse>()
    val pageEvents = SingleLiveEvent<Int>()
    val adModelPool: AdModelPool = AdModelPool(object :
        AdModelPool.AdModelProvider {
        override fun createModel(
            position: Int,
            configKey: String
        ): EpoxyModel<*> {
            val adWrap = AdWrapV3(recipesAdLoader, configKey)
            return RecipesHybridAdViewModel_().apply {
                // The id is keyed by position, so each ad slot gets its own model id.
                id("$position:ad")
                adWrapV3(adWrap)
                spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                adReadyListener(object : AdWrapV3.OnAdReadyListener {
                    override fun onAdReady() {
                        // The slot's model may already be in the list, where its id can't
                        // change, so the slot gets a new model for the same ad.
                        adModelPool.let {
                            it.replaceModel(position, RecipesHybridAdViewModel_()
                                .id("$position:${adWrap.stateKey()}")
                                .adWrapV3(adWrap)
                                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount })
                        }

                        // Emits the slot position so the observer can update only that item.
                        pageEvents.postValue(position)
                    }
                })
            }
        }
    })

    init {
        clearables.add(adModelPool)

        // Account preference changes reload the homepage as a refresh, but are dropped if a load
        // is already running.
        addDisposable(
            AccountPreferences.vipPubStatus
                .subscribe { loadHomepage(true) }
        )
        // The first load is not a refresh, and pageCursor is still null here.
        loadHomepage(false)
    }

    fun loadHomepage(refresh: Boolean) {
        // Only one request runs at a time: a call made while another is in flight returns at once,
        // and the flag is cleared on success or error.
        if (!isLoading.compareAndSet(false, true)) return
        addDisposable(
            homepageRepository.cookService.getHomepage(refresh, if (refresh) null else pageCursor)
                .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
                .subscribeOn(Schedulers.io())
                .doOnTerminate { isLoading.compareAndSet(true, false) }
                .subscribe(
                    {
                        // The stories join the list (a refresh replaces it) and the next request
                        // continues from the returned cursor; no cursor means the feed has ended.
                        if (refresh) items.clear()
                        items.addAll(it.stories)
                        pageCursor = it.cursor
                        isEnd = it.cursor.isNullOrEmpty()
                        liveData.postValue(HomepageResponse.NotifyRecipesChanged(isEnd))
                    },
                    { liveData.postValue(HomepageResponse.Error(it)) }
                )
        )
    }

    sealed class HomepageResponse {
        data class NotifyRecipesChanged(val isEnd: Boolean) : HomepageResponse()
        data class Error(val throwable: Throwable?) : HomepageResponse()
        object LaunchVIPLanding : HomepageResponse()
    }
}
