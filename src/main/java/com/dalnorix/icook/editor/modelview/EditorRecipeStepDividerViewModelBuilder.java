/*
 * Chained setters for a divider between steps: a CharSequence title and an id key.
 */
package com.dalnorix.icook.editor.modelview;

public interface EditorRecipeStepDividerViewModelBuilder {
    EditorRecipeStepDividerViewModelBuilder setTitle(CharSequence charSequence);

    EditorRecipeStepDividerViewModelBuilder id(CharSequence key);
}
