/*
 * Puts the two shopping-list buttons on the recipe detail screen behind login: kind 0 adds all
 * ingredients, and any other kind opens the shopping list.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.recipe.RecipeDetailVM;

public final class PrefRecipeClickListener implements View.OnClickListener {
    public final int kind;

    public PrefRecipeClickListener(PrefDaemon prefDaemon, RecipeDetailVM recipeDetailVM, int kind) {
        this.kind = kind;
        this.daemon = prefDaemon;
        this.viewModel = recipeDetailVM;
    }

    public final PrefDaemon daemon;
    public final RecipeDetailVM viewModel;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Login is checked at click time, not when the listener is built; a guest gets the
                // login dialog, with a string tied to this button, instead of the action.
                if (this.daemon.isLoggedIn()) {
                    this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.AddAllToShoppingList.INSTANCE);
                } else {
                    this.viewModel.showLoginDialog("shoppinglist_add");
                }
                return;
            default:
                if (this.daemon.isLoggedIn()) {
                    this.viewModel.getEvent().postValue(RecipeDetailVM.RecipeDetailResponse.LaunchShoppingList.INSTANCE);
                } else {
                    this.viewModel.showLoginDialog("shoppinglist_show");
                }
                return;
        }
    }
}
