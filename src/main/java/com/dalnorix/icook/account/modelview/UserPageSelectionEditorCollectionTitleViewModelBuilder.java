/*
 * Configures a collection title entry through chained calls for a String title, a CharSequence
 * text and a click listener.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageSelectionEditorCollectionTitleViewModelBuilder {
    UserPageSelectionEditorCollectionTitleViewModelBuilder setOnClickListener(View.OnClickListener titleOnClickListener);

    UserPageSelectionEditorCollectionTitleViewModelBuilder setText(CharSequence text);

    UserPageSelectionEditorCollectionTitleViewModelBuilder setTitle(String title);
}
