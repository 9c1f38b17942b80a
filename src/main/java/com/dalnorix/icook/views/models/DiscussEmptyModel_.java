/*
 * Extends DiscussEmptyModel with optional bind and unbind listeners, chainable setters that return
 * DiscussEmptyModel_, and equals, hashCode and toString built from the model's context, recipe and
 * type. Each override of a(...) calls a named setter, which calls the matching super.a overload
 * and returns this, so a chain keeps the concrete type. Equality and hashing read the same fields
 * in the same order: superclass state, whether each listener is present, context, recipe, then
 * type.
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

public class DiscussEmptyModel_ extends DiscussEmptyModel
    implements GeneratedModel<DiscussEmptyModel.DiscussEmptyViewHolder> {
  /**
   * Null unless assigned elsewhere; bind callbacks are skipped while it is null.
   */
  private OnModelBoundListener<DiscussEmptyModel_, DiscussEmptyViewHolder> boundListener;

  private OnModelUnboundListener<DiscussEmptyModel_, DiscussEmptyViewHolder> unboundListener;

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

  public DiscussEmptyModel_(Context context, Recipe recipe, int type) {
    super(context, recipe, type);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    // Calls the superclass version first, then b(controller).
    b(controller);
  }

  @Override
  public void a(EpoxyViewHolder holder, DiscussEmptyViewHolder object, int position) {
    // The fixed message names the stage between adding to the controller and binding, and is
    // passed with the adapter position.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(DiscussEmptyViewHolder object, int position) {
    if (boundListener != null) {
      // Runs before the check call that follows, so the check comes after the listener.
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(DiscussEmptyViewHolder object) {
    // The unbound listener is called only after the superclass handling has finished.
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  public DiscussEmptyModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public DiscussEmptyModel_ setIdFromNumbers(Number... objects) {
    super.a(objects);
    return this;
  }

  public DiscussEmptyModel_ setIdFromString(CharSequence charSequence) {
    super.a(charSequence);
    return this;
  }

  public DiscussEmptyModel_ setIdFromStrings(CharSequence charSequence,
      CharSequence... extraCharSequences) {
    super.a(charSequence, extraCharSequences);
    return this;
  }

  public DiscussEmptyModel_ setSpanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.a(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DiscussEmptyModel_)) return false;
    if (!super.equals(o)) return false;
    DiscussEmptyModel_ that = (DiscussEmptyModel_) o;
    // Only whether each listener is present is compared, so different listener objects do not make
    // models unequal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // Context and recipe use their own equals; a null on both sides counts as a match.
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) {
      return false;
    }
    // type is a primitive, so plain inequality decides: models of type 0 and type 1 over the same
    // recipe and context are never equal.
    if (type != that.type) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    // type is added directly. With r as the earlier result, type 0 gives 31*r and type 1 gives
    // 31*r+1.
    result = 31 * result + type;
    return result;
  }

  @Override
  public String toString() {
    // The model's own fields come first, followed by the superclass string.
    return "DiscussEmptyModel_{"
        + "context=" + context
        + ", recipe=" + recipe
        + ", type=" + type
        + "}"
        + super.toString();
  }
}
