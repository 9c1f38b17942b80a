/*
 * Routes a click on a merged shopping list item to one of three static ShoppingListController
 * handlers. Each handler gets the controller and item captured at construction, plus the clicked
 * view.
 */
package app.callbacks6;

import android.view.View;

import com.dalnorix.icook.shop.ShoppingListController;
import com.dalnorix.icook.shop.model.MergedShoppingListItem;

public final class MergedItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ShoppingListController controller;
    public final MergedShoppingListItem item;

    /**
     * This two-argument constructor fixes kind at 1, so listeners built this way always run the
     * check handler.
     */
    public MergedItemClickListener(ShoppingListController controller, MergedShoppingListItem item) {
        this.kind = 1;
        this.controller = controller;
        this.item = item;
    }

    /**
     * The argument order here, item before controller, keeps this signature distinct from the
     * other constructor.
     */
    public MergedItemClickListener(MergedShoppingListItem item, ShoppingListController controller, int kind) {
        this.kind = kind;
        this.item = item;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                ShoppingListController.onMergedItemClick(controller, item, view);
                return;
            case 1:
                ShoppingListController.onMergedItemCheckClick(controller, item, view);
                return;
            // Kind 2 and any other value besides 0 and 1 run the delete handler.
            default:
                ShoppingListController.onMergedItemDeleteClick(controller, item, view);
        }
    }
}
