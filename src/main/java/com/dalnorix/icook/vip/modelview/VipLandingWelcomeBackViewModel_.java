package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.callbacks8.VipLandingClickListener;

/**
 * Wraps a single listener. The field has no initializer, so it starts as null.
 */
public class VipLandingWelcomeBackViewModel_ extends EpoxyModel<VipLandingWelcomeBackView> implements GeneratedModel<VipLandingWelcomeBackView> {
  public VipLandingClickListener welcomeBackClick_OnClickListener;

  @Override
  public final int i(int viewType) {
    return viewType;
  }

  @Override
  public final void a(int position, Object object) {
    VipLandingWelcomeBackView view;
    view = (VipLandingWelcomeBackView) object;
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void p(Object object) {
    VipLandingWelcomeBackView view;
    view = (VipLandingWelcomeBackView) object;
  }

  @Override
  public final void q(int position, Object object) {
    VipLandingWelcomeBackView view;
    view = (VipLandingWelcomeBackView) object;
  }

  @Override
  public final void b(int position, Object object) {
    VipLandingWelcomeBackView view;
    view = (VipLandingWelcomeBackView) object;
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void e(Object object) {
    VipLandingWelcomeBackView view;
    view = (VipLandingWelcomeBackView) object;
    view.setWelcomeBackClick(welcomeBackClick_OnClickListener);
  }

  /**
   * A previous model of another class forces the setter. Otherwise it runs only when the listener
   * goes from null to set or back.
   */
  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    VipLandingWelcomeBackView view;
    view = (VipLandingWelcomeBackView) object;
    if (!(previousModel instanceof VipLandingWelcomeBackViewModel_)) {
      view.setWelcomeBackClick(welcomeBackClick_OnClickListener);
      return;
    }
    VipLandingWelcomeBackViewModel_ that = (VipLandingWelcomeBackViewModel_) previousModel;
    if ((welcomeBackClick_OnClickListener == null) != (that.welcomeBackClick_OnClickListener == null)) {
      view.setWelcomeBackClick(welcomeBackClick_OnClickListener);
    }
  }

  /**
   * Nulls the listener so the reused view keeps no reference to it.
   */
  @Override
  public final void s(View view) {
    VipLandingWelcomeBackView view_ = (VipLandingWelcomeBackView) view;
    view_.setWelcomeBackClick(null);
  }

  @Override
  public final int h() {
    return R.layout.model_vip_landing_welcome_back;
  }

  /**
   * The same fixed id string is used for every instance.
   */
  public final VipLandingWelcomeBackViewModel_ setDefaultId() {
    super.l("vipLandingWelcomeBackView");
    return this;
  }

  @Override
  public final EpoxyModel k(long _id) {
    super.k(_id);
    return this;
  }

  /**
   * Compares the listener by presence only, so a new listener object on each build keeps models
   * equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VipLandingWelcomeBackViewModel_)) return false;
    if (!super.equals(o)) return false;
    VipLandingWelcomeBackViewModel_ that = (VipLandingWelcomeBackViewModel_) o;
    if ((welcomeBackClick_OnClickListener == null) != (that.welcomeBackClick_OnClickListener == null)) return false;
    return true;
  }

  /**
   * With super hash h and a listener set: h*923521*31+1.
   */
  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (welcomeBackClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "VipLandingWelcomeBackViewModel_{" +
        "welcomeBackClick_OnClickListener=" + welcomeBackClick_OnClickListener +
        "}" + super.toString();
  }
}
