/*
 * Chained setters for an add-item row: a CharSequence title, a String hint and a tap handler.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

public interface EditorRecipeAddItemViewModelBuilder {
    EditorRecipeAddItemViewModelBuilder setTitle(CharSequence charSequence);

    EditorRecipeAddItemViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    EditorRecipeAddItemViewModelBuilder setHint(String str);
}
