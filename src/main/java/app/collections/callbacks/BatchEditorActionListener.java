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
        // Kind 0 goes back and kind 1 asks for delete confirmation with the current keyword. Every
        // other kind either saves or opens the collection selector.
        switch (kind) {
            case 0: {
                int initialPage = CollectionRecipeBatchEditorActivity.INITIAL_PAGE;
                activity.onBackPressed();
                break;
            }

            case 1: {
                int initialPage = CollectionRecipeBatchEditorActivity.INITIAL_PAGE;
                CollectionRecipeBatchEditorVM vm = activity.getViewModel();
                vm.responses.k(
                    new CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowDeleteAlertDialog(vm.keyword)
                );
                break;
            }

            default: {
                int initialPage = CollectionRecipeBatchEditorActivity.INITIAL_PAGE;
                CollectionRecipeBatchEditorVM vm = activity.getViewModel();
                // While isLoading is true, the click saves straight to collections. Otherwise it
                // posts the selector dialog with lastId.
                if (vm.isLoading) {
                    vm.saveToCollections();
                } else {
                    vm.responses.k(
                        new CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowCollectionSelectorBottomDialog(vm.lastId)
                    );
                }
                break;
            }
        }
    }
}
