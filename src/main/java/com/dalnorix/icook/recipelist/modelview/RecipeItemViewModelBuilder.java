/*
 * Chainable setters for a recipe row model, each returning the builder. RecipeItemViewModel_
 * implements it, and its recipe and recipeItemMgr setters reject null.
 */
package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipelist.RecipeItemMgr;

public interface RecipeItemViewModelBuilder {
  RecipeItemViewModelBuilder recipeItemMgr(RecipeItemMgr recipeItemMgr);

  RecipeItemViewModelBuilder id(Number... ids);

  RecipeItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  RecipeItemViewModelBuilder recipe(Recipe recipe);

  RecipeItemViewModelBuilder id(CharSequence key, long identifier);
}
