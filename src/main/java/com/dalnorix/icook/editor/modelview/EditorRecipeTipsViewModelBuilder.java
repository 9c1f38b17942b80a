/*
 * Describes the tips field of the recipe editor through chained setters for the current content, a
 * title, a focus listener and a listener for tip edits.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.dalnorix.icook.editor.listener.OnRecipeTipsChangeListener;

public interface EditorRecipeTipsViewModelBuilder {
    EditorRecipeTipsViewModelBuilder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener);

    EditorRecipeTipsViewModelBuilder setTitle(CharSequence charSequence);

    EditorRecipeTipsViewModelBuilder setOnTipsChangeListener(OnRecipeTipsChangeListener onRecipeTipsChangeListener);

    EditorRecipeTipsViewModelBuilder setContent(String str);
}
