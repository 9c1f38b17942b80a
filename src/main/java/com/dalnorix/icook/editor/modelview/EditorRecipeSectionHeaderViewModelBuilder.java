/*
 * Chained setters for a section header in the recipe editor: an int position and a title.
 */
package com.dalnorix.icook.editor.modelview;

public interface EditorRecipeSectionHeaderViewModelBuilder {
    EditorRecipeSectionHeaderViewModelBuilder setPosition(int i);

    EditorRecipeSectionHeaderViewModelBuilder setTitle(CharSequence charSequence);
}
