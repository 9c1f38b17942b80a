/*
 * Click listener for the collection list screen. It forwards each click, with the view model and
 * the clicked view, to one of five CollectionListController handlers chosen by kind.
 */
package app.collections.callbacks;

import android.view.View;

import com.dalnorix.icook.collections.CollectionListController;
import com.dalnorix.icook.collections.CollectionListVM;

public final class CollectionListClickListener implements View.OnClickListener {
    public final int kind;
    public final CollectionListVM vm;

    public CollectionListClickListener(CollectionListVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 each have their own handler. Kind 4 and any other value fall through to the
        // login-gating handler, so an unexpected kind is not rejected but treated as a
        // login-gating click.
        switch (kind) {
            case 0:
                CollectionListController.onHeaderSearchClick(vm, view);
                break;
            case 1:
                CollectionListController.onSortToggleClick(vm, view);
                break;
            case 2:
                CollectionListController.onSearchBarClick(vm, view);
                break;
            case 3:
                CollectionListController.onSaveGuestClick(vm, view);
                break;
            default:
                CollectionListController.onLoginGatingClick(vm, view);
                break;
        }
    }
}
