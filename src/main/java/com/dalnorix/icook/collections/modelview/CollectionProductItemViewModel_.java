package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Product;

import java.util.BitSet;

import app.collections.callbacks.ClickDispatcher;

/**
 * Binds a Product and an item-click dispatcher. Both take part in equality and rebinding by
 * null-ness only.
 */
public class CollectionProductItemViewModel_ extends EpoxyModel<CollectionProductItemView> implements GeneratedModel<CollectionProductItemView> {
  public final BitSet requiredFlags = new BitSet(2);
  public Product product;

  public ClickDispatcher onItemClick = null;

  public CollectionProductItemViewModel_() {
  }

  @Override
  public final void a(int index, Object object) {
    CollectionProductItemView view = (CollectionProductItemView) object;
    t(index, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int index, Object object) {
    CollectionProductItemView view = (CollectionProductItemView) object;
    t(index, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    // The product check runs after the model is already added, so a missing product throws with
    // the model registered.
    d(controller);
    // The product must have been assigned before the model is added.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setProduct");
    }
  }

  @Override
  public final void e(Object object) {
    CollectionProductItemView view = (CollectionProductItemView) object;
    view.setProduct(product);
    view.setOnItemClick(onItemClick);
  }

  // Rebinds only the attributes that differ from the previous model.
  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    CollectionProductItemView view = (CollectionProductItemView) object;
    if (!(previousModel instanceof CollectionProductItemViewModel_)) {
      view.setProduct(product);
      view.setOnItemClick(onItemClick);
      return;
    }
    CollectionProductItemViewModel_ that = (CollectionProductItemViewModel_) previousModel;
    // A product swapped for a different non-null product is not pushed to the view; only a change
    // between null and non-null rebinds.
    if ((product == null) != (that.product == null)) {
      view.setProduct(product);
    }
    if ((onItemClick == null) != (that.onItemClick == null)) {
      view.setOnItemClick(onItemClick);
    }
  }

  @Override
  public final int h() {
    return R.layout.model_fav_product_list_item;
  }

  public final CollectionProductItemViewModel_ withProductItemId(long id) {
    // Passes the caller's id straight to super.k, the same as the k override below.
    super.k(id);
    return this;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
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
    // Product contents are not compared, so models holding different non-null products are equal.
    if ((product == null) != (that.product == null)) {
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
  public final int i(int totalSpanCount) {
    return totalSpanCount;
  }

  // Clears the click listener from the view.
  @Override
  public final void s(View view) {
    CollectionProductItemView view1 = (CollectionProductItemView) view;
    // Only the click dispatcher is cleared; the product stays on the view.
    view1.setOnItemClick(null);
  }

  @Override
  public final void p(Object view) {
    CollectionProductItemView view1 = (CollectionProductItemView) view;
  }

  @Override
  public final void q(int index, Object view) {
    CollectionProductItemView view1 = (CollectionProductItemView) view;
  }
}
