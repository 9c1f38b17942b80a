/*
 * Declares chained setters for a feed author row: varargs numeric ids, a User, and separate
 * primary and secondary click listeners.
 */
package com.dalnorix.icook.feed.modelview;

import android.view.View;

import com.dalnorix.icook.models.User;

public interface FeedAuthorViewModelBuilder {
    FeedAuthorViewModelBuilder setIds(Number... ids);

    FeedAuthorViewModelBuilder setPrimaryClickListener(View.OnClickListener listener);

    FeedAuthorViewModelBuilder setSecondaryClickListener(View.OnClickListener listener);

    FeedAuthorViewModelBuilder setUser(User user);
}
