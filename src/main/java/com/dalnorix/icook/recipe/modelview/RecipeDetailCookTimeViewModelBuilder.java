/*
 * Builder for a cook-time row, with the time given in minutes.
 */
package com.dalnorix.icook.recipe.modelview;

public interface RecipeDetailCookTimeViewModelBuilder {
    RecipeDetailCookTimeViewModelBuilder id(CharSequence id);

    RecipeDetailCookTimeViewModelBuilder minute(int minute);
}
