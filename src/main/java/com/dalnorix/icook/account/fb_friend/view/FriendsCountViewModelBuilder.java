/*
 * Declares chainable setters for a friend count and an id.
 */
package com.dalnorix.icook.account.fb_friend.view;

public interface FriendsCountViewModelBuilder {
    FriendsCountViewModelBuilder setCount(int count);

    FriendsCountViewModelBuilder setStringId(CharSequence id);
}
