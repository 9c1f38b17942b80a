/*
 * Describes the name input of the new-recipe screen through chained setters for the current name,
 * a title, an id key, a listener for name edits, and click handlers including one for user terms.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener;

public interface EditorNewRecipeInformationViewModelBuilder {
    EditorNewRecipeInformationViewModelBuilder setName(String str);

    EditorNewRecipeInformationViewModelBuilder setTitle(CharSequence charSequence);

    EditorNewRecipeInformationViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    /**
     * Two methods take an OnRecipeNameChangeListener, this one and onRecipeNameChangeListener, and
     * the interface does not say whether they share one slot.
     */
    EditorNewRecipeInformationViewModelBuilder setOnNameChangeListener(OnRecipeNameChangeListener onRecipeNameChangeListener);

    EditorNewRecipeInformationViewModelBuilder id(CharSequence key);
    EditorNewRecipeInformationViewModelBuilder name(String name);
    EditorNewRecipeInformationViewModelBuilder onRecipeNameChangeListener(OnRecipeNameChangeListener listener);
    EditorNewRecipeInformationViewModelBuilder onUserTermClickListener(View.OnClickListener listener);
}
