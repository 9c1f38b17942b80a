package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class GenericEmptyViewModel_ extends EpoxyModel<GenericEmptyView> implements GeneratedModel<GenericEmptyView> {
  
  /**
   * null is an accepted value and is passed straight to setTextColor. equals, f and hashCode treat
   * two nulls as equal.
   */
  public Integer textColor_Integer = null;
  
  /**
   * Final and built here, so it is never null. The null branches on it in f, equals and hashCode
   * always take the non-null side.
   */
  public final StringAttributeData message_StringAttributeData = new StringAttributeData(0);

  public GenericEmptyViewModel_ setId(String param) {
    super.l(param);
    return this;
  }

  @Override
  public void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  @Override
  public void e(GenericEmptyView genericEmptyView) {
    genericEmptyView.setTextColor(textColor_Integer);
    // The message is resolved against the view's own Context at bind time, not when the model is
    // built.
    genericEmptyView.setMessage(message_StringAttributeData.c(genericEmptyView.getContext()));
  }

  @Override
  public void f(GenericEmptyView genericEmptyView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof GenericEmptyViewModel_)) {
      e(genericEmptyView);
      return;
    }
    GenericEmptyViewModel_ that = (GenericEmptyViewModel_) epoxyModel;
    if (textColor_Integer != null ? !textColor_Integer.equals(that.textColor_Integer) : that.textColor_Integer != null) {
      genericEmptyView.setTextColor(textColor_Integer);
    }
    if (message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData != null) {
      genericEmptyView.setMessage(message_StringAttributeData.c(genericEmptyView.getContext()));
    }
  }

  @Override
  public int h() {
    return com.dalnorix.icook.R.layout.recycler_empty_view_generic;
  }

  /**
   * getClass() dereferences object, so a null view throws NullPointerException here.
   */
  public void a(int position, GenericEmptyView object) {
    t(position,"The model was changed during the bind call.");
      object.getClass();
  }

  public void b(int position, GenericEmptyView object) {
    t(position,"The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void p(GenericEmptyView object) {
  }

  public void q(int position, GenericEmptyView object) {
  }

  @Override
  public void s(View view) {
    GenericEmptyView object = (GenericEmptyView) view;
  }

  public int i(int height) {
   return height;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof GenericEmptyViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      GenericEmptyViewModel_ that = (GenericEmptyViewModel_) o;
      if (textColor_Integer != null ? !textColor_Integer.equals(that.textColor_Integer) : that.textColor_Integer != null) {
        return false;
      }
      if (message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 923521 * super.hashCode();
    // A null text color and a text color of 0 both contribute 0, because Integer 0 hashes to 0.
    // equals still tells them apart.
    result = 31 * result + (textColor_Integer != null ? textColor_Integer.hashCode() : 0);
    result = 31 * result + (message_StringAttributeData != null ? message_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GenericEmptyViewModel_{" +
        "textColor_Integer=" + textColor_Integer +
        ", message_StringAttributeData=" + message_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public EpoxyModel k(long id) {
    super.k(id);
    return this;
  }
}
