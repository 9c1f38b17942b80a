package com.dalnorix.icook.collections

import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.mvvm.SingleLiveEvent
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CollectionRecipeVM : BaseViewModel(),KoinComponent {

  private val prefDaemon: PrefDaemon by inject()
  private val adLoader : CollectionAdLoader by inject()
  private val bookmarkRepository: BookmarkRepository by inject()
  val loadingEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val refreshEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val errorEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val emptyEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val recipesEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val pageEvent: SingleLiveEvent<Int> = SingleLiveEvent()
  val finishEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val navigateEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val shareEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val bookmarkEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val messageEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val dialogEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val scrollEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val selectEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val toastEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val progressEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val retryEvent: SingleLiveEvent<Any> = SingleLiveEvent()

  val clearEvent:SingleLiveEvent<Any> = SingleLiveEvent()
  val updateEvent: SingleLiveEvent<Any> = SingleLiveEvent()

  val adReadyEvent: SingleLiveEvent<Any> = SingleLiveEvent()

  /**
   * Builds one ad model per list position. The id combines the position and the ad type, so a slot
   * whose type changes gets a new id.
   */
  private val adModelPool = AdModelPool(object : AdModelPool.AdModelProvider {
      override fun createModel(position: Int, configKey: String): EpoxyModel<*> {

        val adWrapV3 = AdWrapV3(adLoader, configKey)
        return SearchAdViewModelModel_().apply {
          id("$position:${adWrapV3.type}")
          adWrapV3(adWrapV3)
          adReady(object : AdWrapV3.OnAdReadyListener{
            override fun onAdReady() {
              // Re-key the model once the ad type is known
              id("$position:${adWrapV3.type}")
              // Posts the position so observers know which slot's ad became ready and can rebuild
              // it.
              adReadyEvent.value = position
            }
          })

        }
      }

    })

  var collectionId:Int = 0
  var collection: Collection? = null
  /**
   * Pages are 1-based; reload resets to 1.
   */
  var page: Int = 1
  var totalPages: Int = 0
  val recipes: ArrayList<Any> = arrayListOf()

  private val loading: AtomicBoolean = AtomicBoolean(false)

  var cursor : Int? = null

  var keyword: String = ""

  var searchQuery: String = ""
  var sortOrder: String = "listed_at"


  override fun onCleared() {
    adModelPool.clear()
    super.onCleared()
  }

  fun loadPage() {
    // Only one request runs at a time. A call made while loading returns at once and does nothing.
    if (!loading.compareAndSet(false, true)) return

    val disposable = bookmarkRepository.fetchCollectionRecipes(collectionId, page, sortOrder).subscribe(
      { result ->
        loading.set(false)
        // The flag is cleared before the event is posted, so an observer may call loadPage from
        // its handler.
        recipesEvent.value = result
      },
      { error ->
        loading.set(false)
        errorEvent.value = error
      }
    )
    addDisposable(disposable)
  }

  fun reload() {
    recipes.clear()
    page = 1
    // Forcing the flag off lets reload start a request even while an earlier one is still in
    // flight.
    loading.set(false)
    loadPage()
  }


}
