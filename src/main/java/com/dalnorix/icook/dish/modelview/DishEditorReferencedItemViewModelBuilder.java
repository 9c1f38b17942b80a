/*
 * Describes one referenced-recipe row through chained setters for the Recipe, a title, divider and
 * edit-mode flags, a row tap handler and a remove handler.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.dalnorix.icook.models.Recipe;

public interface DishEditorReferencedItemViewModelBuilder {
    DishEditorReferencedItemViewModelBuilder setShowDivider(boolean showDivider);

    DishEditorReferencedItemViewModelBuilder setTitle(CharSequence charSequence);

    DishEditorReferencedItemViewModelBuilder setRecipe(Recipe recipe);

    DishEditorReferencedItemViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    /**
     * Kept apart from setOnClickListener so that a remove tap and a row tap can go to different
     * handlers.
     */
    DishEditorReferencedItemViewModelBuilder setOnRemoveClickListener(View.OnClickListener onClickListener);

    DishEditorReferencedItemViewModelBuilder id(CharSequence key);
    /**
     * isEditMode and onDeleteClickListener are extra inputs beside setShowDivider and
     * setOnRemoveClickListener, and the interface does not relate them.
     */
    DishEditorReferencedItemViewModelBuilder isEditMode(boolean isEditMode);
    DishEditorReferencedItemViewModelBuilder recipe(Recipe recipe);
    DishEditorReferencedItemViewModelBuilder onItemClickListener(View.OnClickListener listener);
    DishEditorReferencedItemViewModelBuilder onDeleteClickListener(View.OnClickListener listener);
}
