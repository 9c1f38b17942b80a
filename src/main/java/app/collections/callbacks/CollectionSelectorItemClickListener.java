/*
 * Click listener for one collection row in the selector. It forwards the view model, that
 * collection and the clicked view to CollectionSelectorController. Kind 0 selects the collection;
 * every other kind toggles the recipe in it. The listener keeps no state beyond its three final
 * fields.
 */
package app.collections.callbacks;

import android.view.View;

import com.dalnorix.icook.collections.CollectionSelectorController;
import com.dalnorix.icook.collections.CollectionSelectorVM;
import com.dalnorix.icook.models.Collection;

public final class CollectionSelectorItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CollectionSelectorVM vm;
    public final Collection collection;

    public CollectionSelectorItemClickListener(CollectionSelectorVM vm, Collection collection, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CollectionSelectorController.selectCollection(vm, collection, view);
                break;
            default:
                CollectionSelectorController.toggleRecipeInCollection(vm, collection, view);
                break;
        }
    }
}
