/*
 * Handles three click actions of the recipe batch editor screen, with kind choosing the action:
 * going back, asking to delete, or saving to collections. The delete and selector actions do not
 * act directly. They set a response object on the view model's responses stream, leaving any
 * dialog to whatever observes it.
 */
package app.collections.callbacks;

import android.view.View;

import com.dalnorix.icook.collections.CollectionRecipeBatchEditorActivity;
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorVM;

public final class BatchEditorActionListener implements View.OnClickListener {
    public final int kind;
    public final CollectionRecipeBatchEditorActivity activity;

    public BatchEditorActionListener(CollectionRecipeBatchEditorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CollectionRecipeBatchEditorActivity activity = this.activity;
        switch (kind) {
            case 0: {
                // Kind 0 acts like the system back action on the activity.
                activity.onBackPressed();
                break;
            }

            case 1: {
                CollectionRecipeBatchEditorVM vm = activity.getViewModel();
                vm.getResponses().setValue(
                    new CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowDeleteAlertDialog(vm.getKeyword())
                );
                break;
            }

            default: {
                CollectionRecipeBatchEditorVM vm = activity.getViewModel();
                // In add-only mode the click saves straight to collections. Otherwise it
                // posts the selector dialog with lastId.
                if (vm.isAddOnly()) {
                    vm.saveToCollections();
                } else {
                    vm.getResponses().setValue(
                        new CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowCollectionSelectorBottomDialog(vm.getLastId())
                    );
                }
                break;
            }
        }
    }
}
