/*
 * Describes one recipe tile through chained setters for the Recipe, ids, a tap handler, a
 * long-click handler and an Epoxy span-size override for grid layouts.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;

public interface EditorRecipeViewModelBuilder {
    EditorRecipeViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    /**
     * Typed as View.OnClickListener, not View.OnLongClickListener.
     */
    EditorRecipeViewModelBuilder setOnLongClickListener(View.OnClickListener onClickListener);

    EditorRecipeViewModelBuilder setIds(Number... ids);

    EditorRecipeViewModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    EditorRecipeViewModelBuilder setRecipe(Recipe recipe);
}
