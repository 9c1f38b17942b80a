/*
 * Holds the market tab's state: on creation it loads categories through the injected repository's
 * market service, fills items on the main thread and reports success or failure through
 * stateLiveData. Click handlers push one-off navigation events into singleEvent, and every
 * subscription goes through addDisposable.
 */
package com.dalnorix.icook.market

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MarketTabVM : BaseViewModel(), KoinComponent {
  private val page = 1
  /** The market categories; pager page i + 1 shows items[i]. */
  val items = ArrayList<MarketCategory>()
  val productRelay: BehaviorRelay<Any> = BehaviorRelay.create()
  val selectionRelay: BehaviorRelay<Any> = BehaviorRelay.create()
  val stateLiveData = MutableLiveData<Any>()
  val singleEvent = SingleLiveEvent<Any>()

  /**
   * Koin's inject() defers resolution, so the repository is looked up on first use, here from
   * loadCategories during init.
   */
  private val repositoryLazy: Lazy<MarketRepository> = inject()
  private val repository: MarketRepository
    get() = repositoryLazy.value

  init {
    // combineLatest emits nothing until both relays have received a value, then pairs the newest
    // of each on every later emission.
    addDisposable(Observable.combineLatest(productRelay, selectionRelay, BiFunction<Any, Any, Pair<Any, Any>> { first, second ->
      first to second
    }).subscribe({ }, { it.printStackTrace() }))

    // react to sign-in state changes
    addDisposable(SignInUpUtils.entryPointRelay
      .observeOn(AndroidSchedulers.mainThread())
      .filter { it.isNotEmpty() }
      .subscribe({ }, { it.printStackTrace() }))

    loadCategories(forceRefresh = false)
  }

  /**
   * Loads the market categories, retrying on connection errors.
   */
  fun loadCategories(forceRefresh: Boolean) {
    // Work runs on the io scheduler but results arrive on the main thread, which LiveData.value
    // requires, and which keeps items mutated on one thread.
    addDisposable(repository.marketService.getMarketCategories(forceRefresh)
      .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // Replaced rather than appended, so overlapping loads never duplicate categories.
        items.clear()
        items.addAll(it.categories)
        stateLiveData.value = MarketCategoryData.NotifyCategoriesDataChanges
      }, {
        stateLiveData.value = MarketCategoryData.Error(it)
      }))
  }

  /** Loads the categories again from scratch. */
  fun reload() {
    // Empties the list at once, but observers hear of it only when stateLiveData is set after the
    // reload succeeds or fails.
    items.clear()
    loadCategories(forceRefresh = true)
  }

  fun onShoppingListClicked() {
    singleEvent.value = MarketCategoryEvent.ShowOrderPage
  }

  fun onSearchClicked() {
    singleEvent.value = MarketCategoryEvent.ShowSearchPage
  }
}
