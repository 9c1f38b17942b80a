/*
 * Epoxy model binding a NativeAd and an optional close-click listener to a RecipeAdView, in the
 * same way as the card ad model. setAd is required: it rejects null and sets bit 0 of
 * assignedFlags, which is checked when the model is added to a controller. Rebinding over an
 * earlier model of this type sends only changed values. Unbinding removes the close listener and
 * shows the view's placeholder. Listeners take part in equality and hashing by presence only, and
 * the ad by value.
 */
package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.BitSet;

/**
 * Generated file. Do not modify! 
 */
public class RecipeAdViewModel_ extends EpoxyModel<RecipeAdView> implements GeneratedModel<RecipeAdView> {
  private OnModelBoundListener<RecipeAdViewModel_, RecipeAdView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RecipeAdViewModel_, RecipeAdView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * setAd sets bit 0 and setOnClickClose bit 1; a model added without bit 0 throws
   * IllegalStateException.
   */
  private final BitSet assignedFlags = new BitSet(2);
  private NativeAd ad;
  private View.OnClickListener onClickCloseListener = (View.OnClickListener) null;

  @Override
  protected int d() {
    return 2131427546;
  }

  @Override
  public int a(int spanCount, int position, int itemCount) {
    // Returns spanCount for any position, e.g. 2 in a two-column grid.
    return spanCount;
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
    // Checked only after super.a and b have received the controller, so a model without an ad
    // fails when it is added, not when it is bound.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setAd");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RecipeAdView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // Epoxy's wrapped click listener gets this holder and view before the view is bound, letting
    // it resolve the clicked item later.
    if (onClickCloseListener instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) onClickCloseListener).bind(holder, object);
    }
  }

  @Override
  public void a(RecipeAdView object) {
    super.a(object);
    object.setAd(ad);
    object.setOnClickClose(onClickCloseListener);
  }

  @Override
  public void bind(RecipeAdView object, EpoxyModel previousModel) {
    // A first bind with a null previous model, or one of another type, falls back to the full
    // bind.
    if (!(previousModel instanceof RecipeAdViewModel_)) {
      a(object);
      return;
    }
    RecipeAdViewModel_ that = (RecipeAdViewModel_) previousModel;
    super.a(object);
    // The ad is compared with equals, so an equal ad object is not set on the view again.
    if (ad != null ? !ad.equals(that.ad) : that.ad != null) {
      object.setAd(ad);
    }
    // Only a change between set and null reaches the view; if both models hold different non-null
    // listeners, the view keeps the earlier one.
    if ((onClickCloseListener == null) != (that.onClickCloseListener == null)) {
      object.setOnClickClose(onClickCloseListener);
    }
  }

  @Override
  public void handlePostBind(RecipeAdView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void b(RecipeAdView object) {
    super.b(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The close listener is removed first, then the view shows its placeholder, so the view holds
    // neither this model's listener nor its ad display after unbinding.
    object.setOnClickClose(null);
    object.showPlaceholder();
  }

  @Override
  public RecipeAdViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecipeAdViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RecipeAdViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RecipeAdViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RecipeAdViewModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Set the native ad (required)
   */
  public RecipeAdViewModel_ setAd(NativeAd ad) {
    // Refusing null here is what lets a set bit 0 stand for a non-null ad.
    if (ad == null) {
      throw new IllegalArgumentException("ad cannot be null");
    }
    assignedFlags.set(0);
    g();
    this.ad = ad;
    return this;
  }

  public RecipeAdViewModel_ setOnClickClose(
      View.OnClickListener onClickCloseListener) {
    assignedFlags.set(1);
    g();
    this.onClickCloseListener = onClickCloseListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RecipeAdViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    RecipeAdViewModel_ that = (RecipeAdViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (ad != null ? !ad.equals(that.ad) : that.ad != null) {
      return false;
    }
    // Close listeners count as equal whenever both are non-null, matching the presence-only diff
    // in bind.
    if ((onClickCloseListener == null) != (that.onClickCloseListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // Bound, unbound and close listeners each add 1 or 0 by presence; with none set, only the ad's
    // hashCode varies the result.
    result = 31 * result + (ad != null ? ad.hashCode() : 0);
    return 31 * result + (onClickCloseListener != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "RecipeAdViewModel_{"
        + "ad_NativeAd=" + ad
        + ", onClickClose_OnClickListener=" + onClickCloseListener
        + "}" + super.toString();
  }
}
