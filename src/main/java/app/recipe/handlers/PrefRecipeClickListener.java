package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.recipe.RecipeDetailController;
import com.dalnorix.icook.recipe.RecipeDetailVM;

/**
 * Shopping-list actions that need preferences as well as the view model. Kind 0 adds all
 * ingredients, and any other kind shows the shopping list.
 */
public final class PrefRecipeClickListener implements View.OnClickListener {
    public final int kind;

    public PrefRecipeClickListener(PrefDaemon prefDaemon, RecipeDetailVM recipeDetailVM, int i) {
        this.kind = i;
        this.daemon = prefDaemon;
        this.viewModel = recipeDetailVM;
    }

    public final PrefDaemon daemon;
    public final RecipeDetailVM viewModel;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecipeDetailController.onAddAllIngredientsClick(this.daemon, this.viewModel, view);
                return;
            default:
                RecipeDetailController.onShowShoppingListClick(this.daemon, this.viewModel, view);
                return;
        }
    }
}
