/*
 * Click listener for one collection in the collection list. It forwards the view model, that
 * collection and the clicked view to CollectionListController. Kind 0 routes to the plain
 * collection click and every other kind to the share click.
 */
package app.collections.callbacks;

import android.view.View;

import com.dalnorix.icook.collections.CollectionListController;
import com.dalnorix.icook.collections.CollectionListVM;
import com.dalnorix.icook.models.Collection;

public final class CollectionItemClickListener implements View.OnClickListener {
    public final int kind;
    public final CollectionListVM vm;
    public final Collection collection;

    public CollectionItemClickListener(CollectionListVM vm, Collection collection, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CollectionListController.onCollectionClick(vm, collection, view);
                break;
            default:
                CollectionListController.onCollectionShareClick(vm, collection, view);
                break;
        }
    }
}
