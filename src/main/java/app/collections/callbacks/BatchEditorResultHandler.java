/*
 * Receives the results of three network calls made for the batch editor view model and turns each
 * into a response on its responses stream. Kind fixes which result type p1 must be: a page of
 * collection recipes for 0, a collections result after saving for 1, and a single collection
 * result for any other kind. Every branch returns Unit.
 */
package app.collections.callbacks;

import com.dalnorix.icook.collections.CollectionRecipeBatchEditorVM;
import com.dalnorix.icook.network.CollectionRecipesResult;
import com.dalnorix.icook.network.CollectionResult;
import com.dalnorix.icook.network.CollectionsResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BatchEditorResultHandler implements Function1 {
    public final int kind;
    public final CollectionRecipeBatchEditorVM vm;

    public BatchEditorResultHandler(CollectionRecipeBatchEditorVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                CollectionRecipesResult result = (CollectionRecipesResult) p1;
                CollectionRecipeBatchEditorVM vm = this.vm;
                // The load flag is cleared and the page counter moved on by one before the recipes
                // are appended, so a later load asks for the next page.
                vm.getLoadInProgress().set(false);
                vm.setPage(vm.getPage() + 1);
                List recipes = vm.getRecipes();
                recipes.addAll(result.getRecipes());
                boolean z;
                // z is true when this page was empty, or when the collection's recipe count is no
                // larger than the number of recipes now held; by this test nothing more is left to
                // fetch. Example: a count of 30 with 20 held gives false, and once a page brings
                // the total to 30 it gives true.
                if (!result.getRecipes().isEmpty()) {
                    if (result.getCollection().getRecipesCount() > recipes.size()) {
                        z = false;
                    } else {
                        z = true;
                    }
                } else {
                    z = true;
                }
                CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.NotifyDataChanged NotifyDataChanged =
                    new CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.NotifyDataChanged(z);
                vm.getResponses().setValue(NotifyDataChanged);
                break;
            }

            case 1: {
                // The results for kind 1 and the default are not read; only the view model's
                // target collection id or last id goes into the snackbar response.
                CollectionsResult result = (CollectionsResult) p1;
                CollectionRecipeBatchEditorVM vm = this.vm;
                vm.getResponses().setValue(
                    new CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowSaveToCollectionSuccessSnackbar(vm.getTargetCollectionId())
                );
                break;
            }

            default: {
                CollectionResult result = (CollectionResult) p1;
                CollectionRecipeBatchEditorVM vm = this.vm;
                vm.getResponses().setValue(
                    new CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowDeleteSuccessSnackbar(vm.getLastId())
                );
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
