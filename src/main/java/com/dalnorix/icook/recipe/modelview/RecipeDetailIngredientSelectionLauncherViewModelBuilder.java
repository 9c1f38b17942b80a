/*
 * Setters for a row that launches ingredient selection, with one listener for the row and another
 * for its info control.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailIngredientSelectionLauncherViewModelBuilder {
    RecipeDetailIngredientSelectionLauncherViewModelBuilder id(CharSequence id);

    RecipeDetailIngredientSelectionLauncherViewModelBuilder onLauncherClickListener(View.OnClickListener listener);

    RecipeDetailIngredientSelectionLauncherViewModelBuilder onInfoClickListener(View.OnClickListener listener);
}
