package com.dalnorix.icook.meal.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.callbacks7.ActivityClickListener;

/**
 * Model for MealPlanEmptyView with two click handlers. For each handler, equality, hashing and
 * partial rebinds look only at whether it is null.
 */
public class MealPlanEmptyViewModel_ extends EpoxyModel<MealPlanEmptyView> implements GeneratedModel<MealPlanEmptyView> {
  public ActivityClickListener btnBrowseRecipeClick;

  public ActivityClickListener btnBrowseWeeklyMenuClick;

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
    ((MealPlanEmptyView) o).setBtnBrowseRecipeClick(btnBrowseRecipeClick);
    ((MealPlanEmptyView) o).setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
  }

  @Override
  public final void f(Object o, EpoxyModel epoxyModel) {
    // A previous model of another type gives nothing to compare, so both handlers are always set.
    if (!(epoxyModel instanceof MealPlanEmptyViewModel_)) {
      ((MealPlanEmptyView) o).setBtnBrowseRecipeClick(btnBrowseRecipeClick);
      ((MealPlanEmptyView) o).setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
      return;
    }
    MealPlanEmptyViewModel_ that = (MealPlanEmptyViewModel_) epoxyModel;
    // Each handler is checked on its own; a different non-null handler is not pushed, only a
    // change to or from null.
    if ((btnBrowseRecipeClick == null) != (that.btnBrowseRecipeClick == null)) {
      ((MealPlanEmptyView) o).setBtnBrowseRecipeClick(btnBrowseRecipeClick);
    }
    if ((btnBrowseWeeklyMenuClick == null) != (that.btnBrowseWeeklyMenuClick == null)) {
      ((MealPlanEmptyView) o).setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
    }
  }

  @Override
  public final void p(Object o) {
  }

  @Override
  public final void q(int i, Object o) {
  }

  /**
   * Both handlers are cleared so a recycled view keeps no reference to either.
   */
  @Override
  public final void s(View view) {
    ((MealPlanEmptyView) view).setBtnBrowseRecipeClick(null);
    ((MealPlanEmptyView) view).setBtnBrowseWeeklyMenuClick(null);
  }

  /**
   * The id text is always "emptyView", shared by every model built this way.
   */
  public final MealPlanEmptyViewModel_ withEmptyViewId() {
    super.l("emptyView");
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
    return R.layout.model_meal_plan_empty_view;
  }

  @Override
  public final String toString() {
    return "MealPlanEmptyViewModel_{"
        + "btnBrowseRecipeClick_OnClickListener=" + btnBrowseRecipeClick
        + ", btnBrowseWeeklyMenuClick_OnClickListener=" + btnBrowseWeeklyMenuClick
        + "}" + super.toString();
  }

  /**
   * The hash follows the same field order as equals and wraps on int overflow. With a super hash
   * of 0 and both handlers set, the result is 0*28629151+1 = 1, then 1*31+1 = 32.
   */
  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (btnBrowseRecipeClick != null ? 1 : 0);
    result = 31 * result + (btnBrowseWeeklyMenuClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MealPlanEmptyViewModel_)) return false;
    if (!super.equals(o)) return false;
    MealPlanEmptyViewModel_ that = (MealPlanEmptyViewModel_) o;
    if ((btnBrowseRecipeClick == null) != (that.btnBrowseRecipeClick == null)) return false;
    if ((btnBrowseWeeklyMenuClick == null) != (that.btnBrowseWeeklyMenuClick == null)) return false;
    return true;
  }
}
