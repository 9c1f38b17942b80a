/*
 * Configures a nickname view through chained calls: a String nickname, a CharSequence text and a
 * verified flag.
 */
package com.dalnorix.icook.account.modelview;

public interface UserPageNicknameViewModelBuilder {
    UserPageNicknameViewModelBuilder setNickname(String nickname);

    UserPageNicknameViewModelBuilder setText(CharSequence text);

    UserPageNicknameViewModelBuilder setVerified(boolean isVerified);
}
