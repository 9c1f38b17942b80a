package com.dalnorix.icook.market.list

import app.market.binding.MarketHomeCallback
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.market.MarketData
import com.dalnorix.icook.market.MarketEvent
import com.dalnorix.icook.market.MarketHomeResult
import com.dalnorix.icook.market.MarketRepository
import com.dalnorix.icook.market.RecommendedCategory
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

/**
 * The market home page (the first page of the MARKET tab): one homepage request, its result kept
 * in homeResult for MarketHomePageController, and the taps the controller reports as events.
 */
class MarketHomePageVM : BaseViewModel() {
    private val repository: MarketRepository by inject()

    var homeResult: MarketHomeResult? = null
    /** Cleared by pull-to-refresh before a forced reload. */
    var lastResult: MarketHomeResult? = null
    val marketData = SingleLiveEvent<MarketData>()
    val events = SingleLiveEvent<MarketEvent>()

    fun loadPage(forceRefresh: Boolean) {
        addDisposable(repository.marketService.getHomePage(forceRefresh)
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { lastResult = it }
            .subscribe(MarketHomeCallback(this, 0)::invoke, MarketHomeCallback(this, 1)::invoke))
    }

    fun onCategoryClick(category: RecommendedCategory) {
        events.value = MarketEvent.OpenLink("https://market.shop.example/categories/${category.id}")
    }
}
