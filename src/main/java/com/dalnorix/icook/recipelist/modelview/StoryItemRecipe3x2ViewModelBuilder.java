package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;

/**
 * Declares a chainable builder for a 3x2 recipe story item. Each setter returns the builder, so
 * the title, ids, span size, recipe, saved state and a RecipeItemMgr can be set in one chain.
 */
public interface StoryItemRecipe3x2ViewModelBuilder {
    public StoryItemRecipe3x2ViewModelBuilder setTitle(
            CharSequence title
    );

    public StoryItemRecipe3x2ViewModelBuilder setIds(Number... ids);

    /**
     * Takes the Epoxy callback that decides the item's span count in a grid.
     */
    public StoryItemRecipe3x2ViewModelBuilder setSpanSize(
            EpoxyModel.SpanSizeOverrideCallback spanSize
    );

    /**
     * @param recipe The recipe.
     * @return this builder.
     */
    public StoryItemRecipe3x2ViewModelBuilder setRecipe(
            Recipe recipe
    );


    /**
     * Takes a title with a long update time in one call, next to setTitle, which takes only the
     * title.
     */
    public StoryItemRecipe3x2ViewModelBuilder setTitleAndTime(
            CharSequence title,
            long lastUpdateTime
    );

    /**
     * Passes an Android Bundle of saved state to the item.
     */
    public StoryItemRecipe3x2ViewModelBuilder setSavedState(
            android.os.Bundle savedState
    );

    public StoryItemRecipe3x2ViewModelBuilder setRecipeItemManager(
            com.dalnorix.icook.recipelist.RecipeItemMgr recipeItemMgr
    );
}
