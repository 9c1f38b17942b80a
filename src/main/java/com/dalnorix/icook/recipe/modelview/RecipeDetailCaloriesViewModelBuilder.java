/*
 * Builder contract for a calories row. It takes a nullable Integer count, an info-button listener,
 * a flag that hides that button, and a guest flag.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailCaloriesViewModelBuilder {
    RecipeDetailCaloriesViewModelBuilder id(CharSequence id);

    RecipeDetailCaloriesViewModelBuilder calories(Integer calories);

    RecipeDetailCaloriesViewModelBuilder onInfoClickListener(View.OnClickListener listener);

    RecipeDetailCaloriesViewModelBuilder hideInfoBtn(boolean hideInfoBtn);

    RecipeDetailCaloriesViewModelBuilder isGuest(boolean isGuest);
}
