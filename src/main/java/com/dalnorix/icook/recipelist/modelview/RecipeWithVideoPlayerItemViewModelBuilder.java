/*
 * Chainable setters for a recipe row model with a video player, each returning the builder.
 * RecipeWithVideoPlayerItemViewModel_ implements it, and that class rejects a null recipe or
 * recipeItemMgr.
 */
package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipelist.RecipeItemMgr;

public interface RecipeWithVideoPlayerItemViewModelBuilder {
  RecipeWithVideoPlayerItemViewModelBuilder recipeItemMgr(RecipeItemMgr recipeItemMgr);

  RecipeWithVideoPlayerItemViewModelBuilder id(Number... ids);

  RecipeWithVideoPlayerItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  RecipeWithVideoPlayerItemViewModelBuilder recipe(Recipe recipe);

  RecipeWithVideoPlayerItemViewModelBuilder id(CharSequence key, long identifier);
}
