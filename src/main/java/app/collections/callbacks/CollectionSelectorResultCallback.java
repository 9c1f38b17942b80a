/*
 * Handles the bookmark result after the collection selector saves, and chooses between a
 * navigate-and-refresh event and a dialog event on the selector view model. It checks the pending
 * and default collection ids against the id lists given at construction. It may first drop the
 * cursor id from the guest save manager. Both events are sent with postValue, so this callback can
 * run off the main thread.
 */
package app.collections.callbacks;

import com.dalnorix.icook.collections.BookmarkResult;
import com.dalnorix.icook.collections.CollectionSelectorVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionSelectorResultCallback implements Function1 {
    public final boolean bookmarked;
    public final boolean forceRefresh;
    public final CollectionSelectorVM vm;
    public final List selectedIds;
    public final List originalIds;

    public CollectionSelectorResultCallback(boolean bookmarked, boolean forceRefresh, CollectionSelectorVM vm, List selectedIds, List originalIds) {
        this.bookmarked = bookmarked;
        this.forceRefresh = forceRefresh;
        this.vm = vm;
        this.selectedIds = selectedIds;
        this.originalIds = originalIds;
    }

    @Override
    public final Object invoke(Object p1) {
        BookmarkResult result = (BookmarkResult) p1;
        // saved is true if the result reports saved or the bookmarked flag given at construction
        // is set.
        boolean saved = result.isSaved();
        if (!saved) {
            saved = this.bookmarked;
        }
        // The cursor id is removed from the guest save manager when a refresh is forced or nothing
        // ended up saved; a null cursor id skips the removal.
        if (this.forceRefresh || !saved) {
            CollectionSelectorVM vm = this.vm;
            Number obj = vm.getCursorId();
            if (obj != null) {
                int cursorId = obj.intValue();
                vm.getGuestSaveMgr().removeSavedId(cursorId);
            }
        }
        Integer pendingId = this.vm.getPendingCollectionId();
        boolean containsNewSelection = this.selectedIds.contains(pendingId);
        boolean containsOriginal = this.originalIds.contains(this.vm.getPendingCollectionId());
        Integer defId = this.vm.getDefaultCollectionId();
        boolean containsDefaultSelection = this.selectedIds.contains(defId);
        boolean containsDefaultOriginal = this.originalIds.contains(this.vm.getDefaultCollectionId());
        // If the pending id or the default id appears in either list, navigateEvent gets the
        // refresh data; otherwise only saved goes to dialogEvent.
        if (containsNewSelection || containsOriginal || containsDefaultSelection || containsDefaultOriginal) {
            boolean hasDefaultChanges = false;
            // hasDefaultChanges is true when the default id is in the selected list or the
            // original list. For example, default 7 with selected [3] and original [7] gives true;
            // with 7 in neither list it stays false.
            if (!containsDefaultSelection) {
                Integer defaultId = this.vm.getDefaultCollectionId();
                if (!this.originalIds.contains(defaultId)) {
                    hasDefaultChanges = false;
                } else {
                    hasDefaultChanges = true;
                }
            } else {
                hasDefaultChanges = true;
            }
            CollectionSelectorVM.SaveAndRefreshFlagData refreshData = new CollectionSelectorVM.SaveAndRefreshFlagData(saved, hasDefaultChanges);
            this.vm.navigateEvent.postValue(refreshData);
        } else {
            this.vm.dialogEvent.postValue(saved);
        }
        return Unit.INSTANCE;
    }
}
