package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Holds a color resource and a height for CustomDividerView. Both default to 0, and e passes them
 * to the view even when they were never set.
 */
public class CustomDividerViewModel_ extends EpoxyModel<CustomDividerView> implements GeneratedModel<CustomDividerView> {
  
  public int colorRes_Int = 0;
  
  public int height_Int = 0;

  public CustomDividerViewModel_ setId(String param) {
    super.l(param);
    return this;
  }

  @Override
  public void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  @Override
  public void e(CustomDividerView customDividerView) {
    customDividerView.setColorRes(colorRes_Int);
    customDividerView.setHeight(height_Int);
  }

  /**
   * Rebinds only the attributes that differ from the previous model. A previous model of another
   * class gets a full bind through e instead.
   */
  @Override
  public void f(CustomDividerView customDividerView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof CustomDividerViewModel_)) {
      e(customDividerView);
      return;
    }
    CustomDividerViewModel_ that = (CustomDividerViewModel_) epoxyModel;
    if (colorRes_Int != that.colorRes_Int) {
      customDividerView.setColorRes(colorRes_Int);
    }
    if (height_Int != that.height_Int) {
      customDividerView.setHeight(height_Int);
    }
  }

  @Override
  public int h() {
    return com.dalnorix.icook.R.layout.model_divider;
  }

  public void a(int position, CustomDividerView object) {
    t(position,"The model was changed during the bind call.");
  }

  public void b(int position, CustomDividerView object) {
    t(position,"The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void p(CustomDividerView object) {
  }

  public void q(int position, CustomDividerView object) {
  }

  @Override
  public void s(View view) {
    CustomDividerView object = (CustomDividerView) view;
  }

  public int i(int height) {
   return height;
  }

  /**
   * Equal only when super.equals agrees and both ints match, which are the same fields f compares.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof CustomDividerViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      CustomDividerViewModel_ that = (CustomDividerViewModel_) o;
      if (colorRes_Int != that.colorRes_Int) {
        return false;
      }
      if (height_Int != that.height_Int) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // 923521 is 31^4. Each field then adds one more multiply by 31, so a change to either int
    // changes the hash.
    int result = 923521 * super.hashCode();
    result = 31 * result + colorRes_Int;
    result = 31 * result + height_Int;
    return result;
  }

  @Override
  public String toString() {
    return "CustomDividerViewModel_{" +
        "colorRes_Int=" + colorRes_Int +
        ", height_Int=" + height_Int +
        "}" + super.toString();
  }

  @Override
  public EpoxyModel k(long id) {
    super.k(id);
    return this;
  }
}
