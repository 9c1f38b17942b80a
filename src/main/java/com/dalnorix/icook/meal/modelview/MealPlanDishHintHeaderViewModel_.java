package com.dalnorix.icook.meal.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.callbacks7.CloseClickHandler;

/**
 * Model for MealPlanDishHintHeaderView. Only whether btnCloseClick is null counts for equality,
 * hashing and partial rebinds, never which handler it is.
 */
public class MealPlanDishHintHeaderViewModel_ extends EpoxyModel<MealPlanDishHintHeaderView> implements GeneratedModel<MealPlanDishHintHeaderView> {
  public CloseClickHandler btnCloseClick;

  @Override
  public final void a(int i, Object arg) {
    t(i, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int i, Object arg) {
    t(i, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  @Override
  public final void e(Object o) {
    ((MealPlanDishHintHeaderView) o).setBtnCloseClick(btnCloseClick);
  }

  @Override
  public final void f(Object o, EpoxyModel epoxyModel) {
    // A previous model of another type has no state to compare, so the handler is always pushed to
    // the view.
    if (!(epoxyModel instanceof MealPlanDishHintHeaderViewModel_)) {
      ((MealPlanDishHintHeaderView) o).setBtnCloseClick(btnCloseClick);
      return;
    }
    MealPlanDishHintHeaderViewModel_ that = (MealPlanDishHintHeaderViewModel_) epoxyModel;
    // A different non-null handler does not pass this check, so only a change to or from null
    // reaches the view.
    if ((btnCloseClick == null) != (that.btnCloseClick == null)) {
      ((MealPlanDishHintHeaderView) o).setBtnCloseClick(btnCloseClick);
    }
  }

  @Override
  public final void p(Object o) {
  }

  @Override
  public final void q(int i, Object o) {
  }

  /**
   * Clearing the handler stops a recycled view from keeping a reference to it.
   */
  @Override
  public final void s(View view) {
    ((MealPlanDishHintHeaderView) view).setBtnCloseClick(null);
  }

  /**
   * The id text is always "header", so every model built this way uses the same value.
   */
  public final MealPlanDishHintHeaderViewModel_ withHeaderId() {
    super.l("header");
    return this;
  }

  @Override
  public final int i(int i) {
    return i;
  }

  @Override
  public final EpoxyModel k(long j) {
    super.k(j);
    return this;
  }

  @Override
  public final int h() {
    return R.layout.model_meal_plan_dish_hint_header_view;
  }

  @Override
  public final String toString() {
    return "MealPlanDishHintHeaderViewModel_{"
        + "btnCloseClick_OnClickListener=" + btnCloseClick
        + "}" + super.toString();
  }

  /**
   * Adds 1 when a handler is present, 0 when not, matching equals.
   */
  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (btnCloseClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MealPlanDishHintHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    MealPlanDishHintHeaderViewModel_ that = (MealPlanDishHintHeaderViewModel_) o;
    if ((btnCloseClick == null) != (that.btnCloseClick == null)) return false;
    return true;
  }
}
