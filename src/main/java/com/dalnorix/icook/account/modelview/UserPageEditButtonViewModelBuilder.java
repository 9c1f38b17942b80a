/*
 * Configures an edit button through chained calls: its text and separate listeners for the edit
 * and cancel clicks.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageEditButtonViewModelBuilder {
    UserPageEditButtonViewModelBuilder setText(CharSequence text);

    UserPageEditButtonViewModelBuilder setOnEditClickListener(View.OnClickListener onEditClickListener);

    UserPageEditButtonViewModelBuilder setOnCancelClickListener(View.OnClickListener onCancelClickListener);
}
