package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;

/**
 * Declares a chainable builder for a recipe story item with video. Each setter returns the
 * builder, so the title, ids, span size, recipe, saved state and a RecipeItemMgr can all be
 * supplied in one chain.
 */
public interface StoryItemRecipeWithVideoViewModelBuilder {
    public StoryItemRecipeWithVideoViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemRecipeWithVideoViewModelBuilder setIds(Number... ids);

    /**
     * Takes the Epoxy callback that tells a grid how many spans this item occupies.
     */
    public StoryItemRecipeWithVideoViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    /**
     * @param recipe The recipe.
     * @return this builder.
     */
    public StoryItemRecipeWithVideoViewModelBuilder setRecipe(
            Recipe recipe
    );


    /**
     * Takes a title with a long update time in a single call, next to setTitle, which takes the
     * title alone.
     */
    public StoryItemRecipeWithVideoViewModelBuilder setTitleAndTime(
            CharSequence title,
            long lastUpdateTime
    );

    /**
     * Passes an Android Bundle of saved state to the item.
     */
    public StoryItemRecipeWithVideoViewModelBuilder setSavedState(
            android.os.Bundle savedState
    );

    public StoryItemRecipeWithVideoViewModelBuilder setRecipeItemManager(
            com.dalnorix.icook.recipelist.RecipeItemMgr recipeItemMgr
    );
}
