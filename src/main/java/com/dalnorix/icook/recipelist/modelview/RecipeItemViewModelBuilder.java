package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipelist.RecipeItemMgr;

/**
 * Setters chain. Both setRecipe and setRecipeItemMgr must be called before the model is added.
 */
public interface RecipeItemViewModelBuilder {
  RecipeItemViewModelBuilder setRecipeItemMgr(RecipeItemMgr recipeItemMgr);

  RecipeItemViewModelBuilder setIds(Number... ids);

  RecipeItemViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  RecipeItemViewModelBuilder setRecipe(Recipe recipe);

  RecipeItemViewModelBuilder setKeyAndId(CharSequence key, long identifier);
}
