/*
 * Builds the Epoxy model for one latest-product card. A controller fills product and onClick
 * through the chained setters and then calls addTo. Epoxy later calls bind to copy those values
 * onto a MarketLatestItemView. Each setter calls onMutation, and both bind hooks check the model's
 * hash against the one recorded at add time, so the model must not change once it is added.
 * equals, hashCode and the two-argument bind all compare product by value and the listener only by
 * whether it is present.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.LatestProduct;

import java.util.BitSet;

/**
 * Epoxy model for {@link MarketLatestItemView}.
 */
public class MarketLatestItemViewModel_ extends EpoxyModel<MarketLatestItemView>
    implements GeneratedModel<MarketLatestItemView> {
  /**
   * Only bit 0 is used; it records that product() was called, and addTo refuses the model without
   * it.
   */
  public final BitSet requiredBits = new BitSet(2);

  public LatestProduct product;

  public View.OnClickListener onClick = null;

  @Override
  public void handlePostBind(MarketLatestItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketLatestItemView object, int position) {
    // Like handlePostBind, this fails when hashCode differs from the value recorded by
    // addWithDebugValidation, for example when a setter ran after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after the model is already added, so a missing product still makes addTo
    // throw. A product set to null passes, because product(null) also sets the bit.
    if (!requiredBits.get(0)) {
      throw new IllegalStateException("A value is required for setProduct");
    }
  }

  @Override
  public void bind(MarketLatestItemView object) {
    object.setProduct(product);
    object.setOnClick(onClick);
  }

  @Override
  public void bind(MarketLatestItemView object, EpoxyModel<?> previousModel) {
    // A previous model of another type gives no baseline to diff against, so every property is
    // bound in full.
    if (!(previousModel instanceof MarketLatestItemViewModel_)) {
      bind(object);
      return;
    }
    MarketLatestItemViewModel_ that = (MarketLatestItemViewModel_) previousModel;
    if (this.product != null ? !this.product.equals(that.product) : that.product != null) {
      object.setProduct(product);
    }
    // Matching equals, the listener is set again only when it switches between null and non-null.
    if ((this.onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_latest_item_layout;
  }

  @Override
  public MarketLatestItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public final MarketLatestItemViewModel_ assignId(String assignId) {
    super.id(assignId);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketLatestItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketLatestItemViewModel_ that = (MarketLatestItemViewModel_) o;
    if (product != null ? !product.equals(that.product) : that.product != null) return false;
    // Click listeners are compared only by presence.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5.
    int result = super.hashCode() * 28629151;
    result += (product != null ? product.hashCode() : 0);
    // The listener adds only 1 or 0, so which listener object is set never changes the hash.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketLatestItemViewModel_{"
        + "product_LatestProduct=" + product
        + ", onClick_OnClickListener=" + onClick
        + "}"
        + super.toString();
  }
  @Override
  public void unbind(MarketLatestItemView object) {
    // Clears the listener on unbind so that a recycled view keeps no reference to it.
    object.setOnClick(null);
  }

  @Override
  public int getSpanSize(int y, int position, int itemCount) {
    // Returns the first argument unchanged; Epoxy passes the total span count there, so the card
    // fills a whole grid row.
    return y;
  }

  @Override
  public void onVisibilityStateChanged(int viewIndex, MarketLatestItemView object) {
  }

  @Override
  public MarketLatestItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketLatestItemViewModel_ product(LatestProduct product) {
    onMutation();
    // Marks product as supplied before storing it, which satisfies the check in addTo.
    requiredBits.set(0);
    this.product = product;
    return this;
  }

  public MarketLatestItemViewModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }
}
