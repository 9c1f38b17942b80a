/*
 * Places a VipOnBoardingFreeTrialInfoView in the list while carrying no data. The bind methods and
 * unbind are empty, leaving the layout to supply everything the view shows. addTo only registers
 * the model with the controller. equals, hashCode and toString reflect just the superclass's
 * state, such as the fixed id that setDefaultId assigns.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class VipOnBoardingFreeTrialInfoViewModel_ extends EpoxyModel<VipOnBoardingFreeTrialInfoView> implements GeneratedModel<VipOnBoardingFreeTrialInfoView> {

  @Override
  public int getSpanSize(int viewType, int position, int itemCount) {
    return viewType;
  }

  @Override
  public void handlePostBind(VipOnBoardingFreeTrialInfoView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

    public final void p(Object object) {
    VipOnBoardingFreeTrialInfoView view;
    view = (VipOnBoardingFreeTrialInfoView) object;
  }

  @Override
  public void onVisibilityStateChanged(int position, VipOnBoardingFreeTrialInfoView object) {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipOnBoardingFreeTrialInfoView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * No values exist to push, so a fresh bind leaves the view as its layout built it.
   */
  @Override
  public void bind(VipOnBoardingFreeTrialInfoView object) {
  }

  /**
   * Nothing to diff, so rebinding after any previous model changes nothing on the view.
   */
  @Override
  public void bind(VipOnBoardingFreeTrialInfoView object, EpoxyModel<?> previousModel) {
  }

  @Override
  public void unbind(VipOnBoardingFreeTrialInfoView view) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_vip_on_boarding_free_trial_info;
  }

  public final VipOnBoardingFreeTrialInfoViewModel_ setDefaultId() {
    // A constant string id, so this row keeps one identity whenever the list is rebuilt.
    super.id("vipOnBoardingFreeTrialInfoView");
    return this;
  }

  @Override
  public final EpoxyModel<VipOnBoardingFreeTrialInfoView> id(long _id) {
    super.id(_id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VipOnBoardingFreeTrialInfoViewModel_)) return false;
    if (!super.equals(o)) return false;
    // With no fields, equality rests on the type check and super.equals.
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final String toString() {
    return "VipOnBoardingFreeTrialInfoViewModel_{" +
        "}" + super.toString();
  }
}
