/*
 * Adds chainable setters and identity checks to IngredientModel so an EpoxyController can build
 * and diff ingredient rows. Each setter calls onMutation before writing its field and returns
 * this, so calls chain, e.g. new IngredientModel_().id(key).setIngredient(i).setIsChecked(true).
 * Epoxy uses equals and hashCode over the fields to decide whether a row must be rebound. The pre-
 * and post-bind hooks report a model that changed after it was added.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Ingredient;

import rx.functions.Action1;

public class IngredientModel_ extends IngredientModel implements GeneratedModel<IngredientModel.IngredientViewHolder> {
  private OnModelBoundListener<IngredientModel_, IngredientModel.IngredientViewHolder> boundListener;
  private OnModelUnboundListener<IngredientModel_, IngredientModel.IngredientViewHolder> unboundListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This records the model's state at the time it is added, so the later validate calls can
    // detect a setter that ran afterwards.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final IngredientModel.IngredientViewHolder data, final int position) {
    // Runs before bind and reports, with this message, any setter called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final IngredientModel.IngredientViewHolder object, final int position) {
    // The bound listener runs before the check, so a listener that mutates the model is also
    // reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(IngredientModel.IngredientViewHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public IngredientModel_ setContext(Context context) {
    // onMutation comes before the write, so a change made after the model was added is flagged.
    onMutation();
    this.context = context;
    return this;
  }

  public IngredientModel_ setIngredient(Ingredient ingredient) {
    onMutation();
    this.ingredient = ingredient;
    return this;
  }

  /**
   * ingredient is the one field in this class that can be read back through a getter.
   */
  public Ingredient getIngredient(){
    return ingredient;
  }

  public IngredientModel_ setIsChecked(boolean isChecked) {
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  public IngredientModel_ setIsCheckAllModel(boolean isCheckAllModel) {
    onMutation();
    this.isCheckAllModel = isCheckAllModel;
    return this;
  }

  public IngredientModel_ setActionToggleIngredient(Action1<Ingredient> actionToggleIngredient) {
    onMutation();
    this.actionToggleIngredient = actionToggleIngredient;
    return this;
  }

  public IngredientModel_ id(long id) {
    super.id(id);
    return this;
  }

  public IngredientModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public IngredientModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public IngredientModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public IngredientModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof IngredientModel_)) return false;
    if (!super.equals(o)) return false;
    IngredientModel_ that = (IngredientModel_) o;
    // Listeners count only by whether they are set, so two models with different non-null bound
    // listeners still compare equal.
    if ((boundListener == null) != (that.boundListener == null)) {
        return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
        return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (ingredient != null ? !ingredient.equals(that.ingredient) : that.ingredient != null) return false;
    if (isChecked != that.isChecked) return false;
    if (isCheckAllModel != that.isCheckAllModel) return false;
    // Because the callback takes part in equality, passing one that is not equal to the previous
    // callback on each build makes the model unequal, and the row is rebound.
    if (actionToggleIngredient != null ? !actionToggleIngredient.equals(that.actionToggleIngredient) : that.actionToggleIngredient != null) return false;
    return true;
  }

  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, and every other field adds its own hash, with the
    // result multiplied by 31 at each step.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (ingredient != null ? ingredient.hashCode() : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (isCheckAllModel ? 1 : 0);
    result = 31 * result + (actionToggleIngredient != null ? actionToggleIngredient.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "IngredientModel_{" +
        "context=" + context +
        ", ingredient=" + ingredient +
        ", isChecked=" + isChecked +
        ", isCheckAllModel=" + isCheckAllModel +
        ", actionToggleIngredient=" + actionToggleIngredient +
        "}" + super.toString();
  }
}
