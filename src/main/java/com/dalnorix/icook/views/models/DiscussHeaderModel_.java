/*
 * Extends DiscussHeaderModel with optional bound and unbound listeners, id and span-size methods
 * that return this subclass, and equals, hashCode and toString built from the header's values.
 * This subclass has no setters: the constructor passes context, recipe, type and count straight to
 * the superclass. Each EpoxyModel-returning a(...) override forwards to the matching with* method,
 * which calls the superclass a(...) and returns this. Equality and hashing combine the superclass
 * result with context, recipe, type, count and whether each listener is set.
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

public class DiscussHeaderModel_ extends DiscussHeaderModel
    implements GeneratedModel<DiscussHeaderModel.DiscussHeaderViewHolder> {
  /**
   * When non-null, this listener is called from a(viewHolder, position). Only whether it is set
   * counts in equals and hashCode.
   */
  private OnModelBoundListener<DiscussHeaderModel_, DiscussHeaderModel.DiscussHeaderViewHolder>
      onModelBoundListener;

  /**
   * When non-null, this listener is called from b(viewHolder) after the superclass b has run.
   */
  private OnModelUnboundListener<DiscussHeaderModel_, DiscussHeaderModel.DiscussHeaderViewHolder>
      onModelUnboundListener;

  /**
   * Returns whatever withId returns, which is this same instance. The caller therefore gets the
   * model it called on back, typed as EpoxyModel here.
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


  /**
   * The viewHolderIds array is passed unchanged as the varargs argument of withIdAndSequences.
   */
  @Override
  public EpoxyModel a(CharSequence id, CharSequence[] viewHolderIds) {
    return withIdAndSequences(id, viewHolderIds);
  }


  @Override
  public EpoxyModel a(Number[] viewHolderIds) {
    return withIds(viewHolderIds);
  }

  public DiscussHeaderModel_(Context context,
      Recipe recipe,
      int type,
      int count) {
    super(context,
        recipe,
        type,
        count);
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
  public void a(EpoxyViewHolder epoxyHolder, DiscussHeaderModel.DiscussHeaderViewHolder viewHolder, int position) {
    // Neither holder is used. Only a fixed message naming this stage and the position are passed
    // to a(String, int).
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(DiscussHeaderModel.DiscussHeaderViewHolder viewHolder, int position) {
    OnModelBoundListener<DiscussHeaderModel_, DiscussHeaderModel.DiscussHeaderViewHolder> listener =
        onModelBoundListener;
    if (listener != null) {
      // The listener, when set, runs before the a(String, int) call that carries the bind-call
      // message.
      listener.a(this, viewHolder, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(DiscussHeaderModel.DiscussHeaderViewHolder viewHolder) {
    super.b(viewHolder);
    // The field is read into a local once, so the null test and the call use the same reference.
    OnModelUnboundListener<DiscussHeaderModel_, DiscussHeaderModel.DiscussHeaderViewHolder> listener =
        onModelUnboundListener;
    if (listener != null) {
      listener.a(this, viewHolder);
    }
  }

  /**
   * Each with* method returns this as DiscussHeaderModel_, so calls chain without a cast, e.g.
   * model.withId(5).withSpanSizeOverride(cb).
   */
  public DiscussHeaderModel_ withId(long id) {
    super.a(id);
    return this;
  }

  public DiscussHeaderModel_ withIds(Number... viewHolderIds) {
    super.a(viewHolderIds);
    return this;
  }

  public DiscussHeaderModel_ withIdString(CharSequence id) {
    super.a(id);
    return this;
  }

  public DiscussHeaderModel_ withIdAndSequences(CharSequence id, CharSequence... viewHolderIds) {
    super.a(id,viewHolderIds);
    return this;
  }

  public DiscussHeaderModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.a(callback);
    return this;
  }

  @Override
  public boolean equals(Object another) {
    if (another == this) return true;
    if (!(another instanceof DiscussHeaderModel_)) return false;
    if (!super.equals(another)) return false;
    DiscussHeaderModel_ that = (DiscussHeaderModel_) another;
    // Listeners are compared only by presence. Two models with different non-null listeners still
    // pass this check.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    // Null-safe comparison: equal when both are null, otherwise decided by context.equals.
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) return false;
    // type and count are plain ints, so they are compared with != directly.
    if (type != that.type) return false;
    if (count != that.count) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not, matching the presence-only test in equals.
    // With both set, the first two steps give (31*h+1)*31+1 for a superclass hash h.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    result = 31 * result + type;
    result = 31 * result + count;
    return result;
  }

  @Override
  public String toString() {
    // Lists the four header values and then appends the superclass text. Listeners are left out.
    return "DiscussHeaderModel_{"
        + "context=" + context
        + ", recipe=" + recipe
        + ", type=" + type
        + ", count=" + count
        + "}"
        + super.toString();
  }
}
