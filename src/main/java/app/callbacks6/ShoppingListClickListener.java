/*
 * Forwards view clicks to one of four static ShoppingListController handlers: header, footer,
 * toolbar or empty view. Each handler receives the stored controller and the clicked view, and no
 * item or section is involved.
 */
package app.callbacks6;

import android.view.View;

import com.dalnorix.icook.shop.ShoppingListController;

/** Click listener whose kind selects which controller handler runs. */
public final class ShoppingListClickListener implements View.OnClickListener {
    public final int kind;
    public final ShoppingListController controller;

    public ShoppingListClickListener(ShoppingListController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                ShoppingListController.onHeaderClick(this.controller,view);
                return;
            case 1:
                ShoppingListController.onFooterClick(this.controller,view);
                return;
            case 2:
                ShoppingListController.onToolbarClick(this.controller,view);
                return;
            // Kind 3 and every value not matched above, such as 9 or -1, fall through to the empty
            // view handler.
            default:
                ShoppingListController.onEmptyViewClick(this.controller, view);
        }
    }
}
