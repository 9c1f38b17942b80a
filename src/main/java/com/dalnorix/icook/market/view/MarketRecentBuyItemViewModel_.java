/*
 * Describes one full-width Epoxy list row that shows a Sku through MarketRecentBuyItemView and
 * hands it an optional click listener. Callers chain sku(...) and onItemClick(...), then call
 * addTo(controller), which throws if sku(...) was never called. bind copies both values into the
 * view. The two-argument bind only re-applies values that differ from the previous model, and
 * unbind clears the listener. equals and hashCode look at the sku and at whether a listener is
 * present, the same facts the diff bind checks.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Sku;

import java.util.BitSet;

public class MarketRecentBuyItemViewModel_ extends EpoxyModel<MarketRecentBuyItemView> implements GeneratedModel<MarketRecentBuyItemView> {
  /**
   * Bit 0 records that sku(...) ran. It is set even when the argument is null, so addTo checks
   * only that the setter was called, not that the value is non-null.
   */
  public final BitSet requiredFlags = new BitSet(2);
  public Sku sku_Sku;
  public View.OnClickListener onItemClick_OnClickListener = null;

  @Override
  public void handlePostBind(MarketRecentBuyItemView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketRecentBuyItemView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo has already handed the model to the controller, so the
    // exception comes after that step.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setSku");
    }
  }

  @Override
  public void bind(MarketRecentBuyItemView view) {
    view.setSku(sku_Sku);

    view.setOnClickListener(onItemClick_OnClickListener);
  }

  @Override
  public void bind(MarketRecentBuyItemView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketRecentBuyItemViewModel_)) {
      bind(view);
      return;
    }
    MarketRecentBuyItemViewModel_ that = (MarketRecentBuyItemViewModel_) previousModel;
    // setSku runs only when exactly one side is null, or both are set and not equal. Two equal Sku
    // values skip the call.
    if ((sku_Sku == null) != (that.sku_Sku == null)
        || (sku_Sku != null && !sku_Sku.equals(that.sku_Sku))) {
      view.setSku(sku_Sku);
    }

    // Listeners are compared by presence only, so swapping one non-null listener for another makes
    // no call here.
    if ((onItemClick_OnClickListener == null) != (that.onItemClick_OnClickListener == null)) {
      view.setOnClickListener(onItemClick_OnClickListener);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_recent_buy_layout;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes the row fill a whole grid line. With spanCount 3 it takes all 3
    // columns.
    return spanCount;
  }


  @Override
  public void unbind(MarketRecentBuyItemView view) {
    // Detaches the listener so a recycled view does not keep this row's click handler.
    view.setOnClickListener(null);
  }

  @Override
  public MarketRecentBuyItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public MarketRecentBuyItemViewModel_ idString(String id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketRecentBuyItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketRecentBuyItemViewModel_ that = (MarketRecentBuyItemViewModel_) o;
    if (sku_Sku != null ? !sku_Sku.equals(that.sku_Sku) : that.sku_Sku != null) {
      return false;
    }
    if ((onItemClick_OnClickListener == null) != (that.onItemClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term multiplies the running result, so field order changes the hash. The listener adds
    // only 1 or 0.
    result = 28629151 * result + (sku_Sku != null ? sku_Sku.hashCode() : 0);
    result = 31 * result + (onItemClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketRecentBuyItemViewModel_{" +
        "sku_Sku=" + sku_Sku +
        ", onItemClick_OnClickListener=" + onItemClick_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public MarketRecentBuyItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketRecentBuyItemViewModel_ sku(Sku sku) {
    // onMutation runs before the field changes so Epoxy can reject edits to a model that is
    // already added.
    onMutation();
    requiredFlags.set(0);
    this.sku_Sku = sku;
    return this;
  }

  public MarketRecentBuyItemViewModel_ onItemClick(View.OnClickListener onItemClick) {
    onMutation();
    this.onItemClick_OnClickListener = onItemClick;
    return this;
  }
}
