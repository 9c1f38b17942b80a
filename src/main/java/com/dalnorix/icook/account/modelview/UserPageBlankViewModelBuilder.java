/*
 * Configures a blank-state view through chained setters for visibility, text and an int icon
 * resource.
 */
package com.dalnorix.icook.account.modelview;

public interface UserPageBlankViewModelBuilder {
    UserPageBlankViewModelBuilder setVisible(boolean visible);

    UserPageBlankViewModelBuilder setText(CharSequence text);

    UserPageBlankViewModelBuilder setIconRes(int iconRes);
}
