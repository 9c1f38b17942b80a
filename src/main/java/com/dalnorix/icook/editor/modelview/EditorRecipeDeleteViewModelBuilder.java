/*
 * Chained setters for a delete row: a CharSequence title and the handler for a delete tap.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

public interface EditorRecipeDeleteViewModelBuilder {
    EditorRecipeDeleteViewModelBuilder setOnDeleteClickListener(View.OnClickListener onClickListener);

    EditorRecipeDeleteViewModelBuilder setTitle(CharSequence charSequence);
}
