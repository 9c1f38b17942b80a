/*
 * Holds typed references to the views of a product list item whose root is a
 * CollectionProductItemView: a product image, limit text, brand text, name text and a badge view.
 * Both inflate overloads end in bind, which looks up every child by id and builds the holder only
 * when all five are found. The holder keeps no state beyond these final view references.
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
import com.dalnorix.icook.collections.modelview.CollectionProductItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelFavProductListItemBinding implements ViewBinding {
  /**
   * Private and typed as the custom root view, so callers reach it through getRoot instead of a
   * public field.
   */
  @NonNull
  private final CollectionProductItemView rootView;

  @NonNull
  public final CustomDraweeView imgProduct;

  @NonNull
  public final TextView textLimit;

  @NonNull
  public final TextView textProductBrand;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final View vipBadge;

  private ModelFavProductListItemBinding(@NonNull CollectionProductItemView rootView, @NonNull CustomDraweeView imgProduct, @NonNull TextView textLimit, @NonNull TextView textProductBrand, @NonNull TextView textProductName, @NonNull View vipBadge) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.textLimit = textLimit;
    this.textProductBrand = textProductBrand;
    this.textProductName = textProductName;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public CollectionProductItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFavProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFavProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent still supplies layout params
    // while the explicit addView below does the attaching. Passing attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.model_fav_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFavProductListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the null check, so breaking out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.img_product;
      CustomDraweeView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.text_limit;
      TextView textLimit = ViewBindings.findChildViewById(rootView, id);
      if (textLimit == null) {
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

      id = R.id.vip_badge;
      View vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      return new ModelFavProductListItemBinding((CollectionProductItemView) rootView, imgProduct, textLimit, textProductBrand, textProductName, vipBadge);
    }
    // Example: if img_product is found but text_limit is not, id still holds R.id.text_limit here,
    // and the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
