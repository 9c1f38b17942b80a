/*
 * Extends FavModel with chainable setters for context and recipe, optional bound and unbound
 * listeners, and id and span-size methods that return FavModel_. Each setter calls g() before
 * writing its field and then returns this. The EpoxyModel-returning a(...) overrides forward to
 * the with* methods, which call the superclass a(...) and return this. b(viewHolder) runs
 * FavModel's b before the unbound listener. equals, hashCode and toString add context, recipe and
 * listener presence to the superclass results.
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

public class FavModel_ extends FavModel
    implements GeneratedModel<FavModel.FavViewHolder> {
  /**
   * When set, this listener is called from a(viewHolder, position). Only its presence counts in
   * equals and hashCode.
   */
  private OnModelBoundListener<FavModel_, FavModel.FavViewHolder> onModelBoundListener;

  private OnModelUnboundListener<FavModel_, FavModel.FavViewHolder> onModelUnboundListener;

  /**
   * Like setRecipe, this calls g() before assigning and returns this, so calls chain, e.g. new
   * FavModel_().setContext(ctx).setRecipe(r).
   */
  public FavModel_ setContext(Context context) {
    this.g();
    this.context = context;
    return this;
  }

  public FavModel_ setRecipe(Recipe recipe) {
    this.g();
    this.recipe = recipe;
    return this;
  }

  /**
   * Returns withId's result, which is this instance.
   */
  @Override
  public EpoxyModel a(long id) {
    return withId(id);
  }


  @Override
  public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback callback) {
    return withSpanSizeOverride(callback);
  }


  @Override
  public EpoxyModel a(CharSequence id) {
    return withIdString(id);
  }


  @Override
  public EpoxyModel a(CharSequence id, CharSequence[] viewHolderIds) {
    return withIdAndSequences(id, viewHolderIds);
  }


  @Override
  public EpoxyModel a(Number[] viewHolderIds) {
    return withIds(viewHolderIds);
  }

  /**
   * The superclass a(controller) runs first, then b(controller) with the same controller.
   */
  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(EpoxyViewHolder epoxyHolder, FavModel.FavViewHolder viewHolder, int position) {
    // Both holders are ignored. Only the message and position reach a(String, int).
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(FavModel.FavViewHolder viewHolder, int position) {
    OnModelBoundListener<FavModel_, FavModel.FavViewHolder> listener =
        onModelBoundListener;
    // The bound listener, when set, runs before the a(String, int) call with the bind-call
    // message.
    if (listener != null) {
      listener.a(this, viewHolder, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(FavModel.FavViewHolder viewHolder) {
    // FavModel.b runs first, then the unbound listener receives the same holder.
    super.b(viewHolder);
    OnModelUnboundListener<FavModel_, FavModel.FavViewHolder> listener =
        onModelUnboundListener;
    if (listener != null) {
      listener.a(this, viewHolder);
    }
  }

  public FavModel_ withId(long id) {
    super.a(id);
    return this;
  }

  public FavModel_ withIds(Number... viewHolderIds) {
    super.a(viewHolderIds);
    return this;
  }

  public FavModel_ withIdString(CharSequence id) {
    super.a(id);
    return this;
  }

  public FavModel_ withIdAndSequences(CharSequence id, CharSequence... viewHolderIds) {
    super.a(id,viewHolderIds);
    return this;
  }

  public FavModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.a(callback);
    return this;
  }

  @Override
  public boolean equals(Object another) {
    if (another == this) return true;
    if (!(another instanceof FavModel_)) return false;
    if (!super.equals(another)) return false;
    FavModel_ that = (FavModel_) another;
    // Listeners are compared by presence only, so two models with different non-null listeners
    // still compare equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    // context and recipe are compared with equals, and two nulls count as equal.
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Worked example: with superclass hash h and neither listener set, the first two steps give
    // 31*(31*h+0)+0 = 961*h.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows context and recipe, then the superclass text. Listeners are left out.
    return "FavModel_{"
        + "context=" + context
        + ", recipe=" + recipe
        + "}"
        + super.toString();
  }
}
