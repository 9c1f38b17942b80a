/*
 * Adds to CaloriesModel the chainable setters, id overloads, bind hooks and value equality that an
 * Epoxy controller needs. A caller sets context, calories, the click flag, the recipe and ids,
 * then calls addTo. The pre-bind and post-bind hooks then check that these fields have not
 * changed. Optional listeners are told around binding, and equals and hashCode let Epoxy's diffing
 * decide whether a model with the same id must be rebound.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Recipe;

public class CaloriesModel_ extends CaloriesModel
    implements GeneratedModel<CaloriesModel.CaloriesViewHolder> {
  private OnModelBoundListener<CaloriesModel_, CaloriesModel.CaloriesViewHolder> onBoundListener;
  private OnModelUnboundListener<CaloriesModel_, CaloriesModel.CaloriesViewHolder> onUnboundListener;

  /**
   * Each id overload forwards to its with method. That method calls the base id and returns this
   * model as CaloriesModel_, so setters can be chained after it.
   */
  @Override
  public EpoxyModel id(long id) {
    return withId(id);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return withSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public EpoxyModel id(CharSequence id) {
    return withStringId(id);
  }

  @Override
  public EpoxyModel id(CharSequence id, CharSequence[] otherIDs) {
    return withStringIds(id, otherIDs);
  }

  @Override
  public EpoxyModel id(Number[] ids) {
    return withIds(ids);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CaloriesModel.CaloriesViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CaloriesModel.CaloriesViewHolder object, int position) {
    // The listener runs before validation, so a field it changes is reported as a change made
    // during the bind call.
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs the base unbind, then tells the unbound listener if one is set.
   */
  public void unbindViewHolder(CaloriesModel.CaloriesViewHolder object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * onMutation runs before every write, so Epoxy can reject a setter called after the model was
   * added. setContext must run before a holder is created.
   */
  public CaloriesModel_ setContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public CaloriesModel_ setCalories(Integer calories) {
    onMutation();
    this.calories = calories;
    return this;
  }

  public CaloriesModel_ setIsNeedClick(boolean isNeedClick) {
    onMutation();
    this.isNeedClick = isNeedClick;
    return this;
  }

  public CaloriesModel_ setRecipe(Recipe recipe) {
    onMutation();
    this.recipe = recipe;
    return this;
  }

  public CaloriesModel_ withId(long id) {
    super.id(id);
    return this;
  }

  public CaloriesModel_ withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public CaloriesModel_ withStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  public CaloriesModel_ withStringIds(CharSequence id, CharSequence... otherIDs) {
    super.id(id, otherIDs);
    return this;
  }

  public CaloriesModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CaloriesModel_)) return false;
    if (!super.equals(o)) return false;
    CaloriesModel_ that = (CaloriesModel_) o;
    // Listeners count only by presence. The other fields compare by value, with null equal only to
    // null.
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (calories != null ? !calories.equals(that.calories) : that.calories != null) return false;
    if (isNeedClick != that.isNeedClick) return false;
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // With super hash 0, no listeners, null context and recipe, calories 7 and isNeedClick true,
    // the result runs 0, 0, 0, 7, 218 and ends at 6758.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (calories != null ? calories.hashCode() : 0);
    result = 31 * result + (isNeedClick ? 1 : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CaloriesModel_{"
        + "context=" + context
        + ", calories=" + calories
        + ", isNeedClick=" + isNeedClick
        + ", recipe=" + recipe
        + "}"
        + super.toString();
  }
}
