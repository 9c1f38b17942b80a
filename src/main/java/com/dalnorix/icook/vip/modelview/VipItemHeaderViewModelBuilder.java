/*
 * Chainable setters for an item header row: the header or title as a string resource id or text, a
 * subtitle, and a key or id.
 */
package com.dalnorix.icook.vip.modelview;

public interface VipItemHeaderViewModelBuilder {
    VipItemHeaderViewModelBuilder setTitleRes(int titleRes);

    VipItemHeaderViewModelBuilder setKey(CharSequence key);

    VipItemHeaderViewModelBuilder setSubtitle(CharSequence subtitle);

    VipItemHeaderViewModelBuilder id(CharSequence key);
    VipItemHeaderViewModelBuilder header(CharSequence header);
    VipItemHeaderViewModelBuilder header(int stringRes);
}
