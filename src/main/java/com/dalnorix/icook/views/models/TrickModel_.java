/*
 * Extends TrickModel with typed id and span-size setters that return TrickModel_, and with
 * optional bind and unbind listeners. equals, hashCode and toString cover the trick text, the
 * context and whether each listener is set. The a(...) overloads delegate to those setters, and
 * each setter reaches the inherited a(...) through super.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class TrickModel_ extends TrickModel implements GeneratedModel<TrickModel.TrickViewHolder> {
  private OnModelBoundListener<TrickModel_, TrickModel.TrickViewHolder> boundListener;
  private OnModelUnboundListener<TrickModel_, TrickModel.TrickViewHolder> unboundListener;

  @Override
  public EpoxyModel a(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback overrideCallback) {
    return setSpanSizeOverride(overrideCallback);
  }

  @Override
  public EpoxyModel a(CharSequence id) {
    return setIdString(id);
  }

  @Override
  public EpoxyModel a(CharSequence id, CharSequence... startingSuffixes) {
    return setIdWithSuffixes(id, startingSuffixes);
  }

  @Override
  public EpoxyModel a(Number... ids) {
    return setIds(ids);
  }

  /**
   * Context and trick text are fixed here, because the class has no setters for them.
   */
  public TrickModel_(Context context, String trickContent) {
    super(context, trickContent);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * The inherited step runs first; the unbound listener is called only if one is set.
   */
  @Override
  public void b(TrickModel.TrickViewHolder object) {
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  /**
   * Notifies any bound listener with the model, holder and position, then calls a(...) with the
   * same position.
   */
  @Override
  public void a(TrickModel.TrickViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void a(EpoxyViewHolder holder, TrickModel.TrickViewHolder object, int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * super is needed here: a plain a(id) would land in the override above and loop between it and
   * setId until the stack overflows.
   */
  public TrickModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public TrickModel_ setIds(Number... ids) {
    super.a(ids);
    return this;
  }

  public TrickModel_ setIdString(CharSequence id) {
    super.a(id);
    return this;
  }

  public TrickModel_ setIdWithSuffixes(CharSequence id, CharSequence... startingSuffixes) {
    super.a(id, startingSuffixes);
    return this;
  }

  public TrickModel_ setSpanSizeOverride(SpanSizeOverrideCallback overrideCallback) {
    super.a(overrideCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TrickModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TrickModel_ that = (TrickModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if (trickContent != null ? !trickContent.equals(that.trickContent) : that.trickContent != null) {
      return false;
    }
    if (context != null ? !context.equals(that.context) : that.context != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same parts that equals checks. For example, with base hash h, both listeners set
    // and null fields, the result is 923521h + 30752, wrapping on overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (trickContent != null ? trickContent.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrickModel_{"
        + "trickContent=" + trickContent
        + ", context=" + context
        + "}"
        + super.toString();
  }
}
