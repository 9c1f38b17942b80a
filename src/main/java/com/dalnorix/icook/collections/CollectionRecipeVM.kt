package com.dalnorix.icook.collections

import com.airbnb.epoxy.EpoxyModel
import app.collections.callbacks.CollectionRecipeVMCallback
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.ad.AdModelPool
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.CollectionsField
import com.dalnorix.icook.models.Recipe
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.dalnorix.icook.mvvm.SingleLiveEvent
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CollectionRecipeVM : BaseViewModel(),KoinComponent {

  val prefDaemon: PrefDaemon by inject()
  private val adLoader : CollectionAdLoader by inject()
  val bookmarkRepository: BookmarkRepository by inject()
  @JvmField val loadingEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  @JvmField val refreshEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val errorEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val emptyEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val recipesEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val pageEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val finishEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  @JvmField val navigateEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val shareEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val bookmarkEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val messageEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val dialogEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val scrollEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val selectEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val toastEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  val progressEvent: SingleLiveEvent<Any> = SingleLiveEvent()
  @JvmField val retryEvent: SingleLiveEvent<Any> = SingleLiveEvent()

  val clearEvent:SingleLiveEvent<Any> = SingleLiveEvent()
  val updateEvent: SingleLiveEvent<Any> = SingleLiveEvent()

  val adReadyEvent: SingleLiveEvent<Any> = SingleLiveEvent()

  /**
   * Builds one ad model per list position. The id combines the position and the ad type, so a slot
   * whose type changes gets a new id.
   */
  val adModelPool: AdModelPool = AdModelPool(object : AdModelPool.AdModelProvider {
      override fun createModel(position: Int, configKey: String): EpoxyModel<*> {

        val adWrapV3 = AdWrapV3(adLoader, configKey)
        return SearchAdViewModelModel_().apply {
          id("$position:${adWrapV3.adType}")
          setAdWrapV3(adWrapV3)
          listener(object : AdWrapV3.OnAdReadyListener{
            override fun onAdReady() {
              // Re-key the slot once the ad type is known. This model may already be in the list,
              // where its id can't change, so the slot gets a new model for the same ad.
              adModelPool.replaceModel(position, SearchAdViewModelModel_().apply {
                id("$position:${adWrapV3.adType}")
                setAdWrapV3(adWrapV3)
              })
              // Posts the position so observers know which slot's ad became ready and can rebuild
              // it.
              adReadyEvent.value = position
            }
          })

        }
      }

    })

  @JvmField var collectionId:Int = 0
  @JvmField var collection: Collection? = null
  /**
   * Pages are 1-based; reload resets to 1.
   */
  @JvmField var page: Int = 1
  @JvmField var totalPages: Int = 0
  @JvmField val recipes: ArrayList<Recipe> = arrayListOf()

  @JvmField val loading: AtomicBoolean = AtomicBoolean(false)

  private var pageDisposable: Disposable? = null

  var cursor : Int? = null

  var keyword: String = ""

  @JvmField var searchQuery: String = ""
  var sortOrder: String = "listed_at"


  override fun onCleared() {
    adModelPool.clear()
    super.onCleared()
  }

  fun loadPage() {
    // Only one request runs at a time. A call made while loading returns at once and does nothing.
    if (!loading.compareAndSet(false, true)) return

    // The events are LiveData values, set on the main thread.
    val disposable = bookmarkRepository.fetchCollectionRecipes(collectionId, page, sortOrder).observeOn(AndroidSchedulers.mainThread()).subscribe(
      { result ->
        // CollectionRecipeVMCallback kind 0 clears the flag, appends the page and posts on
        // refreshEvent whether it was the last one.
        CollectionRecipeVMCallback(this, 0).invoke(result)
      },
      { error ->
        loading.set(false)
        errorEvent.value = error
      }
    )
    pageDisposable = disposable
    addDisposable(disposable)
  }

  fun reload() {
    pageDisposable?.dispose()
    recipes.clear()
    page = 1
    // The earlier request is disposed, and forcing the flag off lets reload start a new one.
    loading.set(false)
    loadPage()
  }

  /** The collection the name editor renames: this screen's. */
  val currentCollectionId: Int? get() = collectionId

  /**
   * Renames this collection at the server (a one-element collections update); the new name then
   * goes to pageEvent, which retitles the screen and hands it on to the collection list.
   */
  fun requestRenameCollection(name: String) {
    val field = CollectionField(collectionId, name)
    val body = Gson().toJson(CollectionsField(arrayListOf(field)))
      .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    addDisposable(bookmarkRepository.getCookService().updateCollections(body)
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        keyword = name
        pageEvent.value = field
      }, { error -> CollectionRecipeVMCallback(this, 2).invoke(error) }))
  }

  /** Creates a collection at the server and hands it to the collection list. */
  fun requestCreateCollection(name: String) {
    addDisposable(bookmarkRepository.getCookService().createCollection(name)
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe({ CollectionListFragment.errorRelay.accept(it.collection) },
        { error -> CollectionRecipeVMCallback(this, 2).invoke(error) }))
  }


}
