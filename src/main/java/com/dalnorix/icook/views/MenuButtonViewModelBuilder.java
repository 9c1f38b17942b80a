/*
 * Chainable setters for a menu button row, covering texts, icon, badge, check state, visibility
 * flags, listeners and ids. Each setter returns the builder, so several calls can be chained.
 */
package com.dalnorix.icook.views;

import android.view.View;
import android.widget.CompoundButton;

public interface MenuButtonViewModelBuilder {
    MenuButtonViewModelBuilder setTextRes(int textRes);

    MenuButtonViewModelBuilder setChecked(boolean checked);

    MenuButtonViewModelBuilder setIconRes(int iconRes);

    MenuButtonViewModelBuilder setIconTint(Integer iconTint);

    MenuButtonViewModelBuilder setBadge(Integer badge);

    MenuButtonViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    /**
     * setIds and id both take a variable number of Number values, which together form the row's
     * id.
     */
    MenuButtonViewModelBuilder setIds(Number... ids);

    MenuButtonViewModelBuilder setSubtitleRes(int subtitleRes);

    MenuButtonViewModelBuilder setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener);

    MenuButtonViewModelBuilder setTitle(CharSequence title);

    MenuButtonViewModelBuilder setIcon(Integer icon);

    /**
     * Title, subtitle and icon each come in more than one form: an int resource, a nullable
     * Integer or text.
     */
    MenuButtonViewModelBuilder setTitleRes(int titleRes);

    MenuButtonViewModelBuilder id(Number... ids);
    MenuButtonViewModelBuilder titleColor(Integer titleColor);
    MenuButtonViewModelBuilder icon(Integer icon);
    MenuButtonViewModelBuilder iconBackground(Integer iconBackground);
    /**
     * switchVisibility takes a plain int, while dotVisibility takes a nullable Integer, so only
     * the dot's visibility can be passed as null.
     */
    MenuButtonViewModelBuilder switchVisibility(int visibility);
    MenuButtonViewModelBuilder switchStatus(boolean switchStatus);
    MenuButtonViewModelBuilder dotVisibility(Integer dotVisibility);
    MenuButtonViewModelBuilder titleRes(int title);
    MenuButtonViewModelBuilder subTitle(int subTitle);
    /**
     * Two listener kinds are accepted: a View.OnClickListener for clicks and a
     * CompoundButton.OnCheckedChangeListener for checked-state changes.
     */
    MenuButtonViewModelBuilder clickCallback(View.OnClickListener listener);
    MenuButtonViewModelBuilder switchListener(CompoundButton.OnCheckedChangeListener listener);
}
