/*
 * Describes one divider row in an Epoxy list: a color resource and a height, pushed onto a
 * CustomDividerView at bind time, with model_divider as the layout it inflates by default. The two
 * public int fields are the model's whole state, so equals and hashCode cover exactly them, and
 * Epoxy's diffing and its pre- and post-bind checks see any change to them. The two-argument bind
 * compares the same fields and calls only the setters whose value differs from the previously
 * bound model of this class.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CustomDividerViewModel_ extends EpoxyModel<CustomDividerView> implements GeneratedModel<CustomDividerView> {
  
  /**
   * Color resource id passed to setColorRes; 0 until assigned, and assigned directly because no
   * setter in this class wraps it.
   */
  public int colorRes_Int = 0;
  
  /**
   * Value passed to setHeight, 0 by default; it is part of hashCode, so changing it after the
   * model is added trips the bind checks.
   */
  public int height_Int = 0;

  public CustomDividerViewModel_ setId(String param) {
    super.id(param);
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Runs after the base add so Epoxy can note this model's state for the checks in handlePreBind
    // and handlePostBind.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void bind(CustomDividerView customDividerView) {
    customDividerView.setColorRes(colorRes_Int);
    customDividerView.setHeight(height_Int);
  }

  @Override
  public void bind(CustomDividerView customDividerView, EpoxyModel epoxyModel) {
    // A previous model of another class has no matching fields to compare, so every property is
    // set again.
    if (!(epoxyModel instanceof CustomDividerViewModel_)) {
      bind(customDividerView);
      return;
    }
    CustomDividerViewModel_ that = (CustomDividerViewModel_) epoxyModel;
    // Example: previous model color 5, height 2; this one color 5, height 4, so only setHeight(4)
    // runs.
    if (colorRes_Int != that.colorRes_Int) {
      customDividerView.setColorRes(colorRes_Int);
    }
    if (height_Int != that.height_Int) {
      customDividerView.setHeight(height_Int);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return com.dalnorix.icook.R.layout.model_divider;
  }

  @Override
  public void handlePostBind(CustomDividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CustomDividerView object, int position) {
    // Epoxy compares the current hashCode with the one noted at add time and throws on a mismatch,
    // so fields must stay fixed once the model is added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(CustomDividerView object) {
  }

  @Override
  public void onVisibilityStateChanged(int position, CustomDividerView object) {
  }

    public void s(View view) {
    CustomDividerView object = (CustomDividerView) view;
  }

  @Override
  public int getSpanSize(int height, int position, int itemCount) {
   // Returns the first argument, which Epoxy passes as the total span count, so the divider fills
   // a whole grid row.
   return height;
  }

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
    // With base hash h, color 5 and height 2, the result is 31*(31*923521*h + 5) + 2, wrapping
    // silently on int overflow.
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
  public CustomDividerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CustomDividerViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CustomDividerViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CustomDividerViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CustomDividerViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CustomDividerViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
