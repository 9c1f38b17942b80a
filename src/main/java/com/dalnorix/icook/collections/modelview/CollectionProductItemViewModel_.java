package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Product;

import java.util.BitSet;

/**
 * Binds a Product and an item-click dispatcher. The product takes part in equality and rebinding
 * by value; the dispatcher by null-ness only.
 */
public class CollectionProductItemViewModel_ extends EpoxyModel<CollectionProductItemView> implements GeneratedModel<CollectionProductItemView> {
  public final BitSet requiredFlags = new BitSet(2);
  public Product product;

  public View.OnClickListener onItemClick = null;

  public CollectionProductItemViewModel_() {
  }

  public CollectionProductItemViewModel_ product(Product product) {
    requiredFlags.set(0);
    onMutation();
    this.product = product;
    return this;
  }

  public CollectionProductItemViewModel_ onItemClick(View.OnClickListener onItemClick) {
    onMutation();
    this.onItemClick = onItemClick;
    return this;
  }

  @Override
  public final void handlePostBind(CollectionProductItemView view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CollectionProductItemView view, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The product check runs after the model is already added, so a missing product throws with
    // the model registered.
    addWithDebugValidation(controller);
    // The product must have been assigned before the model is added.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setProduct");
    }
  }

  @Override
  public final void bind(CollectionProductItemView view) {
    view.setProduct(product);
    view.setOnItemClick(onItemClick);
  }

  // Rebinds only the attributes that differ from the previous model.
  @Override
  public final void bind(CollectionProductItemView view, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof CollectionProductItemViewModel_)) {
      view.setProduct(product);
      view.setOnItemClick(onItemClick);
      return;
    }
    CollectionProductItemViewModel_ that = (CollectionProductItemViewModel_) previousModel;
    // A product that differs from the previous one is pushed to the view.
    if ((product != null ? !product.equals(that.product) : that.product != null)) {
      view.setProduct(product);
    }
    if ((onItemClick == null) != (that.onItemClick == null)) {
      view.setOnItemClick(onItemClick);
    }
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_fav_product_list_item;
  }

  public final CollectionProductItemViewModel_ withProductItemId(long id) {
    // Passes the caller's id straight to super.id, the same as the id override below.
    super.id(id);
    return this;
  }

  @Override
  public final CollectionProductItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CollectionProductItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CollectionProductItemViewModel_ that = (CollectionProductItemViewModel_) o;
    // Products are compared with equals, so models holding different products are not equal.
    if ((product != null ? !product.equals(that.product) : that.product != null)) {
      return false;
    }
    if ((onItemClick == null) != (that.onItemClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example: with super hash h and both fields set, the result is h*31^6 + 31 + 1 = h*31^6 + 32,
    // wrapping on overflow.
    result = 31 * result + (product != null ? 1 : 0);
    result = 31 * result + (onItemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "CollectionProductItemViewModel_{" +
        "product_Product=" + product +
        ", onItemClick_OnClickListener=" + onItemClick +
        "}" + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  // Clears the click listener from the view.
  @Override
  public final void unbind(CollectionProductItemView view1) {
    // Only the click dispatcher is cleared; the product stays on the view.
    view1.setOnItemClick(null);
  }

  @Override
  public final void onVisibilityStateChanged(int index, CollectionProductItemView view1) {
  }
}
