/*
 * Declares chainable setters for a user row's nickname, avatar, id and button listener; each
 * returns the builder so calls can be chained.
 */
package com.dalnorix.icook.account.fb_friend.view;

import android.view.View;

public interface MenuUserViewModelBuilder {
    MenuUserViewModelBuilder setNickName(String nickName);

    MenuUserViewModelBuilder setStringId(CharSequence id);

    MenuUserViewModelBuilder setAvatar(String avatar);

    MenuUserViewModelBuilder setBtnClickListener(View.OnClickListener onBtnClick);
}
