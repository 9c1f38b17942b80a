/*
 * Describes one full-width row that shows a Product through MarketRecentItemView, with an optional
 * click handler. Callers set product(...) and may set onClick(...), then call addTo(controller),
 * which throws unless product(...) was called. A full bind pushes the product, a null cover and
 * the handler into the view. The diff bind re-applies only values that changed and does not touch
 * the cover. unbind clears the handler. equals and hashCode compare the product and whether a
 * handler is present.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Product;

import java.util.BitSet;

public class MarketRecentItemViewModel_ extends EpoxyModel<MarketRecentItemView> implements GeneratedModel<MarketRecentItemView> {
  /**
   * Only bit 1 is read or written, and it stands for product(...). The setter sets it whether or
   * not the Product is null.
   */
  public final BitSet requiredFlags = new BitSet(3);
  public Product product_Product;
  public View.OnClickListener click_OnClickListener = null;

  @Override
  public void handlePostBind(MarketRecentItemView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketRecentItemView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setProduct");
    }
  }

  @Override
  public void bind(MarketRecentItemView view) {
    view.setProduct(product_Product);
    // The cover is reset to null on every full bind; no field of this model holds a cover value.
    view.setCover(null);
    view.setClick(click_OnClickListener);
  }

  @Override
  public void bind(MarketRecentItemView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketRecentItemViewModel_)) {
      bind(view);
      return;
    }
    MarketRecentItemViewModel_ that = (MarketRecentItemViewModel_) previousModel;
    // setProduct runs only when the two sides differ in nullness or Product.equals reports a
    // difference, so an equal Product leaves the view as it is.
    if ((product_Product == null) != (that.product_Product == null)
        || (product_Product != null && !product_Product.equals(that.product_Product))) {
      view.setProduct(product_Product);
    }

    // Only a switch between having and not having a handler re-sets it. Replacing one non-null
    // handler with another makes no call.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      view.setClick(click_OnClickListener);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_recent_item;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }


  @Override
  public void unbind(MarketRecentItemView view) {
    // Removes the handler so a recycled view holds no reference to this model's listener.
    view.setClick(null);
  }

  @Override
  public MarketRecentItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public MarketRecentItemViewModel_ idString(String id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketRecentItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketRecentItemViewModel_ that = (MarketRecentItemViewModel_) o;
    if (product_Product != null ? !product_Product.equals(that.product_Product) : that.product_Product != null) {
      return false;
    }
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Combines the base hash with the product's hash and a 1 or 0 for the handler. A null product
    // adds 0 for its term.
    result = 887503681 * result + (product_Product != null ? product_Product.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text always reports cover_String=null, which matches the null cover passed in bind.
    return "MarketRecentItemViewModel_{" +
        "cover_String=null" +
        ", product_Product=" + product_Product +
        ", click_OnClickListener=" + click_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public MarketRecentItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketRecentItemViewModel_ product(Product product) {
    // onMutation is called before the write so that changing an already added model can be caught.
    onMutation();
    requiredFlags.set(1);
    this.product_Product = product;
    return this;
  }

  public MarketRecentItemViewModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    this.click_OnClickListener = onClick;
    return this;
  }
}
