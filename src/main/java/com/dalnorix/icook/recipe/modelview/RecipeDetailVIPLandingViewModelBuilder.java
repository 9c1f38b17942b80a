/*
 * Fluent contract for a VIP landing row: an int resId plus listeners for the subscribe and more
 * actions.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

public interface RecipeDetailVIPLandingViewModelBuilder {
    RecipeDetailVIPLandingViewModelBuilder id(CharSequence id);

    RecipeDetailVIPLandingViewModelBuilder resId(int resId);

    RecipeDetailVIPLandingViewModelBuilder onSubscribeClickListener(View.OnClickListener listener);

    RecipeDetailVIPLandingViewModelBuilder onMoreClickListener(View.OnClickListener listener);
}
