package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.dish.DishEditorClickListener;

/**
 * Model whose only property is onItemClickListener. Equality and hashing look only at whether it
 * is null.
 */
public class DishEditorMoreHistoryViewModel_ extends EpoxyModel<DishEditorMoreHistoryView> implements GeneratedModel<DishEditorMoreHistoryView> {
  public DishEditorClickListener onItemClickListener;

  public final DishEditorMoreHistoryViewModel_ assignMoreHistoryId() {
    super.l("dishEditorMoreHistoryView");
    return this;
  }

  /**
   * Full bind: always pushes the current listener, null included.
   */
  @Override
  public final void e(Object object) {
    ((DishEditorMoreHistoryView) object).setOnItemClickListener(onItemClickListener);
  }

  /**
   * Clears the listener so a recycled view keeps no reference to this model's callback.
   */
  @Override
  public final void s(View view) {
    DishEditorMoreHistoryView object = (DishEditorMoreHistoryView) view;
    object.setOnItemClickListener(null);
  }

  @Override
  public final void a(int position, Object object) {
    DishEditorMoreHistoryView object2 = (DishEditorMoreHistoryView) object;
    super.t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    DishEditorMoreHistoryView object2 = (DishEditorMoreHistoryView) object;
    super.t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void p(Object dataBindingModel) {
    DishEditorMoreHistoryView object = (DishEditorMoreHistoryView) dataBindingModel;
  }

  @Override
  public final void q(int position, Object dataBindingModel) {
    DishEditorMoreHistoryView object = (DishEditorMoreHistoryView) dataBindingModel;
  }

  /**
   * Diff bind. When the previous model is another class, the listener is set outright. Otherwise
   * it is reset only when one side is null and the other is not, so a swap between two non-null
   * listeners makes no setter call.
   */
  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    DishEditorMoreHistoryView object2 = (DishEditorMoreHistoryView) object;
    if (!(previousModel instanceof DishEditorMoreHistoryViewModel_)) {
      object2.setOnItemClickListener(onItemClickListener);
      return;
    }
    DishEditorMoreHistoryViewModel_ that = (DishEditorMoreHistoryViewModel_) previousModel;
    if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
      object2.setOnItemClickListener(onItemClickListener);
    }
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    super.d(controller);
  }

  @Override
  public final int h() {
    return R.layout.model_dish_editor_more_history;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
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
    // Listeners are compared by presence only, matching the diff bind above.
    if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31^5. For example, a base hash of 1 with a listener set gives 28629152.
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
  public final int i(int defaultValue) {
    return defaultValue;
  }
}
