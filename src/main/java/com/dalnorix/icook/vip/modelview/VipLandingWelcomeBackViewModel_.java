/*
 * Binds a single click listener to a VipLandingWelcomeBackView; the model holds no other state.
 * The listener is optional: addTo only registers the model. Both bind paths hand the listener to
 * setWelcomeBackClick, and unbind sets it to null. equals and hashCode see only whether the
 * listener is null, so two models with different non-null listeners compare equal.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class VipLandingWelcomeBackViewModel_ extends EpoxyModel<VipLandingWelcomeBackView> implements GeneratedModel<VipLandingWelcomeBackView> {
  /**
   * Starts as null when welcomeBackClick() is never called, and a null listener is handed to the
   * view as is.
   */
  public View.OnClickListener welcomeBackClick_OnClickListener;

  @Override
  public int getSpanSize(int viewType, int position, int itemCount) {
    return viewType;
  }

  @Override
  public void handlePostBind(VipLandingWelcomeBackView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

    public final void p(Object object) {
    VipLandingWelcomeBackView view;
    view = (VipLandingWelcomeBackView) object;
  }

  @Override
  public void onVisibilityStateChanged(int position, VipLandingWelcomeBackView object) {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipLandingWelcomeBackView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(VipLandingWelcomeBackView view) {
    view.setWelcomeBackClick(welcomeBackClick_OnClickListener);
  }

  @Override
  public void bind(VipLandingWelcomeBackView view, EpoxyModel<?> previousModel) {
    // A previous model of another type cannot be compared, so the listener is set unconditionally.
    if (!(previousModel instanceof VipLandingWelcomeBackViewModel_)) {
      view.setWelcomeBackClick(welcomeBackClick_OnClickListener);
      return;
    }
    VipLandingWelcomeBackViewModel_ that = (VipLandingWelcomeBackViewModel_) previousModel;
    // Only a switch between null and non-null reaches setWelcomeBackClick; a different non-null
    // listener is not passed on this path.
    if ((welcomeBackClick_OnClickListener == null) != (that.welcomeBackClick_OnClickListener == null)) {
      view.setWelcomeBackClick(welcomeBackClick_OnClickListener);
    }
  }

  @Override
  public void unbind(VipLandingWelcomeBackView view) {
    // Clearing the listener when the view is released keeps the recycled view from holding this
    // model's callback.
    view.setWelcomeBackClick(null);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_vip_landing_welcome_back;
  }

  public final VipLandingWelcomeBackViewModel_ setDefaultId() {
    // A constant string id, shared by every model of this kind that calls setDefaultId.
    super.id("vipLandingWelcomeBackView");
    return this;
  }

  @Override
  public final EpoxyModel<VipLandingWelcomeBackView> id(long _id) {
    super.id(_id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VipLandingWelcomeBackViewModel_)) return false;
    if (!super.equals(o)) return false;
    VipLandingWelcomeBackViewModel_ that = (VipLandingWelcomeBackViewModel_) o;
    if ((welcomeBackClick_OnClickListener == null) != (that.welcomeBackClick_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // Adds 1 when a listener is set and 0 otherwise, so hashCode agrees with the null-only check
    // in equals.
    result = 31 * result + (welcomeBackClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "VipLandingWelcomeBackViewModel_{" +
        "welcomeBackClick_OnClickListener=" + welcomeBackClick_OnClickListener +
        "}" + super.toString();
  }

  // Builder setters, in the shape Epoxy generates for the controller's calls.
  public VipLandingWelcomeBackViewModel_ welcomeBackClick(View.OnClickListener welcomeBackClick) {
    onMutation();
    this.welcomeBackClick_OnClickListener = welcomeBackClick;
    return this;
  }

}
