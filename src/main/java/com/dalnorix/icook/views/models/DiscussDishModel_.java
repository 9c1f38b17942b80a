/*
 * Extends DiscussDishModel with optional bind and unbind listeners, chainable id and span-size
 * setters that return the concrete type, and value-based equals, hashCode and toString. Each
 * override of a(...) forwards to a named method that calls the matching super.a overload and
 * returns this, so chained calls keep the DiscussDishModel_ type. equals checks superclass
 * equality, whether each listener is set, the dish and the context. hashCode mixes the same fields
 * in the same order, so equal models hash alike.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Dish;

public class DiscussDishModel_ extends DiscussDishModel
    implements GeneratedModel<DiscussDishModel.DiscussDishViewHolder> {
  /**
   * Stays null unless assigned outside this class; while it is null, a(holder, position) only runs
   * its check call.
   */
  private OnModelBoundListener<DiscussDishModel_, DiscussDishViewHolder> boundListener;

  private OnModelUnboundListener<DiscussDishModel_, DiscussDishViewHolder> unboundListener;

  @Override
  public EpoxyModel a(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel a(SpanSizeOverrideCallback spanSizeOverride) {
    return setSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public EpoxyModel a(CharSequence charSequence) {
    return setIdFromString(charSequence);
  }

  @Override
  public EpoxyModel a(CharSequence charSequence, CharSequence... extraCharSequences) {
    return setIdFromStrings(charSequence, extraCharSequences);
  }

  @Override
  public EpoxyModel a(Number... objects) {
    return setIdFromNumbers(objects);
  }

  public DiscussDishModel_(Context context, Dish dish) {
    super(context, dish);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  @Override
  public void a(EpoxyViewHolder holder, DiscussDishViewHolder object, int position) {
    // Passes a fixed message naming the stage between adding and binding, together with the
    // adapter position.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(DiscussDishViewHolder object, int position) {
    if (boundListener != null) {
      // The bound listener is invoked before the check call, so the check comes after any work the
      // listener does.
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(DiscussDishViewHolder object) {
    // The superclass handling runs first, then the unbound listener if one is set.
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  public DiscussDishModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public DiscussDishModel_ setIdFromNumbers(Number... objects) {
    super.a(objects);
    return this;
  }

  public DiscussDishModel_ setIdFromString(CharSequence charSequence) {
    super.a(charSequence);
    return this;
  }

  public DiscussDishModel_ setIdFromStrings(CharSequence charSequence, CharSequence... extraCharSequences) {
    super.a(charSequence, extraCharSequences);
    return this;
  }

  public DiscussDishModel_ setSpanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.a(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DiscussDishModel_)) return false;
    if (!super.equals(o)) return false;
    DiscussDishModel_ that = (DiscussDishModel_) o;
    // Listeners are compared only by whether they are present, not by identity, so two models with
    // different non-null bound listeners can still be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // Dish and context use their own equals; two nulls count as equal.
    if (dish != null ? !dish.equals(that.dish) : that.dish != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A listener adds 1 or 0, matching the presence-only check in equals. For example, with
    // super.hashCode() as h and both listeners set, the result is 31*(31*h+1)+1 before the dish
    // and context terms, with int overflow wrapping.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (dish != null ? dish.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the dish and context first, then appends the superclass string.
    return "DiscussDishModel_{"
        + "dish=" + dish
        + ", context=" + context
        + "}"
        + super.toString();
  }
}
