/*
 * Click listener for the action buttons of a collection's recipe screen. It forwards the view
 * model and the clicked view to one of four CollectionRecipeController handlers chosen by kind.
 */
package app.collections.callbacks;

import android.view.View;

import com.dalnorix.icook.collections.CollectionRecipeController;
import com.dalnorix.icook.collections.CollectionRecipeVM;

public final class CollectionRecipeActionListener implements View.OnClickListener {
    public final int kind;
    public final CollectionRecipeVM vm;

    public CollectionRecipeActionListener(CollectionRecipeVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 map to share, save-to-collection and sort; any other value, not only 3,
        // ends up as a delete click.
        switch (kind) {
            case 0:
                CollectionRecipeController.Companion.onShareClicked(vm, view);
                break;
            case 1:
                CollectionRecipeController.Companion.onSaveToCollectionClicked(vm, view);
                break;
            case 2:
                CollectionRecipeController.Companion.onSortClicked(vm, view);
                break;
            default:
                CollectionRecipeController.Companion.onDeleteClicked(vm, view);
                break;
        }
    }
}
