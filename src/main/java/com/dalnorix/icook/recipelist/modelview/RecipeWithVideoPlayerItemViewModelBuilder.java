package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipelist.RecipeItemMgr;

/**
 * Setters chain. setRecipe and setRecipeItemMgr are both required, and setKeyAndId sets the id
 * from a key plus a number.
 */
public interface RecipeWithVideoPlayerItemViewModelBuilder {
  RecipeWithVideoPlayerItemViewModelBuilder setRecipeItemMgr(RecipeItemMgr recipeItemMgr);

  RecipeWithVideoPlayerItemViewModelBuilder setIds(Number... ids);

  RecipeWithVideoPlayerItemViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  RecipeWithVideoPlayerItemViewModelBuilder setRecipe(Recipe recipe);

  RecipeWithVideoPlayerItemViewModelBuilder setKeyAndId(CharSequence key, long identifier);
}
