/*
 * Holds a user's avatar, nickname and one button listener and applies them to a MenuUserView that
 * fills the whole grid row. The setters refuse changes once the model has been added. bind pushes
 * all three values, while the two-argument bind compares with the previous model so that an
 * unchanged avatar or nickname is not set again. equals and hashCode count the listener only by
 * whether it is set, and that is also the only listener change the diffing bind passes on. unbind
 * removes the listener.
 */
package com.dalnorix.icook.account.fb_friend.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class MenuUserViewModel_ extends EpoxyModel<MenuUserView> implements GeneratedModel<MenuUserView>,
    MenuUserViewModelBuilder {
  private OnModelBoundListener boundListener;

  private String avatar = null;
  /**
   * A plain String, so it is set on the view as given, with no context lookup.
   */
  private String nickName = null;
  private View.OnClickListener btnClickListener = null;

  @Override
  public MenuUserViewModel_ setAvatar(String avatar) {
    // validateMutability rejects edits after the model has been added to a controller.
    validateMutability();
    this.avatar = avatar;
    return this;
  }

  @Override
  public void bind(MenuUserView dataBindingHolder) {
    super.bind(dataBindingHolder);
    // A full bind sets the listener, avatar and nickname, whatever the view held before.
    dataBindingHolder.setBtnClickListener(btnClickListener);
    dataBindingHolder.setAvatar(avatar);
    dataBindingHolder.setNickName(nickName);
  }

  @Override
  public void bind(MenuUserView dataBindingHolder, EpoxyModel<?> previousModel) {
    // Another model type gives nothing to diff against, so the full bind is used.
    if (!(previousModel instanceof MenuUserViewModel_)) {
      bind(dataBindingHolder);
      return;
    }
    MenuUserViewModel_ that = (MenuUserViewModel_) previousModel;
    super.bind(dataBindingHolder);
    // Only a change between null and non-null is applied; a different non-null listener is not set
    // on the view.
    if ((this.btnClickListener == null) != (that.btnClickListener == null)) {
      dataBindingHolder.setBtnClickListener(btnClickListener);
    }
    // A null-safe compare: both null counts as unchanged, while an avatar set on one model and
    // null on the other calls setAvatar.
    if (this.avatar != null ? !this.avatar.equals(that.avatar) : that.avatar != null) {
      dataBindingHolder.setAvatar(avatar);
    }
    if (this.nickName != null ? !this.nickName.equals(that.nickName) : that.nickName != null) {
      dataBindingHolder.setNickName(nickName);
    }
  }

  @Override
  public void handlePostBind(MenuUserView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Fails if a setter ran during bind, since hashCode would no longer match the value from
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MenuUserView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MenuUserViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MenuUserViewModel_ setStringId(CharSequence id) {
    // Epoxy hashes the string into the long id it uses for diffing.
    super.id(id);
    return this;
  }

  @Override
  public MenuUserViewModel_ setNickName(String nickName) {
    validateMutability();
    this.nickName = nickName;
    return this;
  }

  @Override
  public MenuUserViewModel_ setBtnClickListener(View.OnClickListener onBtnClick) {
    validateMutability();
    this.btnClickListener = onBtnClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MenuUserView object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MenuUserView dataBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public void unbind(MenuUserView dataBindingHolder) {
    super.unbind(dataBindingHolder);
    // Only the listener is cleared; the avatar and nickname stay until the next bind replaces
    // them.
    dataBindingHolder.setBtnClickListener(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode as of adding, for the pre- and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.menu_user;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MenuUserViewModel_)) return false;
    // super.equals covers the state EpoxyModel keeps, such as the id.
    if (!super.equals(o)) return false;

    MenuUserViewModel_ that = (MenuUserViewModel_) o;

    // listeners are compared only by whether they are set
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if (nickName != null ? !nickName.equals(that.nickName) : that.nickName != null) {
      return false;
    }
    if ((btnClickListener == null) != (that.btnClickListener == null)) return false;
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span, for example 4 of 4.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // Zero terms that only scale the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
    // The listener adds 1 or 0, in step with equals.
    result = 31 * result + (btnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    return setStringId(key);
  }

  @Override
  public String toString() {
    // Prints this model's fields, then Epoxy's own text.
    return "MenuUserViewModel_{"
        + "avatar_String=" + avatar
        + ", nickName_String=" + nickName
        + ", onBtnClick_OnClickListener=" + btnClickListener
        + "}"
        + super.toString();
  }
}
