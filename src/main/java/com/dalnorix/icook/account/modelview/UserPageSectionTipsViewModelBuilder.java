/*
 * Configures a tips view through chained calls that set its text and a listener for its dismiss
 * click.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageSectionTipsViewModelBuilder {
    UserPageSectionTipsViewModelBuilder setOnDismissClickListener(View.OnClickListener onDismissClickListener);

    UserPageSectionTipsViewModelBuilder setText(CharSequence text);
}
