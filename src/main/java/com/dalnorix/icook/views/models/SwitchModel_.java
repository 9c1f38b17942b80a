/*
 * Extends SwitchModel with chainable setters for context, text, checked state and keyName, plus
 * identity setters (id, ids, key, keys, span size), each returning this. The EpoxyModel-typed a
 * overloads forward to the identity setters. The bind and unbind hooks run optional listeners
 * around the parent's work. equals, hashCode and toString span all four data fields and whether
 * each listener is set, so a toggle in checked alone makes two otherwise equal models differ.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class SwitchModel_ extends SwitchModel
    implements GeneratedModel<SwitchModel.SwitchViewHolder> {
  /**
   * Only whether these listeners are null enters equals and hashCode.
   */
  private OnModelBoundListener<SwitchModel_, SwitchModel.SwitchViewHolder> boundListener;
  private OnModelUnboundListener<SwitchModel_, SwitchModel.SwitchViewHolder> unboundListener;

  /**
   * The a overloads forward to the named setters and return the same object typed as EpoxyModel.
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

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
  }

  /**
   * Data setters each call g() before assigning and return this, e.g.
   * setText(t).setKeyName(k).setChecked(true).
   */
  public SwitchModel_ setContext(Context context) {
    g();
    this.context = context;
    return this;
  }

  public SwitchModel_ setText(String text) {
    g();
    this.text = text;
    return this;
  }

  public SwitchModel_ setChecked(boolean isChecked) {
    g();
    this.checked = isChecked;
    return this;
  }

  public SwitchModel_ setKeyName(String keyName) {
    g();
    this.keyName = keyName;
    return this;
  }

  /**
   * The bound listener, if set, runs first with this model, the holder and the position; then
   * a(String, int) gets the position and a message about a change during binding.
   */
  @Override
  public void a(SwitchModel.SwitchViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  /**
   * Passes just the position on, with a message about a change between adding to the controller
   * and binding.
   */
  @Override
  public void a(EpoxyViewHolder holder, SwitchModel.SwitchViewHolder object,
      int position) {
    a("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Parent unbind runs before the unbound listener, if set, gets this model and the holder.
   */
  @Override
  public void b(SwitchModel.SwitchViewHolder object) {
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  /**
   * Identity setters hand their arguments to the parent's a overloads and return this.
   */
  public SwitchModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public SwitchModel_ setIds(Number... ids) {
    super.a(ids);
    return this;
  }

  public SwitchModel_ setKey(CharSequence key) {
    super.a(key);
    return this;
  }

  public SwitchModel_ setKeys(CharSequence key, CharSequence... keys) {
    super.a(key, keys);
    return this;
  }

  public SwitchModel_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.a(spanSizeCallback);
    return this;
  }

  /**
   * Equal only to another SwitchModel_ with equal parent state, listeners set or unset alike,
   * equal or both-null context, text and keyName, and the same checked flag.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SwitchModel_)) return false;
    if (!super.equals(o)) return false;
    SwitchModel_ that = (SwitchModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (text != null ? !text.equals(that.text) : that.text != null) return false;
    if (checked != that.checked) return false;
    if (keyName != null ? !keyName.equals(that.keyName) : that.keyName != null) return false;
    return true;
  }

  /**
   * Folds fields in equals order with multiplier 31; with a parent hash of 1, no listeners, null
   * strings and context and checked true: 31^4 = 923521, then 923521*31+1 = 28629152, then *31 =
   * 887503712.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (keyName != null ? keyName.hashCode() : 0);
    return result;
  }

  /**
   * The checked field is printed under the label isChecked, followed by the parent's toString.
   */
  @Override
  public String toString() {
    return "SwitchModel_{" +
        "context=" + context +
        ", text=" + text +
        ", isChecked=" + checked +
        ", keyName=" + keyName +
        "}" + super.toString();
  }
}
