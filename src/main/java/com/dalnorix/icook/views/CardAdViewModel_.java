/*
 * Epoxy model that carries a NativeAd and an optional close-click listener to a CardAdView.
 * Setters record in assignedFlags which properties were given, and adding the model to a
 * controller fails unless setAd was called. Binding against an earlier model of this type pushes
 * only changed values to the view. Unbinding clears the close listener and leaves the view on its
 * placeholder. Equality and hashing compare the ad by value and listeners only by presence.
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
public class CardAdViewModel_ extends EpoxyModel<CardAdView> implements GeneratedModel<CardAdView> {
  private OnModelBoundListener<CardAdViewModel_, CardAdView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CardAdViewModel_, CardAdView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Bit 0 is set by setAd and bit 1 by setOnClickClose; only bit 0 is checked, when the model is
   * added to a controller.
   */
  private final BitSet assignedFlags = new BitSet(2);
  private NativeAd ad;
  private View.OnClickListener onClickCloseListener = (View.OnClickListener) null;

  @Override
  protected int d() {
    return 2131427542;
  }

  @Override
  public int a(int spanCount, int position, int itemCount) {
    // Full width at every position: in a three-column grid this returns 3.
    return spanCount;
  }

  @Override
  public void a(EpoxyController controller) {
    super.a(controller);
    b(controller);
    // Checked after the controller has been passed to super.a and b; since setAd refuses null, a
    // set bit 0 also means ad is non-null.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setAd");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CardAdView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // A wrapped Epoxy click listener receives the holder and view before binding, so a later click
    // can be tied to this item.
    if (onClickCloseListener instanceof WrappedEpoxyModelClickListener) {
      ((WrappedEpoxyModelClickListener) onClickCloseListener).bind(holder, object);
    }
  }

  @Override
  public void a(CardAdView object) {
    super.a(object);
    object.setAd(ad);
    object.setOnClickClose(onClickCloseListener);
  }

  @Override
  public void bind(CardAdView object, EpoxyModel previousModel) {
    // A null previous model or one of another type gives nothing to diff against, so every
    // property is set as in a full bind.
    if (!(previousModel instanceof CardAdViewModel_)) {
      a(object);
      return;
    }
    CardAdViewModel_ that = (CardAdViewModel_) previousModel;
    super.a(object);
    if (ad != null ? !ad.equals(that.ad) : that.ad != null) {
      object.setAd(ad);
    }
    // The listener is compared only by null-ness. Replacing one non-null listener with another
    // leaves the earlier one on the view, while a change between set and null is pushed.
    if ((onClickCloseListener == null) != (that.onClickCloseListener == null)) {
      object.setOnClickClose(onClickCloseListener);
    }
  }

  @Override
  public void handlePostBind(CardAdView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound callback, so a change that callback makes to this model is reported
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void b(CardAdView object) {
    super.b(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setOnClickClose(null);
    // The view stays on its placeholder until it is bound again.
    object.showPlaceholder();
  }

  @Override
  public CardAdViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CardAdViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CardAdViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardAdViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CardAdViewModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Set the native ad (required)
   */
  public CardAdViewModel_ setAd(NativeAd ad) {
    if (ad == null) {
      throw new IllegalArgumentException("ad cannot be null");
    }
    assignedFlags.set(0);
    g();
    this.ad = ad;
    return this;
  }

  public CardAdViewModel_ setOnClickClose(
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
    if (!(o instanceof CardAdViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    CardAdViewModel_ that = (CardAdViewModel_) o;
    // Listeners match when both are set or both null, so models differing only in which non-null
    // close listener they hold compare equal.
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
    if ((onClickCloseListener == null) != (that.onClickCloseListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 if set and 0 if null, agreeing with their presence-only test in equals; the
    // ad adds its own hashCode.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (ad != null ? ad.hashCode() : 0);
    return 31 * result + (onClickCloseListener != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "CardAdViewModel_{"
        + "ad_NativeAd=" + ad
        + ", onClickClose_OnClickListener=" + onClickCloseListener
        + "}" + super.toString();
  }
}
