/*
 * Extends MenuUserModel with chainable setters and getters for userNickName, context, type and
 * avatarUrl, and narrows Epoxy's id, layout, show and hide to return this class. equals and
 * hashCode combine the base model's values with all four attributes, so switching type from 1 to 2
 * (login to logout) makes the model differ. toString prints the four attributes before the base
 * description.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

public class MenuUserModel_ extends MenuUserModel {

  public MenuUserModel_ userNickName(String userNickName) {
    this.userNickName = userNickName;
    return this;
  }

  public String userNickName() {
    return userNickName;
  }

  public MenuUserModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public MenuUserModel_ type(int type) {
    this.type = type;
    return this;
  }

  public int type() {
    return type;
  }

  public MenuUserModel_ avatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
    return this;
  }

  public String avatarUrl() {
    return avatarUrl;
  }

  @Override
  public MenuUserModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MenuUserModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MenuUserModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MenuUserModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MenuUserModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MenuUserModel_ reset() {
    userNickName = null;
    context = null;
    // Type 0 equals TYPE_USER, so a reset model given no new type renders as the signed-in user
    // row.
    type = 0;
    avatarUrl = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MenuUserModel_)) return false;
    if (!super.equals(o)) return false;

    MenuUserModel_ that = (MenuUserModel_) o;

    if (userNickName != null ? !userNickName.equals(that.userNickName) : that.userNickName != null)
      return false;
    // Context is compared with equals, so models built with different Context objects differ even
    // when the other fields match.
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (type != that.type) return false;
    if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (userNickName != null ? userNickName.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    // type is mixed in as its raw value, for example 1 for TYPE_LOGIN.
    result = 31 * result + type;
    result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MenuUserModel_{"
        + "userNickName="
        + userNickName
        + ", context="
        + context
        + ", type="
        + type
        + ", avatarUrl="
        + avatarUrl
        + "}"
        + super.toString();
  }
}
