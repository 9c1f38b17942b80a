/*
 * Handles clicks on the shopping list screen by acting on the owning fragment. Depending on kind,
 * it switches the view model's selected tab, opens the ingredient adder dialog, finishes the
 * hosting activity or acts on the fragment's current snackbar. Kinds 0 to 3 are matched
 * explicitly, and every other kind takes the snackbar branch.
 */
package app.callbacks6;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.dalnorix.icook.shop.ShoppingListFragment;
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment;

public final class ShoppingListFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final ShoppingListFragment fragment;

    public ShoppingListFragmentClickListener(ShoppingListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                this.fragment.getViewModel().selectedTab.setValue(0);
                return;
            case 1:
                this.fragment.getViewModel().selectedTab.setValue(1);
                return;
            case 2:
                // The dialog is shown through the child fragment manager under the tag
                // IngredientAdder, so it is attached to this fragment rather than to the activity.
                new ShoppingListIngredientAdderDialogFragment().show(this.fragment.getChildFragmentManager(), "IngredientAdder");
                return;
            case 3:
                Activity activity = this.fragment.getActivity();
                // getActivity returns null when the fragment is not attached, so the click then
                // does nothing.
                if (activity == null) {
                    return;
                }
                activity.finish();
                return;
            default:
                // If the fragment holds a snackbar, that snackbar is called with 3. The field is
                // then cleared whether or not it was set, so a later click finds null and skips
                // the call.
                BaseTransientBottomBar baseTransientBottomBar = this.fragment.snackbar;
                if (baseTransientBottomBar != null) {
                    baseTransientBottomBar.b(3);
                }
                this.fragment.snackbar = null;
                return;
        }
    }
}
