/*
 * Chained setters for a row that opens more history: a title, an id key, and two methods that each
 * take a View.OnClickListener.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

public interface DishEditorMoreHistoryViewModelBuilder {
    DishEditorMoreHistoryViewModelBuilder setTitle(CharSequence charSequence);

    DishEditorMoreHistoryViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    DishEditorMoreHistoryViewModelBuilder id(CharSequence key);
    DishEditorMoreHistoryViewModelBuilder onItemClickListener(View.OnClickListener listener);
}
