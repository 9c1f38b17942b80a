/*
 * Describes one history row showing a Recipe, with an id key and a tap handler.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.dalnorix.icook.models.Recipe;

public interface DishEditorHistoryItemViewModelBuilder {
    DishEditorHistoryItemViewModelBuilder setTitle(CharSequence charSequence);

    DishEditorHistoryItemViewModelBuilder setRecipe(Recipe recipe);

    DishEditorHistoryItemViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    DishEditorHistoryItemViewModelBuilder id(CharSequence key);
    /**
     * recipe and onItemClickListener take the same types as setRecipe and setOnClickListener, and
     * this interface does not tie each pair together.
     */
    DishEditorHistoryItemViewModelBuilder recipe(Recipe recipe);
    DishEditorHistoryItemViewModelBuilder onItemClickListener(View.OnClickListener listener);
}
