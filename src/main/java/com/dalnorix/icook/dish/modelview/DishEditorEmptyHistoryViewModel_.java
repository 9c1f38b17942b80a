/*
 * Describes an Epoxy list row that shows the model_dish_editor_empty_history layout and carries no
 * data of its own. Because the model has no fields, bind, unbind and the diffing bind do nothing,
 * and equals and hashCode defer to EpoxyModel's own versions. The pre-bind and post-bind hooks
 * check that the model was not changed after being added to a controller, and addTo registers it
 * with debug validation.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class DishEditorEmptyHistoryViewModel_ extends EpoxyModel<DishEditorEmptyHistoryView> implements GeneratedModel<DishEditorEmptyHistoryView>, DishEditorEmptyHistoryViewModelBuilder {

  /**
   * Gives every instance the same fixed string id and returns this, so the call can be chained
   * with other builder calls.
   */
  public final DishEditorEmptyHistoryViewModel_ assignEmptyHistoryId() {
    super.id("dishEditorEmptyHistoryView");
    return this;
  }

  @Override
  public void bind(DishEditorEmptyHistoryView object) {
  }

  @Override
  public void unbind(DishEditorEmptyHistoryView view) {
  }

  @Override
  public void handlePostBind(DishEditorEmptyHistoryView object, int position) {
    // Only validates: this throws if the model's state differs from what it was when added, and
    // the message says the change happened during binding.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DishEditorEmptyHistoryView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DishEditorEmptyHistoryView dataBindingModel) {
  }

  @Override
  public void bind(DishEditorEmptyHistoryView object, EpoxyModel<?> previousModel) {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    super.addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    // Epoxy inflates this layout for the row; the view class that receives bind calls comes from
    // it.
    return R.layout.model_dish_editor_empty_history;
  }

  @Override
  public EpoxyModel<DishEditorEmptyHistoryView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DishEditorEmptyHistoryViewModel_)) {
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
    // Multiplies the base hash by a constant, so equal models still hash equal; for example, a
    // base hash of 2 gives 1847042.
    return result * 923521;
  }

  @Override
  public final String toString() {
    return "DishEditorEmptyHistoryViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int defaultValue, int position, int itemCount) {
    return defaultValue;
  }

  @Override
  public DishEditorEmptyHistoryViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /** The hint's text is fixed in its layout. */
  @Override
  public DishEditorEmptyHistoryViewModel_ setTitle(CharSequence charSequence) {
    // Callers of the builder's setTitle get an UnsupportedOperationException, so no title may be
    // set on this model.
    throw new UnsupportedOperationException("DishEditorEmptyHistoryView has no title to set");
  }
}
