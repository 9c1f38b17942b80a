package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;

/**
 * Declares a chainable builder for a 4x3 recipe story item. Every setter returns the builder, so
 * the title, ids, span size, recipe, saved state and a RecipeItemMgr can be chained.
 */
public interface StoryItemRecipe4x3ViewModelBuilder {
    public StoryItemRecipe4x3ViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemRecipe4x3ViewModelBuilder setIds(Number... ids);

    /**
     * Takes the Epoxy callback that tells a grid how many spans the item uses.
     */
    public StoryItemRecipe4x3ViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    /**
     * @param recipe The recipe.
     * @return this builder.
     */
    public StoryItemRecipe4x3ViewModelBuilder setRecipe(
            Recipe recipe
    );


    /**
     * Takes the title and a long update time together; setTitle above sets the title on its own.
     */
    public StoryItemRecipe4x3ViewModelBuilder setTitleAndTime(
            CharSequence title,
            long lastUpdateTime
    );

    /**
     * Passes an Android Bundle holding saved state to the item.
     */
    public StoryItemRecipe4x3ViewModelBuilder setSavedState(
            android.os.Bundle savedState
    );

    public StoryItemRecipe4x3ViewModelBuilder setRecipeItemManager(
            com.dalnorix.icook.recipelist.RecipeItemMgr recipeItemMgr
    );
}
