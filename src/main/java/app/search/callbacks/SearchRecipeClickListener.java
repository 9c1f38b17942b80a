/*
 * Click listener that carries a keyword and a SearchRecipeVM into one of three
 * AutoCompleteController handlers, so autocomplete rows can share one listener type.
 */
package app.search.callbacks;

import android.view.View;

import com.dalnorix.icook.search.AutoCompleteController;
import com.dalnorix.icook.search.SearchRecipeVM;

public final class SearchRecipeClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchRecipeVM viewModel;
    public final String keyword;

    public SearchRecipeClickListener(SearchRecipeVM viewModel, String keyword, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 calls the recipe-search handler and mode 1 the recipe-query handler; 2, or any
        // larger or negative value, calls the ingredient handler.
        switch (mode) {
            case 0:
                AutoCompleteController.onRecipeSearchClick(viewModel, keyword, v);
                break;
            case 1:
                AutoCompleteController.onRecipeQueryClick(viewModel, keyword, v);
                break;
            default:
                AutoCompleteController.onIngredientClick(viewModel, keyword, v);
        }
    }
}
