/*
 * Extends RecipeHeaderModel with a chained headerType setter and with id and span-size setters
 * that return this model, and routes the single-letter overrides to those setters. The bind and
 * unbind overrides call optional bound and unbound listeners around the superclass steps. equals
 * and hashCode cover headerType and only whether each listener is present.
 */
package com.dalnorix.icook.views.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class RecipeHeaderModel_ extends RecipeHeaderModel
    implements GeneratedModel<RecipeHeaderModel.RecipeHeaderViewHolder> {
  /**
   * Optional callback invoked on bind; only its nullness counts in equals and hashCode.
   */
  private OnModelBoundListener<RecipeHeaderModel_, RecipeHeaderModel.RecipeHeaderViewHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RecipeHeaderModel_, RecipeHeaderModel.RecipeHeaderViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public EpoxyModel a(long id) {
    return id(id);
  }

  @Override
  public EpoxyModel a(SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  @Override
  public EpoxyModel a(CharSequence key) {
    return id(key);
  }

  @Override
  public EpoxyModel a(CharSequence key, CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  @Override
  public EpoxyModel a(Number... rbaIds) {
    return id(rbaIds);
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * The listener runs first; the a call then gets the position and a message about the model
   * changing during the bind.
   */
  @Override
  public void a(RecipeHeaderModel.RecipeHeaderViewHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
    }
    a("The model was changed during the bind call.", position);

  }

  /**
   * The superclass unbind finishes before the unbound listener is told.
   */
  @Override
  public void b(RecipeHeaderModel.RecipeHeaderViewHolder holder) {
    super.b(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.a(this, holder);
    }
  }

  /**
   * The holders go unused; only the position and a message about a change between adding and
   * binding are passed on.
   */
  @Override
  public void a(EpoxyViewHolder holder, RecipeHeaderModel.RecipeHeaderViewHolder object,
      int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * headerType is stored without a range check; only 0 and 1 index titleResIds when the model
   * binds.
   */
  public RecipeHeaderModel_ headerType(int headerType) {
    g();
    this.headerType = headerType;
    return this;
  }

  /**
   * Each id overload forwards to the matching superclass a overload and returns this typed as
   * RecipeHeaderModel_, so headerType can still be chained.
   */
  public RecipeHeaderModel_ id(long id) {
    super.a(id);
    return this;
  }

  public RecipeHeaderModel_ id(Number... ids) {
    super.a(ids);
    return this;
  }

  public RecipeHeaderModel_ id(CharSequence key) {
    super.a(key);
    return this;
  }

  public RecipeHeaderModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.a(key, otherKeys);
    return this;
  }

  public RecipeHeaderModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.a(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // instanceof rejects null and other model classes before the cast.
    if (!(o instanceof RecipeHeaderModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeHeaderModel_ that = (RecipeHeaderModel_) o;
    // Only whether each listener is null is compared, not the listener objects themselves.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    // headerType is the only field of this class that is compared.
    if (headerType != that.headerType) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // With super hash h and no listeners, headerType 1 gives 31*31*31*h + 1 = 29791*h + 1, and int
    // overflow wraps.
    result = 31 * result + headerType;
    return result;
  }

  @Override
  public String toString() {
    // headerType comes first, then the superclass string is appended.
    return "RecipeHeaderModel_{"
        + "headerType=" + headerType
        + "}"
        + super.toString();
  }
}
