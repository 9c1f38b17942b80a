/*
 * Serves as the callbacks of CollectionSelectorVM as one function object, with the behaviour
 * picked by kind. Kind 0 is a boolean gate, kind 1 takes a newly created collection, kind 2 resets
 * the view model, and any other kind folds a loaded page of collections into it. The page handler
 * updates loadedIds, pendingCollectionId, collections and page before posting to collectionLoaded,
 * so observers see the appended list. Kind 0 returns a Boolean; every other kind returns Unit.
 */
package app.collections.callbacks

import android.os.Looper
import com.dalnorix.icook.collections.CollectionSelectorVM
import com.dalnorix.icook.network.CollectionResult
import com.dalnorix.icook.network.CollectionsResult

// Callbacks of CollectionSelectorVM, chosen by kind.
class AdLog(
    private val vm: CollectionSelectorVM,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                // True only for a signed-in user with a non-null cursorId and recipeToggled unset.
                event as Unit; return !vm.isGuest && vm.cursorId != null && !vm.recipeToggled
            }
            1 -> {
                val data = event as CollectionResult
                // A new collection goes to index 1 when the list has items, so the first entry
                // stays on top; an empty list takes it at index 0, because add(1, …) would throw
                // there.
                if (vm.collections.isEmpty()) {
                    vm.collections.add(data.collection)
                } else {
                    vm.collections.add(1, data.collection)
                }
                vm.collectionsChanged.postValue(data.collection)
            }
            2 -> {
                event as Unit; vm.reset()
            }
            else -> {
                val data = event as CollectionsResult
                vm.isLoading.set(false)
                for (k in data.collections) {
                    if (k.recipeInCollection) {
                        vm.loadedIds.add(k.id)
                    }
                    if (k.isSticky) {
                        vm.pendingCollectionId = k.id
                        if (vm.selectionMode == 1 && !vm.isGuest && !k.recipeInCollection) {
                            vm.cursorId?.let {
                                val cursorId = it.toInt()
                                val mgr = vm.guestSaveMgr
                                // The guest save manager is loaded synchronously only off the main
                                // thread; on the main thread an unloaded manager is checked as it
                                // stands.
                                if (!mgr.loaded && Looper.myLooper() != Looper.getMainLooper()) {
                                    mgr.ensureLoaded()
                                }
                                if (mgr.savedIds.contains(cursorId)) {
                                    vm.pendingChange = true
                                    k.recipeInCollection = true
                                }
                            }
                        }
                        // With selectionMode 1 and isSaved false, a sticky collection is marked as
                        // holding the recipe whatever the check above found.
                        if (vm.selectionMode == 1 && !vm.isSaved) {
                            k.recipeInCollection = true
                        }
                    }
                }
                vm.collections.addAll(data.collections)
                // Last page when the response is empty or the total is reached: with
                // collectionsCount 25 and 20 held after the append, page is incremented; with 25
                // held, paging stops.
                val lastPage = data.collections.isEmpty() || data.collectionsCount <= vm.collections.size
                if (!lastPage) {
                    vm.page += 1
                }
                vm.collectionLoaded.postValue(lastPage)
            }
        }
        return Unit
    }
}
