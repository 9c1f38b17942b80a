/*
 * Describes an Epoxy list row for the model_dish_editor_more_history layout, whose only state is a
 * click listener. The listener is set through onItemClickListener or through the builder's
 * setOnClickListener, which routes to it, and each change calls onMutation first. bind hands the
 * listener to the view and unbind clears it. The diffing bind re-applies it only when one model
 * has a listener and the other does not, and equals and hashCode likewise look only at whether a
 * listener is present, not at which one.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class DishEditorMoreHistoryViewModel_ extends EpoxyModel<DishEditorMoreHistoryView> implements GeneratedModel<DishEditorMoreHistoryView>, DishEditorMoreHistoryViewModelBuilder {
  /**
   * Written through onItemClickListener, which calls onMutation before the change.
   */
  public View.OnClickListener onItemClickListener;

  public DishEditorMoreHistoryViewModel_ onItemClickListener(View.OnClickListener listener) {
    // onMutation comes before the assignment so Epoxy can check that the model is not changed
    // after being added to a controller.
    onMutation();
    this.onItemClickListener = listener;
    return this;
  }

  public final DishEditorMoreHistoryViewModel_ assignMoreHistoryId() {
    // Every instance receives this same string id; the method returns this for chaining.
    super.id("dishEditorMoreHistoryView");
    return this;
  }

  @Override
  public void bind(DishEditorMoreHistoryView object) {
    object.setOnItemClickListener(onItemClickListener);
  }

  @Override
  public void unbind(DishEditorMoreHistoryView view) {
    // Clears the listener so a recycled view does not keep calling back into the model it was last
    // bound to.
    view.setOnItemClickListener(null);
  }

  @Override
  public void handlePostBind(DishEditorMoreHistoryView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DishEditorMoreHistoryView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DishEditorMoreHistoryView dataBindingModel) {
  }

  @Override
  public void bind(DishEditorMoreHistoryView object2, EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff against, so the listener is
    // applied outright.
    if (!(previousModel instanceof DishEditorMoreHistoryViewModel_)) {
      object2.setOnItemClickListener(onItemClickListener);
      return;
    }
    DishEditorMoreHistoryViewModel_ that = (DishEditorMoreHistoryViewModel_) previousModel;
    // Compares only null-ness: replacing one non-null listener with another leaves the view's
    // current listener in place.
    if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
      object2.setOnItemClickListener(onItemClickListener);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    super.addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_dish_editor_more_history;
  }

  @Override
  public EpoxyModel<DishEditorMoreHistoryView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DishEditorMoreHistoryViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DishEditorMoreHistoryViewModel_ that = (DishEditorMoreHistoryViewModel_) o;
    if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // A set listener adds 1 after the base hash is scaled: with base hash h the result is
    // 28629151*h + 1, or 28629151*h when the listener is null.
    result = 28629151 * result + (onItemClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "DishEditorMoreHistoryViewModel_{"
        + "onItemClickListener_OnClickListener=" + onItemClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int defaultValue, int position, int itemCount) {
    return defaultValue;
  }

  @Override
  public DishEditorMoreHistoryViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DishEditorMoreHistoryViewModel_ setOnClickListener(View.OnClickListener onClickListener) {
    // Routes the builder's generic click setter into the item listener, so it also calls
    // onMutation and is returned for chaining.
    return onItemClickListener(onClickListener);
  }

  /** The row's text is fixed in its layout. */
  @Override
  public DishEditorMoreHistoryViewModel_ setTitle(CharSequence charSequence) {
    throw new UnsupportedOperationException("DishEditorMoreHistoryView has no title to set");
  }
}
