/*
 * Configures a user list item through chained setters: a User, highlight, following and badge
 * flags, ids, and separate listeners for item, follow and long clicks.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.dalnorix.icook.models.User;

public interface UserItemViewModelBuilder {
    UserItemViewModelBuilder setHighlighted(boolean isHighlighted);

    UserItemViewModelBuilder setOnItemClickListener(View.OnClickListener clickListener);

    UserItemViewModelBuilder setFollowing(boolean following);

    UserItemViewModelBuilder setShowBadge(boolean showBadge);

    /**
     * Takes Number varargs, so ids of mixed numeric types can be passed in one call.
     */
    UserItemViewModelBuilder setIds(Number... ids);

    UserItemViewModelBuilder setOnFollowClickListener(View.OnClickListener followOnClickListener);

    UserItemViewModelBuilder setUser(User user);

    /**
     * Typed as View.OnClickListener, not View.OnLongClickListener.
     */
    UserItemViewModelBuilder setOnLongClickListener(View.OnClickListener onLongClickListener);
}
