/*
 * Configures a featured title through chained setters, taking the title as a String or an int
 * resource, along with text, an editable flag and a listener for title changes.
 */
package com.dalnorix.icook.account.modelview;

import com.dalnorix.icook.account.listener.OnUserPageSelectionEditorFeaturedTitleChangeListener;

public interface UserPageSelectionEditorFeaturedTitleViewModelBuilder {
    /**
     * Takes the project's own title-change listener type, not a View listener.
     */
    UserPageSelectionEditorFeaturedTitleViewModelBuilder setOnTitleChangeListener(OnUserPageSelectionEditorFeaturedTitleChangeListener titleOnClickListener);

    UserPageSelectionEditorFeaturedTitleViewModelBuilder setText(CharSequence text);

    UserPageSelectionEditorFeaturedTitleViewModelBuilder setTitleRes(int titleRes);

    UserPageSelectionEditorFeaturedTitleViewModelBuilder setTitle(String title);

    UserPageSelectionEditorFeaturedTitleViewModelBuilder setEditable(boolean editable);
}
