/*
 * Wraps the model_product_sku_list_item layout, rooted in a ProductSkuListItemView, exposing its
 * product image and four text views. bind resolves them one by one and stops at the first missing
 * ID, throwing a NullPointerException with that ID's resource name. The inflate overloads create
 * the layout, attach it only on request and pass it to bind.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.ProductSkuListItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelProductSkuListItemBinding implements ViewBinding {
  @NonNull
  private final ProductSkuListItemView rootView;

  @NonNull
  public final CustomDraweeView imgProduct;

  @NonNull
  public final TextView textListPrice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textProductBrand;

  @NonNull
  public final TextView textProductName;

  /**
   * Private; bind is the only source of instances, so each field is non-null.
   */
  private ModelProductSkuListItemBinding(@NonNull ProductSkuListItemView rootView, @NonNull CustomDraweeView imgProduct, @NonNull TextView textListPrice, @NonNull TextView textPrice, @NonNull TextView textProductBrand, @NonNull TextView textProductName) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.textListPrice = textListPrice;
    this.textPrice = textPrice;
    this.textProductBrand = textProductBrand;
    this.textProductName = textProductName;
  }

  @Override
  @NonNull
  public ProductSkuListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelProductSkuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelProductSkuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; when attachToParent is true the view is
    // attached below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_product_sku_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelProductSkuListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every break carries control past the return to the code that turns id into an error message.
    missingId: {
      id = R.id.img_product;
      // Lookup order follows the constructor's parameter order, so the missing view reported is
      // the earliest in this sequence, not in the layout.
      CustomDraweeView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.text_list_price;
      TextView textListPrice = ViewBindings.findChildViewById(rootView, id);
      if (textListPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_product_brand;
      TextView textProductBrand = ViewBindings.findChildViewById(rootView, id);
      if (textProductBrand == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      // Only here is the root cast, after every child is known to exist.
      return new ModelProductSkuListItemBinding((ProductSkuListItemView) rootView, imgProduct, textListPrice, textPrice, textProductBrand, textProductName);
    }
    // With img_product and text_list_price found but text_price missing, the third lookup breaks
    // out and the message names text_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
