/*
 * Extends MenuUserModel with chained setters for context, type, avatar URL and nickname, plus id
 * and span-size setters that all return this model. It also implements MenuUserModelBuilder by
 * routing each setX method to the matching setter. The single-letter overrides forward to the
 * public setters, and the bind and unbind overrides call optional bound and unbound listeners
 * around the superclass steps. equals and hashCode include all four fields but only the presence
 * of each listener.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class MenuUserModel_ extends MenuUserModel
    implements GeneratedModel<MenuUserModel.MenuUserViewHolder>, MenuUserModelBuilder {
  /**
   * Optional callback invoked on bind; equals and hashCode consider only whether it is null.
   */
  private OnModelBoundListener<MenuUserModel_, MenuUserModel.MenuUserViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MenuUserModel_, MenuUserModel.MenuUserViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public EpoxyModel a(long id) {
    return id(id);
  }

  @Override
  public EpoxyModel a(SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public EpoxyModel a(CharSequence key) {
    return id(key);
  }

  @Override
  public EpoxyModel a(CharSequence key, CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public EpoxyModel a(Number... rbaIds) {
    return id(rbaIds);
  }

  /**
   * Builder methods return the interface type but the same instance, so a caller holding a
   * MenuUserModelBuilder can chain without casting, e.g. setType(0).setUserNickName(n).setIds(1).
   */
  @Override
  public MenuUserModelBuilder setType(int type) {
    return type(type);
  }

  @Override
  public MenuUserModelBuilder setContext(Context context) {
    return context(context);
  }

  @Override
  public MenuUserModelBuilder setAvatarUrl(String avatarUrl) {
    return avatarUrl(avatarUrl);
  }

  @Override
  public MenuUserModelBuilder setUserNickName(String userNickName) {
    return userNickName(userNickName);
  }

  /**
   * setIds goes through id(Number...), the same path the a(Number...) override takes.
   */
  @Override
  public MenuUserModelBuilder setIds(Number... ids) {
    return id(ids);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * The listener runs first; the a call then gets the position and a message about the model
   * changing during the bind.
   */
  @Override
  public void a(MenuUserModel.MenuUserViewHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
    }
    a("The model was changed during the bind call.", position);

  }

  /**
   * The superclass unbind completes before the unbound listener is called.
   */
  @Override
  public void b(MenuUserModel.MenuUserViewHolder holder) {
    super.b(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.a(this, holder);
    }
  }

  /**
   * The holders are ignored; only the position and a message about a change between adding and
   * binding are passed on.
   */
  @Override
  public void a(EpoxyViewHolder holder, MenuUserModel.MenuUserViewHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  public MenuUserModel_ context(Context context) {
    g();
    this.context = context;
    return this;
  }

  /**
   * type is stored as given, with no range check; a value outside 0 to 2 reaches the holder
   * unchanged and matches no case there.
   */
  public MenuUserModel_ type(int type) {
    g();
    this.type = type;
    return this;
  }

  public MenuUserModel_ avatarUrl(String avatarUrl) {
    g();
    this.avatarUrl = avatarUrl;
    return this;
  }

  public MenuUserModel_ userNickName(String userNickName) {
    g();
    this.userNickName = userNickName;
    return this;
  }

  /**
   * Each id overload forwards to the matching superclass a overload and returns this typed as
   * MenuUserModel_, keeping the field setters available for chaining.
   */
  public MenuUserModel_ id(long id) {
    super.a(id);
    return this;
  }

  public MenuUserModel_ id(Number... ids) {
    super.a(ids);
    return this;
  }

  public MenuUserModel_ id(CharSequence key) {
    super.a(key);
    return this;
  }

  public MenuUserModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.a(key, otherKeys);
    return this;
  }

  public MenuUserModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.a(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // instanceof rejects null and other model classes before the cast.
    if (!(o instanceof MenuUserModel_)) return false;
    if (!super.equals(o)) return false;
    MenuUserModel_ that = (MenuUserModel_) o;
    // Compares only whether each listener is null, not which listener is held.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    // type is compared as a plain int; the string fields below use null-safe equals, so two nulls
    // match.
    if (type != that.type) return false;
    if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
      return false;
    }
    if (userNickName != null ? !userNickName.equals(that.userNickName) : that.userNickName != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    // type adds its raw value: with super hash 0, no listeners and null context, avatarUrl and
    // nickname, type 2 gives 2 at this step, then 62, then 1922 as the result.
    result = 31 * result + type;
    result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    result = 31 * result + (userNickName != null ? userNickName.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four fields, then appends the superclass string.
    return "MenuUserModel_{"
        + "context=" + context
        + ", type=" + type
        + ", avatarUrl=" + avatarUrl
        + ", userNickName=" + userNickName
        + "}"
        + super.toString();
  }
}
