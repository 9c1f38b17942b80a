/*
 * Chainable setters for a manage-subscription message row: the message text, a channel name, a key
 * or Number ids, and click listeners set through either setClickCallback or action.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface ManageSubscriptionMessageViewModelBuilder {
    ManageSubscriptionMessageViewModelBuilder setMessage(CharSequence message);

    ManageSubscriptionMessageViewModelBuilder setKey(CharSequence key);

    ManageSubscriptionMessageViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    ManageSubscriptionMessageViewModelBuilder id(Number... ids);
    ManageSubscriptionMessageViewModelBuilder channelName(CharSequence channelName);
    ManageSubscriptionMessageViewModelBuilder action(View.OnClickListener action);
}
