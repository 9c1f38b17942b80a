/*
 * Describes an ingredient-group header through chained setters for the group name, a title, a tap
 * handler, a focus handler for the name field and a listener for group changes.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.dalnorix.icook.editor.listener.OnIngredientGroupChangeListener;

public interface EditorRecipeIngredientGroupViewModelBuilder {
    EditorRecipeIngredientGroupViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    EditorRecipeIngredientGroupViewModelBuilder setOnNameFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener);

    EditorRecipeIngredientGroupViewModelBuilder setOnGroupChangeListener(OnIngredientGroupChangeListener onIngredientGroupChangeListener);

    EditorRecipeIngredientGroupViewModelBuilder setTitle(CharSequence charSequence);

    /**
     * setGroupName takes a String, while setTitle accepts any CharSequence.
     */
    EditorRecipeIngredientGroupViewModelBuilder setGroupName(String str);
}
