/*
 * Places a VipOnBoardingFeaturesView in the list without any data of its own. Both bind methods
 * and unbind do nothing, so what the view shows comes from its layout alone. addTo only registers
 * the model, and equals and hashCode rely solely on the superclass's state, such as the id set by
 * setDefaultId.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class VipOnBoardingFeaturesViewModel_ extends EpoxyModel<VipOnBoardingFeaturesView> implements GeneratedModel<VipOnBoardingFeaturesView> {

  @Override
  public int getSpanSize(int viewType, int position, int itemCount) {
    return viewType;
  }

  @Override
  public void handlePostBind(VipOnBoardingFeaturesView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

    public final void p(Object object) {
    VipOnBoardingFeaturesView view;
    view = (VipOnBoardingFeaturesView) object;
  }

  @Override
  public void onVisibilityStateChanged(int position, VipOnBoardingFeaturesView object) {
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipOnBoardingFeaturesView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The model holds no values, so there is nothing to push to the view.
   */
  @Override
  public void bind(VipOnBoardingFeaturesView object) {
  }

  /**
   * With no fields, there is nothing to compare against the previous model, whatever its type.
   */
  @Override
  public void bind(VipOnBoardingFeaturesView object, EpoxyModel<?> previousModel) {
  }

  @Override
  public void unbind(VipOnBoardingFeaturesView view) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_vip_on_boarding_features;
  }

  public final VipOnBoardingFeaturesViewModel_ setDefaultId() {
    // A constant string id, so the model keeps the same identity across list rebuilds.
    super.id("vipOnBoardingFeaturesView");
    return this;
  }

  @Override
  public final EpoxyModel<VipOnBoardingFeaturesView> id(long _id) {
    super.id(_id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VipOnBoardingFeaturesViewModel_)) return false;
    if (!super.equals(o)) return false;
    // No fields of its own to compare, so equality rests on the type check and super.equals.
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
    return "VipOnBoardingFeaturesViewModel_{" +
        "}" + super.toString();
  }
}
