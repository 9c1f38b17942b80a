/*
 * Declares chained setters for a referenced-recipe hint row: a CharSequence title and an id key.
 */
package com.dalnorix.icook.dish.modelview;

public interface DishEditorReferencedHintViewModelBuilder {
    DishEditorReferencedHintViewModelBuilder setTitle(CharSequence charSequence);

    DishEditorReferencedHintViewModelBuilder id(CharSequence key);
}
