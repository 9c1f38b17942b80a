/*
 * Builder for a row that holds a PopinRecommendView supplied by the caller.
 */
package com.dalnorix.icook.recipe.modelview;

import cc.popin.sdk.PopinRecommendView;

public interface RecipeDetailPopInViewModelBuilder {
    RecipeDetailPopInViewModelBuilder id(CharSequence id);

    RecipeDetailPopInViewModelBuilder recommendView(PopinRecommendView view);
}
