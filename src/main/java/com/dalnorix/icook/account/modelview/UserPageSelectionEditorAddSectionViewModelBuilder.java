/*
 * Configures an add-section entry in a selection editor through chained setters for title, text, a
 * selected flag and a click listener.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageSelectionEditorAddSectionViewModelBuilder {
    UserPageSelectionEditorAddSectionViewModelBuilder setOnClickListener(View.OnClickListener titleOnClickListener);

    UserPageSelectionEditorAddSectionViewModelBuilder setText(CharSequence text);

    UserPageSelectionEditorAddSectionViewModelBuilder setSelected(boolean selected);

    UserPageSelectionEditorAddSectionViewModelBuilder setTitle(String title);
}
