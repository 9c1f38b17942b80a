/*
 * Setters for a trick row: its text and a long id.
 */
package com.dalnorix.icook.recipe.modelview;

public interface RecipeDetailTrickViewModelBuilder {
    RecipeDetailTrickViewModelBuilder trick(CharSequence text);

    RecipeDetailTrickViewModelBuilder id(long id);
}
