/*
 * Configures a grid item for a Recipe through chained calls, along with its ids, a click listener
 * and a span-size override.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;

public interface UserPageFeaturedRecipeItemGridViewModelBuilder {
    UserPageFeaturedRecipeItemGridViewModelBuilder setIds(Number... ids);

    UserPageFeaturedRecipeItemGridViewModelBuilder setOnClickListener(View.OnClickListener clickListener);

    /**
     * Takes Epoxy's SpanSizeOverrideCallback, which lets the model decide how many grid spans it
     * takes for a given total span count and position.
     */
    UserPageFeaturedRecipeItemGridViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanCallback);

    UserPageFeaturedRecipeItemGridViewModelBuilder setRecipe(Recipe recipe);
}
