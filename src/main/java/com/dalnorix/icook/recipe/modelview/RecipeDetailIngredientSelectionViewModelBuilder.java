/*
 * Builder for one selectable ingredient row: a checked flag, unit and quantity as strings, an item
 * click listener and a text id.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailIngredientSelectionViewModelBuilder {
    RecipeDetailIngredientSelectionViewModelBuilder id(CharSequence id);

    RecipeDetailIngredientSelectionViewModelBuilder checked(boolean value);

    RecipeDetailIngredientSelectionViewModelBuilder unit(String unit);

    RecipeDetailIngredientSelectionViewModelBuilder quantity(String quantity);

    RecipeDetailIngredientSelectionViewModelBuilder onItemClickListener(View.OnClickListener listener);
}
