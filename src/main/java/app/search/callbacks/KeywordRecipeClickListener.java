/*
 * Binds one KeywordRecipe and its SearchRecipeVM to a view so that a click either opens or removes
 * that recipe through KeywordRecipeController; the recipe is fixed at construction, so each row
 * needs its own instance.
 */
package app.search.callbacks;

import android.view.View;

import com.dalnorix.icook.search.KeywordRecipe;
import com.dalnorix.icook.search.KeywordRecipeController;
import com.dalnorix.icook.search.SearchRecipeVM;

public final class KeywordRecipeClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchRecipeVM viewModel;
    public final KeywordRecipe recipe;

    public KeywordRecipeClickListener(SearchRecipeVM viewModel, KeywordRecipe recipe, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.recipe = recipe;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 opens the recipe, and anything else removes it.
        switch (mode) {
            case 0:
                KeywordRecipeController.onRecipeClick(viewModel, recipe, view);
                break;
            default:
                KeywordRecipeController.onRecipeRemoveClick(viewModel, recipe, view);
        }
    }
}
