/*
 * Configures a view through chained calls that set its text, a key and two separate click
 * listeners.
 */
package com.dalnorix.icook.account.fb_friend.view;

import android.view.View;

public interface MenuLogoutViewModelBuilder {
    MenuLogoutViewModelBuilder setOnClickListener(View.OnClickListener clickListener);

    MenuLogoutViewModelBuilder setText(CharSequence text);

    MenuLogoutViewModelBuilder id(CharSequence key);
    /**
     * This listener is set separately from the one passed to setOnClickListener.
     */
    MenuLogoutViewModelBuilder onBtnClick(View.OnClickListener onBtnClick);
}
