/*
 * Adds the Epoxy GeneratedModel layer to NativeAdViewSmallModel: chainable setters for the ad
 * wrapper, layout and ids, bind and unbind hooks, and equals, hashCode and toString. The id and
 * span a overloads forward to the public setters, so both entry points share one write path. The
 * layout value goes in through setLayoutRes but is stored and read as the layout id.
 */
package com.dalnorix.icook.views.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.ad.AdWrap;

public class NativeAdViewSmallModel_ extends NativeAdViewSmallModel
    implements GeneratedModel<NativeAdViewSmallModel.NativeLargeViewHolder> {
  /**
   * Optional bind callback. Only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener<NativeAdViewSmallModel_, NativeLargeViewHolder> boundListener;

  private OnModelUnboundListener<NativeAdViewSmallModel_, NativeLargeViewHolder> unboundListener;

  @Override
  public void a(final EpoxyController epoxyController) {
    super.a(epoxyController);
    b(epoxyController);
  }

  @Override
  public EpoxyModel a(long id) {
    return setId(id);
  }

  @Override
  public EpoxyModel a(EpoxyModel.SpanSizeOverrideCallback callback) {
    return setSpanSizeOverride(callback);
  }

  @Override
  public EpoxyModel a(Number[] ids) {
    return setIdNumbers(ids);
  }

  @Override
  public EpoxyModel a(CharSequence key) {
    return setIdText(key);
  }

  @Override
  public EpoxyModel a(CharSequence key, long secondaryId) {
    return setTextAndId(key, secondaryId);
  }

  @Override
  public EpoxyModel a(CharSequence key, CharSequence[] otherKeys) {
    return setIdTexts(key, otherKeys);
  }

  @Override
  public void a(EpoxyViewHolder holder, NativeLargeViewHolder object, int position) {
    // Hands a fixed change-between-add-and-bind message and the position to a(String, int).
    // Neither holder argument is used.
    a("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void a(NativeLargeViewHolder object, int position) {
    // If a bound listener is set, it receives this model, the holder and the position before the
    // during-bind message is passed on.
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    a("The model was changed during the bind call.", position);
  }

  @Override
  public void b(NativeLargeViewHolder object) {
    // The unbound listener is told only after the superclass unbind has run.
    super.b(object);
    if (unboundListener != null) {
      unboundListener.a(this, object);
    }
  }

  public NativeAdViewSmallModel_ withAdWrap(AdWrap adWrap) {
    // g() is called before each attribute write, in both attribute setters.
    g();
    super.setAdWrap(adWrap);
    return this;
  }

  public NativeAdViewSmallModel_ setLayoutRes(int layoutRes) {
    g();
    // Stores the value through setLayoutId, the same field that equals, hashCode and toString read
    // back with getLayoutId.
    super.setLayoutId(layoutRes);
    return this;
  }

  /**
   * Returns this subtype so chaining can continue with withAdWrap or setLayoutRes.
   */
  public NativeAdViewSmallModel_ setId(long id) {
    super.a(id);
    return this;
  }

  public NativeAdViewSmallModel_ setIdNumbers(Number... idNumbers) {
    super.a(idNumbers);
    return this;
  }

  public NativeAdViewSmallModel_ setIdText(CharSequence idText) {
    super.a(idText);
    return this;
  }

  public NativeAdViewSmallModel_ setIdTexts(CharSequence idText, CharSequence... otherIdTexts) {
    super.a(idText, otherIdTexts);
    return this;
  }

  public NativeAdViewSmallModel_ setTextAndId(CharSequence idText,
      long secondaryId) {
    super.a(idText, secondaryId);
    return this;
  }

  public NativeAdViewSmallModel_ setSpanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.a(callback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (!(o instanceof NativeAdViewSmallModel_)) {
      return false;
    }
    if (!super.equals(o))
      return false;
    NativeAdViewSmallModel_ that = (NativeAdViewSmallModel_) o;
    // Two models with different but non-null listeners still pass these checks, because only
    // presence is compared.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    // Null-safe adWrap comparison: two nulls match, and a single null does not.
    if (getAdWrap() != null ? !getAdWrap().equals(that.getAdWrap()) : that.getAdWrap() != null) {
      return false;
    }
    if (getLayoutId() != that.getLayoutId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: with a super hash of 2, a bound listener set, no unbound listener, a null adWrap
    // and layout id 5, the steps give 63, 1953, 60543, then 60543*31+5 = 1876838.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (getAdWrap() != null ? getAdWrap().hashCode() : 0);
    result = 31 * result + getLayoutId();
    return result;
  }

  @Override
  public String toString() {
    // Prints adWrap and the layout id, then the superclass string.
    return "NativeAdViewSmallModel_{" +
        "adWrap=" + getAdWrap() +
        ", layoutRes=" + getLayoutId() +
        "}" + super.toString();
  }
}
