package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * No fields. The view is shown purely from its layout, and e, f and s only cast the object.
 */
public class VipOnBoardingFeaturesViewModel_ extends EpoxyModel<VipOnBoardingFeaturesView> implements GeneratedModel<VipOnBoardingFeaturesView> {

  @Override
  public final int i(int viewType) {
    return viewType;
  }

  @Override
  public final void a(int position, Object object) {
    VipOnBoardingFeaturesView view;
    view = (VipOnBoardingFeaturesView) object;
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void p(Object object) {
    VipOnBoardingFeaturesView view;
    view = (VipOnBoardingFeaturesView) object;
  }

  @Override
  public final void q(int position, Object object) {
    VipOnBoardingFeaturesView view;
    view = (VipOnBoardingFeaturesView) object;
  }

  @Override
  public final void b(int position, Object object) {
    VipOnBoardingFeaturesView view;
    view = (VipOnBoardingFeaturesView) object;
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void e(Object object) {
    VipOnBoardingFeaturesView view;
    view = (VipOnBoardingFeaturesView) object;
  }

  /**
   * There is nothing to diff, so no view call is made whatever the previous model is.
   */
  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    VipOnBoardingFeaturesView view;
    view = (VipOnBoardingFeaturesView) object;
  }

  @Override
  public final void s(View view) {
    VipOnBoardingFeaturesView view_ = (VipOnBoardingFeaturesView) view;
  }

  @Override
  public final int h() {
    return R.layout.model_vip_on_boarding_features;
  }

  /**
   * The same fixed id string is used for every instance.
   */
  public final VipOnBoardingFeaturesViewModel_ setDefaultId() {
    super.l("vipOnBoardingFeaturesView");
    return this;
  }

  @Override
  public final EpoxyModel k(long _id) {
    super.k(_id);
    return this;
  }

  /**
   * Equality rests entirely on the superclass state.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VipOnBoardingFeaturesViewModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * No fields are folded in. A super hash of 2 gives 1847042.
   */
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
