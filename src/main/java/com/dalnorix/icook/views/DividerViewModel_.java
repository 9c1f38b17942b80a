/*
 * Epoxy model for a divider row with no configurable state: binding sets nothing on the
 * DividerView, so its look comes entirely from the model_home_divider layout. Having no fields,
 * its equality and hash reduce to the base model's checks, so two such models with the same id
 * compare equal and a rebind never changes anything. The id overloads and setId only forward to
 * the base class and return this for chaining.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class DividerViewModel_ extends EpoxyModel<DividerView> implements GeneratedModel<DividerView> {
  
  
  public DividerViewModel_ setId(String param) {
    // A String is a CharSequence, so this resolves to the CharSequence id overload.
    super.id(param);
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  
  /**
   * Nothing to push onto the view; the layout alone defines it.
   */
  @Override
  public void bind(DividerView dividerView) {
  }

  @Override
  public void bind(DividerView dividerView, EpoxyModel epoxyModel) {
    // Both branches leave the view untouched, since a previous model of this class has no fields
    // to compare.
    if (!(epoxyModel instanceof DividerViewModel_)) {
      bind(dividerView);
      return;
    }
  }

  @Override
  protected int getDefaultLayout() {
    return com.dalnorix.icook.R.layout.model_home_divider;
  }

  @Override
  public void handlePostBind(DividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DividerView object, int position) {
    // Throws if the hash differs from the one noted at add time; with no fields here, only base
    // state such as the id can change it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(DividerView object) {
  }

  @Override
  public void onVisibilityStateChanged(int position, DividerView object) {
  }

    public void s(View view) {
    DividerView object = (DividerView) view;
  }

  @Override
  public int getSpanSize(int height, int position, int itemCount) {
   // The first argument is Epoxy's total span count, so the divider spans the full grid width.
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

  @Override
  public int hashCode() {
    // Only the base hash scaled by 923521, since this model adds no fields.
    int result = 923521 * super.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Empty braces come first, followed by the base class's own description.
    return "DividerViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public DividerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DividerViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DividerViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DividerViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DividerViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
