/*
 * Describes a view through a chainable builder whose only setter, for text, returns the builder
 * itself.
 */
package com.dalnorix.icook.account.fb_friend;

public interface FullContainerLoadingViewModelBuilder {
    FullContainerLoadingViewModelBuilder setText(CharSequence text);
}
