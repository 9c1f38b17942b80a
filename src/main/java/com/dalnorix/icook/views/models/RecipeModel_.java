/*
 * Extends RecipeModel with chainable setters for recipe, context and column count, plus id
 * helpers, optional bound and unbound listeners, and value equality. Each setter calls g() before
 * assigning and returns this. The id methods forward to the base class and return this typed as
 * RecipeModel_. equals and hashCode cover the base state, recipe, context, numOfCol and whether
 * each listener is set.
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

public class RecipeModel_ extends RecipeModel
    implements GeneratedModel<RecipeModel.RecipeViewHolder> {
  private OnModelBoundListener<RecipeModel_, RecipeViewHolder> boundListener;

  private OnModelUnboundListener<RecipeModel_, RecipeViewHolder> unboundListener;

  /**
   * These overrides return RecipeModel_ instead of the base type, so a chain of builder calls
   * keeps access to the setters below.
   */
  @Override
  public RecipeModel_ a(long id) {
    return withId(id);
  }

  @Override
  public RecipeModel_ a(EpoxyModel.SpanSizeOverrideCallback callback) {
    return withSpanSizeOverride(callback);
  }

  @Override
  public RecipeModel_ a(CharSequence id) {
    return withText(id);
  }

  @Override
  public RecipeModel_ a(CharSequence first, CharSequence... id) {
    return withTextArray(first, id);
  }

  @Override
  public RecipeModel_ a(Number... id) {
    return withNumbers(id);
  }

  /**
   * Returns this typed as RecipeModel_ after the base inject, so context still has to be set
   * first.
   */
  @Override
  public RecipeModel_ inject() {
    super.inject();
    return this;
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(EpoxyViewHolder holder, RecipeViewHolder object,
      int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(RecipeViewHolder object, int position) {
    // The bound listener, if any, is told about the holder and position before the final call.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(RecipeViewHolder object) {
    // super.b clears the holder first, ending its EventBus subscription, and only then is the
    // unbound listener notified.
    super.b(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  public RecipeModel_ setRecipe(Recipe recipe) {
    g();
    this.recipe = recipe;
    return this;
  }

  public RecipeModel_ setContext(Context context) {
    g();
    this.context = context;
    return this;
  }

  public RecipeModel_ setNumOfCol(int numOfCol) {
    g();
    this.numOfCol = numOfCol;
    return this;
  }

  /**
   * @param id The new id.
   */
  public RecipeModel_ withId(long id) {
    super.a(id);
    return this;
  }

  /**
   * @param id The new id.
   */
  public RecipeModel_ withNumbers(Number... id) {
    super.a(id);
    return this;
  }

  /**
   * @param id The new id.
   */
  public RecipeModel_ withText(CharSequence id) {
    super.a(id);
    return this;
  }

  /**
   * @param id The new id.
   */
  public RecipeModel_ withTextArray(CharSequence first, CharSequence... id) {
    super.a(first, id);
    return this;
  }

  /**
   * @param callback The callback that will return span sizes based on position
   */
  public RecipeModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.a(callback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecipeModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeModel_ that = (RecipeModel_) o;
    // Listeners count only by presence: two models with different but non-null listeners still
    // compare equal if everything else matches.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // recipe and context are compared null-safely with equals, so two null recipes match but a
    // null and a non-null one do not.
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (numOfCol != that.numOfCol) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, which keeps the hash consistent with equals. For example, with
    // only boundListener set, result becomes 31 * base + 1, and the next line multiplies that by
    // 31 again.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + numOfCol;
    return result;
  }

  @Override
  public String toString() {
    return "RecipeModel_{"
        + "recipe=" + recipe
        + ", context=" + context
        + ", numOfCol=" + numOfCol
        + "}" + super.toString();
  }
}
