/*
 * Fluent contract for one ingredient row. Its id is a text key plus a long, and it also takes
 * unit, quantity and a click listener.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailIngredientViewModelBuilder {
    RecipeDetailIngredientViewModelBuilder id(CharSequence key, long id);

    RecipeDetailIngredientViewModelBuilder unit(String unit);

    RecipeDetailIngredientViewModelBuilder quantity(String quantity);

    RecipeDetailIngredientViewModelBuilder onItemClickListener(View.OnClickListener listener);
}
