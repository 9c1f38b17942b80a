package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Carries no attributes, so e does nothing and every bind leaves the DividerView untouched.
 */
public class DividerViewModel_ extends EpoxyModel<DividerView> implements GeneratedModel<DividerView> {
  
  
  public DividerViewModel_ setId(String param) {
    super.l(param);
    return this;
  }

  @Override
  public void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  
  @Override
  public void e(DividerView dividerView) {
  }

  /**
   * Even the fallback for another model class calls the empty e, so this method never changes the
   * view.
   */
  @Override
  public void f(DividerView dividerView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof DividerViewModel_)) {
      e(dividerView);
      return;
    }
  }

  @Override
  public int h() {
    return com.dalnorix.icook.R.layout.model_home_divider;
  }

  public void a(int position, DividerView object) {
    t(position,"The model was changed during the bind call.");
  }

  public void b(int position, DividerView object) {
    t(position,"The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void p(DividerView object) {
  }

  public void q(int position, DividerView object) {
  }

  @Override
  public void s(View view) {
    DividerView object = (DividerView) view;
  }

  public int i(int height) {
   return height;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof DividerViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * With no fields, the hash is just super.hashCode() times 923521 (31^4).
   */
  @Override
  public int hashCode() {
    int result = 923521 * super.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "DividerViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public EpoxyModel k(long id) {
    super.k(id);
    return this;
  }
}
