package com.dalnorix.icook.collections

import android.os.Looper
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.CollectionsField
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.CollectionsResult
import com.dalnorix.icook.network.ICookService
import com.google.gson.Gson
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CollectionSelectorVM : BaseViewModel(), KoinComponent {
    val bookmarkRepository: BookmarkRepository by inject()
    private val service: ICookService by inject()
    val guestSaveMgr: GuestSaveMgr by inject()

    @JvmField
    val collectionsChanged = SingleLiveEvent<Any>()

    @JvmField
    val collectionLoaded = SingleLiveEvent<Any>()

    @JvmField
    val errorEvent = SingleLiveEvent<Any>()

    @JvmField
    val messageEvent = SingleLiveEvent<Any>()

    @JvmField
    val navigateEvent = SingleLiveEvent<Any>()

    @JvmField
    val dialogEvent = SingleLiveEvent<Any>()

    @JvmField
    val loadingEvent = SingleLiveEvent<Any>()

    /**
     * Set while a signed-in fetch is in flight. It is cleared when the fetch succeeds or fails,
     * or by reset, so later calls return early until then.
     */
    val isLoading = AtomicBoolean(false)
    var page = 1
    val loadedIds = arrayListOf<Int>()

    @JvmField
    var selectionMode = 0

    var isSaved = false
    var cursorId: Int? = null
    var isGuest = false

    var pendingCollectionId = -1
    var selectedCollectionId = 0
    var defaultCollectionId = -1
    var filterText = ""

    @JvmField
    val collections = arrayListOf<Collection>()

    private var currentObserver : ConsumerSingleObserver<CollectionsResult>? = null

    var recipeToggled = false

    var pendingChange = false

    /**
     * Guests get a single local collection built from their saved ids;
     * signed-in users load their bookmarks page by page.
     */
    fun loadCollections() {
        if (isGuest) {
            // Guests always get exactly one synthetic entry with id -1, rebuilt from scratch on
            // each call.
            collections.clear()
            val mgr = guestSaveMgr
            // Saved ids are loaded lazily, but never on the main thread
            if (!mgr.loaded && Looper.myLooper() != Looper.getMainLooper()) {
                mgr.ensureLoaded()
            }
            // The count is whatever savedIds holds now. On the main thread the ids are never
            // loaded here, so this may be stale.
            collections.add(
                Collection(
                    -1,
                    "",
                    filterText,
                    mgr.savedIds.size,
                    true,
                    true,
                    "",
                    isSaved,
                    false,
                    "",
                )
            )
            collectionLoaded.postValue(true)
            return
        }

        // Only the caller that flips false to true starts a fetch, so concurrent calls never start
        // a second request.
        if (!isLoading.compareAndSet(false, true)) return
        val observer = ConsumerSingleObserver<CollectionsResult>(
            { result ->
                // What the server holds of this recipe, so that on dismiss only the differences
                // are sent; a recipe not yet saved goes to the default (sticky) collection.
                for (k in result.collections) {
                    if (k.recipeInCollection) loadedIds.add(k.id)
                    if (k.isSticky) {
                        pendingCollectionId = k.id
                        if (selectionMode == 1 && !isSaved) k.recipeInCollection = true
                    }
                }
                collections.addAll(result.collections)
                isLoading.set(false)
                collectionLoaded.postValue(true)
            },
            { e ->
                e.printStackTrace()
                isLoading.set(false)
                errorEvent.postValue(e.message)
            }
        )
        // page and cursorId are sent as they stand; nothing in this method advances them.
        bookmarkRepository.fetchBookmarks(page, cursorId, "updated_at").subscribe(observer)

        addDisposable(observer)
        // Kept so reset can dispose this request before starting another.
        currentObserver = observer
    }

    fun reset() {
        // Order matters: the old request is disposed and isLoading cleared before loadCollections,
        // or its compareAndSet would reject the new fetch.
        currentObserver?.dispose()
        pendingChange = false
        recipeToggled = false
        isLoading.set(false)
        page = 1
        loadedIds.clear()
        collections.clear()
        loadCollections()
    }

    /** Set while the name editor works for this selector (it reads which list to act on). */
    var currentCollectionId: Int? = null

    /** A new collection from the name editor goes in under the default one, ticked for this recipe. */
    fun requestCreateCollection(name: String) {
        currentCollectionId = null
        addDisposable(service.createCollection(name).subscribe({ data ->
            data.collection.recipeInCollection = selectionMode == 1 && cursorId != null
            if (collections.isEmpty()) collections.add(data.collection) else collections.add(1, data.collection)
            collectionsChanged.postValue(data.collection)
        }, { errorEvent.postValue(it.message) }))
    }

    /** Renames the collection at the server (a one-element collections update), then in this list. */
    fun requestRenameCollection(name: String) {
        val id = currentCollectionId ?: return
        currentCollectionId = null
        val body = Gson().toJson(CollectionsField(arrayListOf(CollectionField(id, name))))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        addDisposable(service.updateCollections(body).subscribe({
            collections.firstOrNull { it.id == id }?.name = name
            collectionsChanged.postValue(Any())
        }, { errorEvent.postValue(it.message) }))
    }

    data class SaveAndRefreshFlagData(val isSaved: Boolean, val hasToRefreshCurrentCollection: Boolean)

    /**
     * Unsave events reload only for guests; signed-in users ignore them.
     */
    init {
        addDisposable(
            guestSaveMgr.unsaveRelay
                .filter { isGuest }
                .subscribe(
                    { loadCollections() },
                    { it.printStackTrace() }
                )
        )
    }
}
