/*
 * Describes a full-width row that renders a Product through MarketRecipeProductView, inflated from
 * market_promotion_item_layout, and passes it an optional click handler. Callers chain
 * product(...), onClick(...) and an id, where recipeProduct() supplies the fixed id
 * "recipeProduct". They then call addTo(controller), which throws if product(...) was never
 * called. bind writes both values, the diff bind rewrites only values that changed, and unbind
 * clears the handler.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Product;

import java.util.BitSet;

public class MarketRecipeProductViewModel_ extends EpoxyModel<MarketRecipeProductView> implements GeneratedModel<MarketRecipeProductView> {
  /**
   * Bit 0 marks that product(...) ran, even when it was given a null argument.
   */
  public final BitSet requiredFlags = new BitSet(2);
  public Product product_Product;
  public View.OnClickListener onClick_OnClickListener = null;

  @Override
  public void handlePostBind(MarketRecipeProductView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketRecipeProductView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This runs after super.addTo and the debug validation, so the model has already been passed
    // to the controller when this throws.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setProduct");
    }
  }

  @Override
  public void bind(MarketRecipeProductView view) {
    view.setProduct(product_Product);
    view.setOnClick(onClick_OnClickListener);
  }

  @Override
  public void bind(MarketRecipeProductView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketRecipeProductViewModel_)) {
      bind(view);
      return;
    }
    MarketRecipeProductViewModel_ that = (MarketRecipeProductViewModel_) previousModel;
    // Calls setProduct only when nullness differs or Product.equals says the two differ. Equal
    // products cause no view update.
    if ((product_Product == null) != (that.product_Product == null)
        || (product_Product != null && !product_Product.equals(that.product_Product))) {
      view.setProduct(product_Product);
    }

    // The handler is compared by presence alone, so changing from one non-null handler to another
    // makes no call.
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      view.setOnClick(onClick_OnClickListener);
    }
  }


  /**
   * Assigns the constant id "recipeProduct". Two such models in one controller build would carry
   * the same id.
   */
  public MarketRecipeProductViewModel_ recipeProduct() {
    super.id("recipeProduct");
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_promotion_item_layout;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes the full span, so with spanCount 2 the row covers both columns.
    return spanCount;
  }


  @Override
  public void unbind(MarketRecipeProductView view) {
    // Clears the handler so a reused view does not keep this model's listener.
    view.setOnClick(null);
  }

  @Override
  public MarketRecipeProductViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketRecipeProductViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketRecipeProductViewModel_ that = (MarketRecipeProductViewModel_) o;
    if (product_Product != null ? !product_Product.equals(that.product_Product) : that.product_Product != null) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The product's hash is mixed first, then a 1 or 0 for whether a handler exists, so two models
    // with different non-null handlers hash alike.
    result = 28629151 * result + (product_Product != null ? product_Product.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketRecipeProductViewModel_{" +
        "product_Product=" + product_Product +
        ", onClick_OnClickListener=" + onClick_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public MarketRecipeProductViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketRecipeProductViewModel_ product(Product product) {
    // onMutation is called before the flag and field change, so a model that is already added is
    // checked before it is altered.
    onMutation();
    requiredFlags.set(0);
    this.product_Product = product;
    return this;
  }

  public MarketRecipeProductViewModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }
}
