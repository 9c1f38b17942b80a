/*
 * Builder for a label row holding an id and its text.
 */
package com.dalnorix.icook.recipe.modelview;

public interface RecipeDetailLabelViewModelBuilder {
    RecipeDetailLabelViewModelBuilder id(CharSequence id);

    RecipeDetailLabelViewModelBuilder text(CharSequence text);
}
