/*
 * Fluent contract for a discuss button. countText takes an int, rightIcon takes a nullable
 * Integer, and one click listener is set.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailDiscussButtonViewModelBuilder {
    RecipeDetailDiscussButtonViewModelBuilder id(CharSequence id);

    RecipeDetailDiscussButtonViewModelBuilder countText(int countText);

    RecipeDetailDiscussButtonViewModelBuilder rightIcon(Integer rightIcon);

    RecipeDetailDiscussButtonViewModelBuilder onButtonClickListener(View.OnClickListener listener);
}
