/*
 * Describes a row showing a draft Recipe through chained setters for ids, a tap handler and a
 * listener for when the model is bound.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.models.Recipe;

public interface EditorNewRecipeDraftViewModelBuilder {
    /**
     * Takes the raw OnModelBoundListener type, while onBind below fixes its type arguments to
     * EditorNewRecipeDraftViewModel_ and EditorNewRecipeDraftView, so only onBind gets type
     * checking on its listener.
     */
    EditorNewRecipeDraftViewModelBuilder setOnModelBoundListener(OnModelBoundListener onModelBoundListener);

    EditorNewRecipeDraftViewModelBuilder setIds(Number... ids);

    EditorNewRecipeDraftViewModelBuilder setRecipe(Recipe recipe);

    EditorNewRecipeDraftViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    EditorNewRecipeDraftViewModelBuilder id(Number... ids);
    EditorNewRecipeDraftViewModelBuilder draft(Recipe draft);
    EditorNewRecipeDraftViewModelBuilder itemClick(View.OnClickListener itemClick);
    EditorNewRecipeDraftViewModelBuilder onBind(OnModelBoundListener<EditorNewRecipeDraftViewModel_, EditorNewRecipeDraftView> listener);
}
