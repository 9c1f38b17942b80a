/*
 * Epoxy model that passes a single int cook time to RecipeDetailCookTimeView. It has no required
 * attributes. bind writes the value, and the two-argument bind writes it only when it differs from
 * a previous model of the same class. equals and hashCode use the base model plus cookTime, and
 * the pre- and post-bind hooks reject changes made after adding.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class RecipeDetailCookTimeViewModel_ extends EpoxyModel<RecipeDetailCookTimeView>
    implements GeneratedModel<RecipeDetailCookTimeView> {
  public int cookTime;

  public RecipeDetailCookTimeViewModel_() {
  }

  /**
   * Every model built this way gets the same string id "cookTime", which suits a single cook-time
   * row per list.
   */
  public final RecipeDetailCookTimeViewModel_ withCookTimeKey() {
    super.id("cookTime");
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Nothing is checked after adding, because cookTime has no required-value bit.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(RecipeDetailCookTimeView object) {
    object.setCookTime(cookTime);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailCookTimeViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailCookTimeViewModel_ that = (RecipeDetailCookTimeViewModel_) o;
    if (cookTime != that.cookTime) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // e.g. base hash 1 and cookTime 30 give 28629151 + 30 = 28629181; larger products wrap around
    // as Java int arithmetic does.
    result = 28629151 * result + cookTime;
    return result;
  }

  @Override
  public final void bind(RecipeDetailCookTimeView newModel, EpoxyModel<?> previousModel) {
    // A previous model of another class cannot be diffed, so the value is written unconditionally.
    if (!(previousModel instanceof RecipeDetailCookTimeViewModel_)) {
      newModel.setCookTime(cookTime);
      return;
    }
    RecipeDetailCookTimeViewModel_ that = (RecipeDetailCookTimeViewModel_) previousModel;
    if (cookTime != that.cookTime) {
      newModel.setCookTime(cookTime);
    }
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_cook_time;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always fills every span of the row.
    return totalSpanCount;
  }

  @Override
  public final RecipeDetailCookTimeViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void unbind(RecipeDetailCookTimeView view) {
  }

  @Override
  public final String toString() {
    return "RecipeDetailCookTimeViewModel_{"
        + "cookTime_Int=" + cookTime
        + "}"
        + super.toString();
  }

  public final void p(RecipeDetailCookTimeView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int position, RecipeDetailCookTimeView object) {
  }

  @Override
  public final void handlePostBind(RecipeDetailCookTimeView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailCookTimeView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Any int is accepted, including zero or negative; onMutation runs before the write.
   */
  public RecipeDetailCookTimeViewModel_ cookTime(int cookTime) {
    onMutation();
    this.cookTime = cookTime;
    return this;
  }
}
