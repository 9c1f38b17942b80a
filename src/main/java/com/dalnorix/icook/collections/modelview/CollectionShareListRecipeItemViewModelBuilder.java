/*
 * Declares chainable setters for a recipe in a shared list: the Recipe, varargs Number ids, and a
 * more-action listener of type CollectionShareListActivity.MoreActionClickListener.
 */
package com.dalnorix.icook.collections.modelview;

import com.dalnorix.icook.collections.CollectionShareListActivity;
import com.dalnorix.icook.models.Recipe;

public interface CollectionShareListRecipeItemViewModelBuilder {
    CollectionShareListRecipeItemViewModelBuilder moreActionListener(CollectionShareListActivity.MoreActionClickListener moreActionListener);

    CollectionShareListRecipeItemViewModelBuilder ids(Number... ids);

    CollectionShareListRecipeItemViewModelBuilder recipe(Recipe recipe);
}
