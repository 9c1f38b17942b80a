/*
 * Declares chainable setters for a message's string resource and id.
 */
package com.dalnorix.icook.account.fb_friend;

public interface FullScreenMessageViewModelBuilder {
    FullScreenMessageViewModelBuilder setMessageRes(int messageRes);

    FullScreenMessageViewModelBuilder setStringId(CharSequence id);
}
