/*
 * Divider builder that takes an id and a ShouldShowChecker defined in its view class.
 */
package com.dalnorix.icook.recipe.modelview;

public interface RecipeDetailRuntimeDividerViewModelBuilder {
    RecipeDetailRuntimeDividerViewModelBuilder id(CharSequence id);

    RecipeDetailRuntimeDividerViewModelBuilder shouldShowChecker(RecipeDetailRuntimeDividerView.ShouldShowChecker checker);
}
