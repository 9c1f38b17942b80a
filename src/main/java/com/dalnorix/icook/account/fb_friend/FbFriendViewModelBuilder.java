/*
 * Declares the chainable setters for a friend row's nickname, follow state, avatar, string id and
 * two click listeners; each setter returns the builder so calls can be strung together.
 */
package com.dalnorix.icook.account.fb_friend;

import android.view.View;

public interface FbFriendViewModelBuilder {
    FbFriendViewModelBuilder setNickName(CharSequence nickName);

    FbFriendViewModelBuilder setFollow(boolean follow);

    FbFriendViewModelBuilder setFollowClickListener(View.OnClickListener onFollowClick);

    FbFriendViewModelBuilder setStringId(CharSequence id);

    FbFriendViewModelBuilder setAvatar(String avatar);

    FbFriendViewModelBuilder setItemClickListener(View.OnClickListener onItemClick);
}
