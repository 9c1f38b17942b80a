/*
 * Describes one MealPlanDishHintHeaderView row for an Epoxy controller, carrying only the
 * close-button click listener. closeBtnClick calls onMutation before storing the listener, and the
 * pre- and post-bind hooks check that the model's state has not changed since addTo put it in the
 * controller. Binding, diffing, equals and hashCode look only at whether a listener is set, not at
 * which one, so swapping one non-null listener for another counts as no change.
 */
package com.dalnorix.icook.meal.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class MealPlanDishHintHeaderViewModel_ extends EpoxyModel<MealPlanDishHintHeaderView> implements GeneratedModel<MealPlanDishHintHeaderView> {
  public View.OnClickListener btnCloseClick;

  /**
   * onMutation runs before the field changes so the base class sees every change to the model;
   * returning this allows chained setup.
   */
  public MealPlanDishHintHeaderViewModel_ closeBtnClick(View.OnClickListener listener) {
    onMutation();
    this.btnCloseClick = listener;
    return this;
  }

  @Override
  public MealPlanDishHintHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void handlePostBind(MealPlanDishHintHeaderView arg, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MealPlanDishHintHeaderView arg, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void bind(MealPlanDishHintHeaderView o) {
    o.setBtnCloseClick(btnCloseClick);
  }

  @Override
  public void bind(MealPlanDishHintHeaderView o, EpoxyModel<?> epoxyModel) {
    if (!(epoxyModel instanceof MealPlanDishHintHeaderViewModel_)) {
      o.setBtnCloseClick(btnCloseClick);
      return;
    }
    MealPlanDishHintHeaderViewModel_ that = (MealPlanDishHintHeaderViewModel_) epoxyModel;
    // Rebinds only when the listener goes from set to null or back; if both models hold different
    // non-null listeners, the view keeps the older one.
    if ((btnCloseClick == null) != (that.btnCloseClick == null)) {
      o.setBtnCloseClick(btnCloseClick);
    }
  }

  @Override
  public void onViewAttachedToWindow(MealPlanDishHintHeaderView o) {
  }

  @Override
  public void onVisibilityStateChanged(int i, MealPlanDishHintHeaderView o) {
  }

  @Override
  public void unbind(MealPlanDishHintHeaderView view) {
    // Clears the listener so a recycled view does not keep this model's callback.
    view.setBtnCloseClick(null);
  }

  public final MealPlanDishHintHeaderViewModel_ withHeaderId() {
    super.id("header");
    return this;
  }

  @Override
  public int getSpanSize(int i, int position, int itemCount) {
    // Returning the total span count passed in as i makes the row fill the whole grid width.
    return i;
  }

  @Override
  public MealPlanDishHintHeaderViewModel_ id(long j) {
    super.id(j);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_meal_plan_dish_hint_header_view;
  }

  @Override
  public String toString() {
    return "MealPlanDishHintHeaderViewModel_{"
        + "btnCloseClick_OnClickListener=" + btnCloseClick
        + "}" + super.toString();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (btnCloseClick != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MealPlanDishHintHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    MealPlanDishHintHeaderViewModel_ that = (MealPlanDishHintHeaderViewModel_) o;
    if ((btnCloseClick == null) != (that.btnCloseClick == null)) return false;
    return true;
  }
}
