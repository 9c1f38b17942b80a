package com.dalnorix.icook.market.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.LatestProduct;
import com.dalnorix.icook.market.list.MarketHomePageController$buildModels$5$2$2$1;

import java.util.BitSet;

/**
 * Epoxy model for {@link MarketLatestItemView}.
 */
public class MarketLatestItemViewModel_ extends EpoxyModel<MarketLatestItemView>
    implements GeneratedModel<MarketLatestItemView> {
  /**
   * Only bit 0 is read in this class, by c(), and a model with bit 0 clear is rejected there.
   */
  public final BitSet requiredBits = new BitSet(2);

  public LatestProduct product;

  public MarketHomePageController$buildModels$5$2$2$1 onClick = null;

  @Override
  public final void a(int position, MarketLatestItemView object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, MarketLatestItemView object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    // The model is handed to the controller before the required-value check, so the exception
    // comes after addInternal has already run.
    controller.addInternal(this);
    d(controller);
    if (!requiredBits.get(0)) {
      throw new IllegalStateException("A value is required for setProduct");
    }
  }

  @Override
  public final void e(MarketLatestItemView object) {
    object.setProduct(product);
    object.setOnClick(onClick);
  }

  @Override
  public final void f(MarketLatestItemView object, EpoxyModel<?> previousModel) {
    // A previous model of another class has no comparable fields, so every property is bound in
    // full.
    if (!(previousModel instanceof MarketLatestItemViewModel_)) {
      e(object);
      return;
    }
    MarketLatestItemViewModel_ that = (MarketLatestItemViewModel_) previousModel;
    // Only properties that differ from the previous model are pushed to the view.
    if (this.product != null ? !this.product.equals(that.product) : that.product != null) {
      object.setProduct(product);
    }
    // The listener is rebound only when exactly one side is null. Swapping one non-null listener
    // for another leaves the earlier one on the view, in line with equals ignoring listener
    // identity.
    if ((this.onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public final int h() {
    return R.layout.market_latest_item_layout;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  public final void assignId(String assignId) {
    super.l(assignId);
  }

  @Override
  public final boolean equals(Object o) {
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
  public final int hashCode() {
    // 28629151 is 31^5.
    int result = super.hashCode() * 28629151;
    result += (product != null ? product.hashCode() : 0);
    // The listener adds only 1 or 0, so models differing only in which listener they hold hash
    // alike.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "MarketLatestItemViewModel_{"
        + "product_LatestProduct=" + product
        + ", onClick_OnClickListener=" + onClick
        + "}"
        + super.toString();
  }

  @Override
  public final void p(MarketLatestItemView object) {
  }

  @Override
  public final void s(MarketLatestItemView object) {
    // Removes the click listener from the view; the product stays set.
    object.setOnClick(null);
  }

  @Override
  public final int i(int y) {
    return y;
  }

  @Override
  public final void q(int viewIndex, MarketLatestItemView object) {
  }
}
