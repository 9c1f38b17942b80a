/*
 * Configures an action item through chained calls: a click listener, a CharSequence text, an
 * enabled flag and a String action text.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageSectionItemActionViewModelBuilder {
    UserPageSectionItemActionViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    UserPageSectionItemActionViewModelBuilder setText(CharSequence text);

    UserPageSectionItemActionViewModelBuilder setEnabled(boolean enabled);

    UserPageSectionItemActionViewModelBuilder setActionText(String actionText);
}
