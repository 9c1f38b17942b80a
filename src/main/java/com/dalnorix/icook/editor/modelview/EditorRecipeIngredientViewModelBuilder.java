/*
 * Describes one editable ingredient row: name, quantity, unit and note as Strings, position and
 * index, editable and divider flags, separate change and focus listeners for the name and quantity
 * fields, and click, long-click and touch handlers.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.dalnorix.icook.editor.listener.OnIngredientNameChangeListener;
import com.dalnorix.icook.editor.listener.OnIngredientNameFocusChangeListener;
import com.dalnorix.icook.editor.listener.OnIngredientQuantityChangeListener;
import com.dalnorix.icook.editor.listener.OnIngredientQuantityFocusChangeListener;

public interface EditorRecipeIngredientViewModelBuilder {
    EditorRecipeIngredientViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    /**
     * The name and quantity fields each take their own focus and change listener types rather than
     * View listeners, so handlers for the two fields can't be swapped by mistake.
     */
    EditorRecipeIngredientViewModelBuilder setOnNameFocusChangeListener(OnIngredientNameFocusChangeListener onIngredientNameFocusChangeListener);

    EditorRecipeIngredientViewModelBuilder setOnNameChangeListener(OnIngredientNameChangeListener onIngredientNameChangeListener);

    EditorRecipeIngredientViewModelBuilder setOnLongClickListener(View.OnLongClickListener onLongClickListener);

    /**
     * position and index are separate ints, and nothing here derives one from the other.
     */
    EditorRecipeIngredientViewModelBuilder setPosition(int i);

    EditorRecipeIngredientViewModelBuilder setUnit(String str);

    EditorRecipeIngredientViewModelBuilder setOnQuantityFocusChangeListener(OnIngredientQuantityFocusChangeListener onIngredientQuantityFocusChangeListener);

    EditorRecipeIngredientViewModelBuilder setTitle(CharSequence charSequence);

    EditorRecipeIngredientViewModelBuilder setShowDivider(boolean showDivider);

    EditorRecipeIngredientViewModelBuilder setEditable(boolean editable);

    EditorRecipeIngredientViewModelBuilder setIndex(int i);

    EditorRecipeIngredientViewModelBuilder setOnQuantityChangeListener(OnIngredientQuantityChangeListener onIngredientQuantityChangeListener);

    /**
     * Quantity is a String, not a number, so any text can be passed as typed.
     */
    EditorRecipeIngredientViewModelBuilder setQuantity(String str);

    EditorRecipeIngredientViewModelBuilder setName(String str);

    EditorRecipeIngredientViewModelBuilder setNote(String str);

    EditorRecipeIngredientViewModelBuilder setOnTouchListener(View.OnTouchListener onTouchListener);
}
