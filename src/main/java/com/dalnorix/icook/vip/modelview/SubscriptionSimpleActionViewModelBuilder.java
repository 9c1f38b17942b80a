/*
 * Chainable setters for a simple subscription action row: icon, background, aspect ratio, title or
 * action text, colours, text size and a click listener. Each setter returns the builder.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface SubscriptionSimpleActionViewModelBuilder {
    /**
     * Icon, background and colours take boxed Integer values, and aspect ratio and text size take
     * boxed Float values, so callers may pass null for them.
     */
    SubscriptionSimpleActionViewModelBuilder setIcon(Integer icon);

    SubscriptionSimpleActionViewModelBuilder setIconRes(int iconRes);

    SubscriptionSimpleActionViewModelBuilder setBackgroundRes(Integer backgroundRes);

    SubscriptionSimpleActionViewModelBuilder setKey(CharSequence key);

    SubscriptionSimpleActionViewModelBuilder setAspectRatio(Float aspectRatio);

    SubscriptionSimpleActionViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    SubscriptionSimpleActionViewModelBuilder setTitle(CharSequence title);

    SubscriptionSimpleActionViewModelBuilder id(CharSequence key);
    SubscriptionSimpleActionViewModelBuilder textColor(Integer textColor);
    SubscriptionSimpleActionViewModelBuilder backgroundColor(Integer backgroundColor);
    SubscriptionSimpleActionViewModelBuilder textSize(Float textSize);
    /**
     * actionContent accepts either text or a string resource id, matching the two overloads below.
     */
    SubscriptionSimpleActionViewModelBuilder actionContent(CharSequence actionContent);
    SubscriptionSimpleActionViewModelBuilder actionContent(int stringRes);
    SubscriptionSimpleActionViewModelBuilder action(View.OnClickListener action);
}
