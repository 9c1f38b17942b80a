/*
 * Lists chained setters for a menu user entry's type, context, avatar URL, nickname and ids, each
 * returning the builder so calls can be strung together.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

public abstract interface MenuUserModelBuilder
{
  public abstract MenuUserModelBuilder setType(int type);

  public abstract MenuUserModelBuilder setContext(Context context);

  public abstract MenuUserModelBuilder setAvatarUrl(String avatarUrl);

  public abstract MenuUserModelBuilder setUserNickName(String userNickName);

  public abstract MenuUserModelBuilder setIds(Number... ids);
}
