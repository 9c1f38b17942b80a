/*
 * Sends a click on an entry in the removed shopping list to the controller's restore handler for
 * kind 0 and to its delete handler otherwise. Both handlers receive the stored controller and item
 * along with the clicked view.
 */
package app.callbacks6;

import android.view.View;

import com.dalnorix.icook.shop.ShoppingListRemovedListController;
import com.dalnorix.icook.shop.data.ShoppingListItem;

public final class RemovedListClickListener implements View.OnClickListener {
    public final int kind;
    public final ShoppingListRemovedListController controller;
    public final ShoppingListItem item;

    public RemovedListClickListener(ShoppingListRemovedListController controller, ShoppingListItem item, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                ShoppingListRemovedListController.onRestoreItemClick(controller, item, view);
                return;
            // Any nonzero kind, negatives included, deletes the item instead of restoring it.
            default:
                ShoppingListRemovedListController.onDeleteItemClick(controller, item, view);
        }
    }
}
