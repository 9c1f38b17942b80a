/*
 * Describes one full-width home ad row for an Epoxy list. Callers set an AdWrapV3, which is
 * required, and an optional ad-ready listener, then add the model to an EpoxyController; Epoxy
 * later binds it to a HomeAdViewModel. Setters call onMutation so the pre- and post-bind checks
 * can detect changes made after the model was added. bind copies the fields onto the view, and a
 * diff variant skips unchanged ones. handlePostBind then calls afterPropsSet, and unbind clears
 * the listener and calls onViewRecycled. equals and hashCode compare the wrapper by value and the
 * listeners only by whether they are null.
 */
package com.dalnorix.icook.ad.home;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdWrapV3;

import java.util.BitSet;

public class HomeAdViewModelModel_ extends EpoxyModel<HomeAdViewModel>
    implements GeneratedModel<HomeAdViewModel>, HomeAdViewModelModelBuilder {
  private OnModelBoundListener boundListener;
  private AdWrapV3.OnAdReadyListener adReadyListener;
  private AdWrapV3 adWrapV3;
  /**
   * Only bit 1 is used: it records that setAdWrapV3 was called, and addTo throws if it is still
   * clear.
   */
  private final BitSet assignedFlags = new BitSet(2);

  public HomeAdViewModelModel_() {
    this.adReadyListener = null;
  }

  @Override
  public HomeAdViewModelModel_ setAdReadyListener(AdWrapV3.OnAdReadyListener adReadyListener) {
    super.onMutation();
    this.adReadyListener = adReadyListener;
    return this;
  }

  @Override
  public HomeAdViewModelModel_ setAdWrapV3(AdWrapV3 adWrapV3) {
    // Rejecting null here means a set bit 1 always stands for a non-null wrapper.
    if (adWrapV3 == null) {
      throw new IllegalArgumentException("adWrapV3 cannot be null");
    }
    assignedFlags.set(1);
    super.onMutation();
    this.adWrapV3 = adWrapV3;
    return this;
  }

  @Override
  public void bind(HomeAdViewModel object) {
    super.bind(object);
    object.adWrapV3 = adWrapV3;
    object.setAdReadyListener(adReadyListener);
  }

  @Override
  public void bind(HomeAdViewModel object, EpoxyModel prevModel) {
    // A previous model of another type gives nothing to diff against, so every field is bound in
    // full.
    if (!(prevModel instanceof HomeAdViewModelModel_)) {
      bind(object);
      return;
    }
    HomeAdViewModelModel_ that = (HomeAdViewModelModel_) prevModel;
    super.bind(object);
    // This is a null-safe equality check, so the wrapper is reassigned on any change by equals,
    // including a change to or from null.
    if ((adWrapV3 != null ? !adWrapV3.equals(that.adWrapV3) : that.adWrapV3 != null)) {
      object.adWrapV3 = adWrapV3;
    }
    // Listeners are compared only by null-ness, the same way equals does, so swapping one non-null
    // listener for another does not reach the view here.
    if ((adReadyListener == null) != (that.adReadyListener == null)) {
      object.setAdReadyListener(adReadyListener);
    }
  }

  @Override
  public void handlePostBind(HomeAdViewModel object, int position) {
    OnModelBoundListener<HomeAdViewModelModel_, HomeAdViewModel> boundListener = this.boundListener;
        if (boundListener != null) boundListener.onModelBound(this, object, position);
    // This runs after the bound listener, so a change made to the model inside that callback fails
    // the check.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called last, once every property from bind is already on the view.
    object.afterPropsSet();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HomeAdViewModel object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeAdViewModelModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeAdViewModelModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeAdViewModelModel_ setIds(Number... id) {
    // All numbers go into Epoxy's varargs id, so two numbers, for example, give one id for that
    // pair.
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float vis_h, float vis_w, int top_h, int bottom_h, HomeAdViewModel object) {
    super.onVisibilityChanged(vis_h, vis_w, top_h, bottom_h, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, HomeAdViewModel object) {
    // The view is notified before the base class handles the change.
    object.onVisibilityStateChanged(position);
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public HomeAdViewModelModel_ setSpanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(HomeAdViewModel object) {
    super.unbind(object);
    // The listener is cleared before onViewRecycled, so the recycled view no longer holds this
    // model's callback.
    object.setAdReadyListener(null);
    object.onViewRecycled();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first, and only then does the required-field check throw
    // IllegalStateException if adWrapV3 was never set.
    super.addTo(controller);
    super.addWithDebugValidation(controller);
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for adWrapV3");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_home_ad_large;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeAdViewModelModel_)) return false;
    if (!super.equals(o)) return false;
    HomeAdViewModelModel_ that = (HomeAdViewModelModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((adReadyListener == null) != (that.adReadyListener == null)) return false;
    if ((adWrapV3 != null ? !adWrapV3.equals(that.adWrapV3) : that.adWrapV3 != null)) return false;
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the whole grid: with 2 columns this returns 2, so the ad never shares a
    // row.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener terms add only 1 or 0, which keeps hashCode consistent with equals, since equals
    // compares listeners by null-ness.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (adReadyListener == null ? 0 : 1);
    result = 31 * result + (adWrapV3 != null ? adWrapV3.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeAdViewModelModel_{"
        + "adReady_OnAdReadyListener=" + adReadyListener
        + ", adWrapV3_AdWrapV3=" + adWrapV3
        + "}"
        + super.toString();
  }
}
