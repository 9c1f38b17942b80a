/*
 * Divider builder whose id may be given as text or as a long.
 */
package com.dalnorix.icook.recipe.modelview;

public interface RecipeDetailDividerViewModelBuilder {
    RecipeDetailDividerViewModelBuilder id(CharSequence id);

    RecipeDetailDividerViewModelBuilder id(long id);
}
