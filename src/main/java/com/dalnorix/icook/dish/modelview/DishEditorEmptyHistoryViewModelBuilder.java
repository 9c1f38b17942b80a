/*
 * Chained setters for an empty-history row: a CharSequence title and an id key.
 */
package com.dalnorix.icook.dish.modelview;

public interface DishEditorEmptyHistoryViewModelBuilder {
    DishEditorEmptyHistoryViewModelBuilder setTitle(CharSequence charSequence);

    DishEditorEmptyHistoryViewModelBuilder id(CharSequence key);
}
