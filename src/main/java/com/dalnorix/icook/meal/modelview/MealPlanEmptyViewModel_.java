/*
 * Describes the empty MealPlanEmptyView row for an Epoxy controller, holding two optional click
 * listeners for the browse-recipe and browse-weekly-menu buttons. The setters call onMutation
 * before storing, addTo registers the model and runs debug validation, and the pre- and post-bind
 * hooks check that the model was not changed after being added. Bind, unbind, equals and hashCode
 * treat each listener only as set or unset.
 */
package com.dalnorix.icook.meal.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import com.airbnb.epoxy.EpoxyViewHolder;

public class MealPlanEmptyViewModel_ extends EpoxyModel<MealPlanEmptyView> implements GeneratedModel<MealPlanEmptyView> {
  public View.OnClickListener btnBrowseRecipeClick;

  public View.OnClickListener btnBrowseWeeklyMenuClick;

  @Override
  public void handlePostBind(MealPlanEmptyView arg, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MealPlanEmptyView arg, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void bind(MealPlanEmptyView o) {
    o.setBtnBrowseRecipeClick(btnBrowseRecipeClick);
    o.setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
  }

  @Override
  public void bind(MealPlanEmptyView o, EpoxyModel<?> epoxyModel) {
    // A previous model of another type says nothing about the view's listeners, so both are set
    // unconditionally.
    if (!(epoxyModel instanceof MealPlanEmptyViewModel_)) {
      o.setBtnBrowseRecipeClick(btnBrowseRecipeClick);
      o.setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
      return;
    }
    MealPlanEmptyViewModel_ that = (MealPlanEmptyViewModel_) epoxyModel;
    // Each listener is compared on its own and rebound only when its presence differs from the
    // previous model's, so a new non-null listener replacing an old one is not pushed to the view.
    if ((btnBrowseRecipeClick == null) != (that.btnBrowseRecipeClick == null)) {
      o.setBtnBrowseRecipeClick(btnBrowseRecipeClick);
    }
    if ((btnBrowseWeeklyMenuClick == null) != (that.btnBrowseWeeklyMenuClick == null)) {
      o.setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
    }
  }

  @Override
  public void onVisibilityStateChanged(int i, MealPlanEmptyView o) {
  }

  @Override
  public void unbind(MealPlanEmptyView view) {
    // Both listeners are cleared so a recycled view holds no callback from this model.
    view.setBtnBrowseRecipeClick(null);
    view.setBtnBrowseWeeklyMenuClick(null);
  }

  public MealPlanEmptyViewModel_ btnBrowseRecipeClick(View.OnClickListener listener) {
    onMutation();
    this.btnBrowseRecipeClick = listener;
    return this;
  }

  public MealPlanEmptyViewModel_ btnBrowseWeeklyMenuClick(View.OnClickListener listener) {
    onMutation();
    this.btnBrowseWeeklyMenuClick = listener;
    return this;
  }

  /**
   * Uses the fixed string id "emptyView", so the row keeps the same identity across rebuilds.
   */
  public final MealPlanEmptyViewModel_ withEmptyViewId() {
    super.id("emptyView");
    return this;
  }

  @Override
  public int getSpanSize(int i, int position, int itemCount) {
    return i;
  }

  @Override
  public MealPlanEmptyViewModel_ id(long j) {
    super.id(j);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_meal_plan_empty_view;
  }

  @Override
  public String toString() {
    return "MealPlanEmptyViewModel_{"
        + "btnBrowseRecipeClick_OnClickListener=" + btnBrowseRecipeClick
        + ", btnBrowseWeeklyMenuClick_OnClickListener=" + btnBrowseWeeklyMenuClick
        + "}" + super.toString();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (btnBrowseRecipeClick != null ? 1 : 0);
    // Folds in the second flag with 31: with base hash h and both listeners set, the result is 31
    // * (28629151 * h + 1) + 1.
    result = 31 * result + (btnBrowseWeeklyMenuClick != null ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MealPlanEmptyViewModel_)) return false;
    if (!super.equals(o)) return false;
    MealPlanEmptyViewModel_ that = (MealPlanEmptyViewModel_) o;
    if ((btnBrowseRecipeClick == null) != (that.btnBrowseRecipeClick == null)) return false;
    if ((btnBrowseWeeklyMenuClick == null) != (that.btnBrowseWeeklyMenuClick == null)) return false;
    return true;
  }
}
