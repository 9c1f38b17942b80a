/*
 * Configures a remove-section entry through chained calls for its text and a click listener.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageSelectionEditorRemoveSectionViewModelBuilder {
    UserPageSelectionEditorRemoveSectionViewModelBuilder setOnClickListener(View.OnClickListener removeOnClickListener);

    UserPageSelectionEditorRemoveSectionViewModelBuilder setText(CharSequence text);
}
