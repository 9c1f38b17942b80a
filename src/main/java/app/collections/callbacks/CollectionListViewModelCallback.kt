/*
 * Performs the view model's own reactions to repository results: one instance wraps the view model
 * and a kind, and invoke returns whatever that kind's branch produces. Branches fill or update
 * loadedItems or displayItems, clear loadStarted, and announce the outcome through
 * listLoadedEvent, guestChangedEvent or guestRemovedEvent.
 */
package app.collections.callbacks

import app.livedata.ObjectUtils
import com.dalnorix.icook.collections.CollectionListVM
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.network.CollectionResult
import com.dalnorix.icook.network.CollectionsResult
import timber.log.Timber

/**
 * Handles the results observed by [CollectionListVM]; [kind] selects the handler.
 */
class CollectionListViewModelCallback(
    private val vm: CollectionListVM,
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(p1: Any) = when (kind) {
        0 -> {
            // Kind 0 yields true only for users who are not VIP.
            !(vm.prefDaemon.isVip())
        }
        1 -> {
            // Kind 1 appends a page and advances the page counter. While hasMore is true, the
            // first sticky item becomes vm.collection and hasMore is then cleared, so that scan
            // runs at most once until hasMore is set again.
            val data = p1 as CollectionsResult
            vm.loadStarted.set(false)
            vm.page++
            data.collectionsCount
            val items = vm.loadedItems
            items.addAll(data.collections)
            if (vm.hasMore) {
                for (i in items.indices) {
                    if (items[i].isSticky) {
                        vm.collection = items[i]
                        break
                    }
                }
                vm.hasMore = false
            }
            // The list ends when a page comes back empty or the loaded count reaches the reported
            // total; for example, a total of 25 with 25 items loaded gives isEnd true.
            val isEnd = data.collections.isEmpty() || data.collectionsCount <= items.size
            vm.listLoadedEvent.postValue(
                CollectionListVM.CollectionListResponse.NotifyDataChanged(isEnd)
            )
        }
        2 -> {
            val data = p1 as Throwable
            Timber.d(data)
            vm.guestChangedEvent.postValue(data)
        }
        3 -> {
            val data = p1 as List<*>
            vm.loadStarted.set(false)
            // Kind 3 replaces displayItems with the emitted list and reports an ended list.
            vm.displayItems = data as MutableList<Collection>
            vm.listLoadedEvent.setValue(
                CollectionListVM.CollectionListResponse.NotifyDataChanged(true)
            )
        }
        4 -> {
            val data = p1 as Throwable
            Timber.d(data)
            // Kind 4 logs the failure, clears loadStarted and still reports an ended list.
            vm.loadStarted.set(false)
            vm.listLoadedEvent.setValue(
                CollectionListVM.CollectionListResponse.NotifyDataChanged(true)
            )
        }
        5 -> {
            val data = p1 as CollectionResult
            with(vm) {
                // Kind 5 inserts the new collection at index 1, or as the only item when the list
                // is empty.
                if (loadedItems.isEmpty()) {
                    loadedItems.add(data.collection)
                } else {
                    // Keep the first item at the top
                    loadedItems.add(1, data.collection)
                }
                ObjectUtils.postEmptyEvent(guestRemovedEvent)
            }
        }
        6 -> {
            val data = p1 as Unit
            // Kind 6 and any other unlisted kind expect Unit and just reload.
            vm.reload()
        }
        else -> {
            val data = p1 as Unit
            vm.reload()
        }
    }
}
