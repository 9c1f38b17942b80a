/*
 * Declares chainable setters for a collection recipe entry: the Recipe, varargs Number ids through
 * both ids and id, and four separate View.OnClickListener setters.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.dalnorix.icook.models.Recipe;

public interface CollectionRecipeItemViewModelBuilder {
    CollectionRecipeItemViewModelBuilder onClick(View.OnClickListener onClick);

    CollectionRecipeItemViewModelBuilder onMoreClick(View.OnClickListener onMoreClick);

    CollectionRecipeItemViewModelBuilder ids(Number... ids);

    CollectionRecipeItemViewModelBuilder recipe(Recipe recipe);

    CollectionRecipeItemViewModelBuilder id(Number... ids);
    CollectionRecipeItemViewModelBuilder onRecipeCardClick(View.OnClickListener listener);
    CollectionRecipeItemViewModelBuilder onBtnRecipeMoreClick(View.OnClickListener listener);
}
