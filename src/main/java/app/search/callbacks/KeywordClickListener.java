/*
 * Routes a clear-history click with its SearchRecipeVM to either the ingredient or the recipe
 * keyword controller, so one class serves both keyword lists.
 */
package app.search.callbacks;

import android.view.View;

import com.dalnorix.icook.search.KeywordIngredientController;
import com.dalnorix.icook.search.KeywordRecipeController;
import com.dalnorix.icook.search.SearchRecipeVM;

public final class KeywordClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchRecipeVM viewModel;

    public KeywordClickListener(SearchRecipeVM viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 selects the ingredient list, and any nonzero mode falls through to the recipe
        // list.
        switch (mode) {
            case 0:
                KeywordIngredientController.onClearHistoryClick(viewModel, v);
                break;
            default:
                KeywordRecipeController.onClearHistoryClick(viewModel, v);
        }
    }
}
