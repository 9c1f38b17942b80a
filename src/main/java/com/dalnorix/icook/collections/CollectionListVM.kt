/*
 * Loads the user's saved collections one page at a time and reports progress through one-shot live
 * events. When the user is logged in, pages come from the bookmark repository and are appended to
 * loadedItems. As a guest, the locally saved recipes are read on the guest manager's scheduler and
 * replace displayItems. loadStarted gates loadCollections so that only one request runs at a time.
 * reload cancels the running request, resets paging and starts again from page one, while the
 * guest manager's save and unsave relays are watched from construction and turned into change
 * events.
 */
package com.dalnorix.icook.collections

import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.CollectionsResult
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CollectionListVM : BaseViewModel(), KoinComponent {

    // running list request, disposed on reload
    var loadDisposable: ConsumerSingleObserver<*>? = null

    var selectedCollection: Collection? = null

    private val prefDaemonLazy: Lazy<PrefDaemon> = inject()
    val prefDaemon: PrefDaemon get() = prefDaemonLazy.value
    private val bookmarkRepoLazy: Lazy<BookmarkRepository> = inject()
    private val guestSaveMgrLazy: Lazy<GuestSaveMgr> = inject()

    val listLoadedEvent = SingleLiveEvent<Boolean>()
    val guestChangedEvent = SingleLiveEvent<Unit>()
    val guestRemovedEvent = SingleLiveEvent<Any>()
    val collectionChangedEvent = SingleLiveEvent<Any>()
    val nameChangedEvent = SingleLiveEvent<Any>()
    val loginRequiredEvent = SingleLiveEvent<Any>()
    val recipeEvent = SingleLiveEvent<Any>()
    val errorEvent = SingleLiveEvent<Any>()
    val emptyEvent = SingleLiveEvent<Any>()
    val refreshEvent = SingleLiveEvent<Any>()

    /**
     * Read once at construction; the guest save filter below uses this snapshot, while
     * loadCollections checks the preference afresh on each call.
     */
    var loggedIn: Boolean = prefDaemon.isLoggedIn

    // debounces
    val loadStarted = AtomicBoolean(false)

    // bookmark request related data
    var page = 1
    var hasMore: Boolean = true
    var sortKey: String = "updated_at"

    // data
    val loadedItems = ArrayList<Collection>()
    var displayItems: List<Recipe> = listOf()

    init {
        // Save signals reach guestChangedEvent only while not logged in; the empty error handler
        // drops relay errors instead of passing them to RxJava's global error handler.
        addDisposable(
            guestSaveMgrLazy.value.saveRelay
                .filter { !loggedIn }
                .subscribe(
                    { guestChangedEvent.postValue(Unit) },
                    { }
                )
        )
        // Unsave signals are forwarded whatever the login state.
        addDisposable(
            guestSaveMgrLazy.value.unsaveRelay
                .subscribe(
                    { guestRemovedEvent.postValue(Unit) },
                    { }
                )
        )
    }

    fun loadCollections() {
        // A call made while a request is in flight returns here without doing anything.
        if (!loadStarted.compareAndSet(false, true)) return
        if (prefDaemon.isLoggedIn) {
            val observer = ConsumerSingleObserver<CollectionsResult>({ result ->
                loadedItems.addAll(result.collections)
                // Keeps the earlier selection when this page holds no sticky collection.
                selectedCollection = result.collections.find { it.isSticky } ?: selectedCollection
                if (loadedItems.isEmpty()) emptyEvent.postValue(Unit)
                loadDisposable = null
                // The fragment reads the event as "more pages remain"; the page advances so the
                // next load asks for the following one.
                hasMore = page < result.totalPage
                // For example, on page 2 of totalPage 3, hasMore becomes true and page becomes 3;
                // on page 3 of 3, hasMore becomes false and page becomes 4.
                page++
                loadStarted.set(false)
                listLoadedEvent.postValue(hasMore)
            }, {
                loadStarted.set(false)
                errorEvent.postValue(Unit)
            })
            bookmarkRepoLazy.value.fetchBookmarks(page, null, sortKey).subscribe(observer)
            // Kept both in the disposable set and in loadDisposable, so reload can cancel just
            // this request.
            addDisposable(observer)
            loadDisposable = observer
        } else {
            val guestSaveMgr = guestSaveMgrLazy.value
            val observer = ConsumerSingleObserver<List<Recipe>>({ list ->
                loadDisposable = null
                displayItems = list
                listLoadedEvent.postValue(false)
            }, {
                loadStarted.set(false)
                errorEvent.postValue(Unit)
            })
            // The Room read runs on guestSaveMgr.scheduler, off the main thread.
            SingleFromCallable(Callable { guestSaveMgr.getLocalBookmarks() })
                .subscribeOn(guestSaveMgr.scheduler)
                .subscribe(observer)
            addDisposable(observer)
            loadDisposable = observer
        }
    }

    // Refresh collection and load first page
    fun reload() {
        // Disposing the running observer stops a late result from being appended to the list that
        // is cleared below.
        loadDisposable?.let { DisposableHelper.dispose(it) }
        // reset request
        loadedItems.clear()
        page = 1
        // allow fetch
        loadStarted.set(false)
        hasMore = true
        loadCollections()
    }

    sealed class CollectionListResponse {

        data class NotifyDataChanged(val isEnd: Boolean) : CollectionListResponse()

        /**
         * ShowLoginDialog has no fields, so every instance equals every other and all of them
         * share one fixed hash code.
         */
        class ShowLoginDialog : CollectionListResponse() {
            override fun equals(other: Any?): Boolean = this === other || other is ShowLoginDialog

            override fun hashCode(): Int = 184105087

            override fun toString(): String = "ShowLoginDialog(entryPoint=save_show)"
        }
    }
}
