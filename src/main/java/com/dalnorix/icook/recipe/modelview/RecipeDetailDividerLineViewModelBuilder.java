/*
 * Builder for a divider line whose only setting is its id.
 */
package com.dalnorix.icook.recipe.modelview;

public interface RecipeDetailDividerLineViewModelBuilder {
    RecipeDetailDividerLineViewModelBuilder id(CharSequence id);
}
