/*
 * Extends StepModel with chainable identity setters (id, ids, key, keys, span size) that return
 * this, while step and context are fixed once through the constructor. The EpoxyModel-typed a
 * overloads forward to those setters. The bind and unbind hooks run optional listeners around the
 * parent's work. equals and hashCode combine step, context and whether each listener is set, so a
 * rebuilt model for the same step and context compares equal to the earlier one.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Step;

public class StepModel_ extends StepModel
    implements GeneratedModel<StepModel.StepViewHolder> {
  /**
   * Listeners are compared only by whether they are set, not by which instance they are.
   */
  private OnModelBoundListener<StepModel_, StepModel.StepViewHolder> boundListener;
  private OnModelUnboundListener<StepModel_, StepModel.StepViewHolder> unboundListener;

  /**
   * Each a overload forwards to its named setter so either path stores the value the same way.
   */
  @Override
  public EpoxyModel a(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return setSpanSizeOverride(spanSizeCallback);
  }

  @Override
  public EpoxyModel a(CharSequence key) {
    return setKey(key);
  }

  @Override
  public EpoxyModel a(CharSequence key, CharSequence... keys) {
    return setKeys(key, keys);
  }

  @Override
  public EpoxyModel a(Number... ids) {
    return setIds(ids);
  }

  /**
   * Both arguments go straight to StepModel; no setters exist for them, so one instance keeps the
   * same step and context.
   */
  public StepModel_(Context context, Step step) {
    super(context, step);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * The bound listener, if any, sees this model, the holder and the position before a(String, int)
   * receives the position and a message about a change during binding.
   */
  @Override
  public void a(StepModel.StepViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  /**
   * Only the position moves on, paired with a message about a change between adding to the
   * controller and binding.
   */
  @Override
  public void a(EpoxyViewHolder holder, StepModel.StepViewHolder object,
      int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Parent unbind first, then the unbound listener, if set, with this model and the holder.
   */
  @Override
  public void b(StepModel.StepViewHolder object) {
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  /**
   * Identity setters delegate to the parent's a overloads and return this for chaining.
   */
  public StepModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public StepModel_ setIds(Number... ids) {
    super.a(ids);
    return this;
  }

  public StepModel_ setKey(CharSequence key) {
    super.a(key);
    return this;
  }

  public StepModel_ setKeys(CharSequence key, CharSequence... keys) {
    super.a(key, keys);
    return this;
  }

  public StepModel_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.a(spanSizeCallback);
    return this;
  }

  /**
   * Matches only another StepModel_ with equal parent state, listeners set or unset alike, and
   * step and context each equal or both null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StepModel_)) return false;
    if (!super.equals(o)) return false;
    StepModel_ that = (StepModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (step != null ? !step.equals(that.step) : that.step != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    return true;
  }

  /**
   * Uses the field order of equals with multiplier 31; a parent hash of 1 with null listeners,
   * step and context gives 31^4 = 923521.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (step != null ? step.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StepModel_{" +
        "step=" + step +
        ", context=" + context +
        "}" + super.toString();
  }
}
