/*
 * Chainable setters for an item row with metadata: icon resource, checked state, title and content
 * as a string resource id or text, whether the content is shown, and a key or id.
 */
package com.dalnorix.icook.vip.modelview;

public interface VipItemWithMetaViewModelBuilder {
    VipItemWithMetaViewModelBuilder setIconRes(int iconRes);

    VipItemWithMetaViewModelBuilder setKey(CharSequence key);

    VipItemWithMetaViewModelBuilder setChecked(boolean checked);

    VipItemWithMetaViewModelBuilder setTitleRes(int titleRes);

    VipItemWithMetaViewModelBuilder setTitle(CharSequence title);

    VipItemWithMetaViewModelBuilder id(CharSequence key);
    /**
     * isShownContent and setChecked take plain booleans, so neither can be left in a null state.
     */
    VipItemWithMetaViewModelBuilder isShownContent(boolean isShownContent);
    VipItemWithMetaViewModelBuilder content(CharSequence content);
    VipItemWithMetaViewModelBuilder content(int stringRes);
    VipItemWithMetaViewModelBuilder title(int stringRes);
}
