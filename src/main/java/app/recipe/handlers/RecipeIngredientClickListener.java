/*
 * Handles taps on a recipe ingredient: kind 0 searches recipes by the ingredient's name, and any
 * other kind adds it to the shopping list. Each logs an analytics event before posting the view
 * model event.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.recipe.RecipeDetailVM;

public final class RecipeIngredientClickListener implements View.OnClickListener {
    public final int kind;

    public RecipeIngredientClickListener(RecipeDetailVM recipeDetailVM, Ingredient ingredient, int kind) {
        this.kind = kind;
        this.viewModel = recipeDetailVM;
        this.ingredient = ingredient;
    }

    public final Ingredient ingredient;
    public final RecipeDetailVM viewModel;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                android.os.Bundle bundle = new android.os.Bundle();
                // The search event carries the ingredient name under "keyword", and the search
                // pager gets the same name together with false.
                bundle.putString("keyword", this.ingredient.getName());
                this.viewModel.getAnalyticsDaemon().trackEvent(bundle, "recipe_click_ingredient_search");
                this.viewModel.getEvent().postValue(new RecipeDetailVM.RecipeDetailResponse.LaunchSearchResultPager(this.ingredient.getName(), false));
                return;
            default:
                // The add event is logged with no parameters, so it does not record which
                // ingredient was added.
                this.viewModel.getAnalyticsDaemon().trackEvent(null, "shoppinglist_added");
                this.viewModel.getEvent().postValue(new RecipeDetailVM.RecipeDetailResponse.AddToShoppingList(this.ingredient));
                return;
        }
    }
}
