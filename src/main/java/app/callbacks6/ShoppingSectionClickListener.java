/*
 * Sends a click on a shopping list section to one of five static ShoppingListController handlers:
 * section click, expand, check all, delete or more. Each handler receives the stored controller,
 * the section and the clicked view.
 */
package app.callbacks6;

import android.view.View;

import com.dalnorix.icook.shop.ShoppingListController;
import com.dalnorix.icook.shop.model.ShoppingListSection;

public final class ShoppingSectionClickListener implements View.OnClickListener {
    public final int kind;
    public final ShoppingListController controller;
    public final ShoppingListSection section;

    /**
     * Both constructors take the same three values in a different order and store them the same
     * way, so the listener behaves the same whichever one built it.
     */
    public ShoppingSectionClickListener(ShoppingListController controller, ShoppingListSection section, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.section = section;
    }

    public ShoppingSectionClickListener(ShoppingListSection section, ShoppingListController controller, int kind) {
        this.kind = kind;
        this.section = section;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // The default branch reads the fields directly instead of this local. Both fields are
        // final, so the two reads give the same section.
        ShoppingListSection shoppingListSection = this.section;
        switch (this.kind){
            case 0:
                ShoppingListController.onSectionClick(controller, shoppingListSection, view);
                return;
            case 1:
                ShoppingListController.onSectionExpandClick(controller, shoppingListSection, view);
                return;
            case 2:
                ShoppingListController.onSectionCheckAllClick(controller, shoppingListSection, view);
                return;
            case 3:
                ShoppingListController.onSectionDeleteClick(controller, shoppingListSection, view);
                return;
            // Kind 4 and any unmatched value, such as 7 or -1, run the more handler.
            default:
                ShoppingListController.onSectionMoreClick(this.controller, this.section, view);
        }
    }
}
