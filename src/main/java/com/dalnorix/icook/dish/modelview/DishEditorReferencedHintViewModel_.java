/*
 * Describes an Epoxy row that shows the fixed model_dish_editor_referenced_hint layout and has no
 * fields to bind. bind, unbind, the diffing bind and the visibility callback are all empty, so the
 * view shows only what its layout defines. equals and hashCode rest on EpoxyModel's versions, and
 * addTo adds the model and then applies Epoxy's debug validation.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class DishEditorReferencedHintViewModel_ extends EpoxyModel<DishEditorReferencedHintView> implements GeneratedModel<DishEditorReferencedHintView>, DishEditorReferencedHintViewModelBuilder {

  /**
   * Assigns a fixed string id shared by every instance and returns this so calls can be chained.
   */
  public final DishEditorReferencedHintViewModel_ assignReferencedHintId() {
    super.id("dishEditorReferencedHintView");
    return this;
  }

  @Override
  public void bind(DishEditorReferencedHintView object) {
  }

  @Override
  public void unbind(DishEditorReferencedHintView view) {
  }

  @Override
  public void handlePostBind(DishEditorReferencedHintView object, int position) {
    // Both hooks only validate. They throw if the model's state differs from when it was added,
    // and the message tells whether the change happened before binding or during it.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DishEditorReferencedHintView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DishEditorReferencedHintView dataBindingModel) {
  }

  @Override
  public void bind(DishEditorReferencedHintView object, EpoxyModel<?> previousModel) {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    super.addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    // Epoxy inflates this layout for the row, so the hint's content comes entirely from it.
    return R.layout.model_dish_editor_referenced_hint;
  }

  @Override
  public EpoxyModel<DishEditorReferencedHintView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DishEditorReferencedHintViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Scales the base hash by a constant; for example, a base hash of -1 gives -923521.
    return result * 923521;
  }

  @Override
  public final String toString() {
    return "DishEditorReferencedHintViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int defaultValue, int position, int itemCount) {
    return defaultValue;
  }

  @Override
  public DishEditorReferencedHintViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /** The hint's text is fixed in its layout. */
  @Override
  public DishEditorReferencedHintViewModel_ setTitle(CharSequence charSequence) {
    // Throws so that a caller setting a title through the builder learns immediately that this row
    // has none.
    throw new UnsupportedOperationException("DishEditorReferencedHintView has no title to set");
  }
}
