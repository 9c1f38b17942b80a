/*
 * Gives typed access to the root and eight child views of the model_vip_on_boarding_sku_item
 * layout. inflate produces the root, optionally attaches it, and passes it to bind. bind looks up
 * each child by id in order and constructs the instance only if none is missing. Its ids differ
 * from the landing SKU bindings, for example text_price and text_sku_badge, so a landing SKU
 * layout cannot be bound here.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.vip.modelview.VipOnBoardingSkuItemView;

/**
 * bind is the only way to get an instance, since the constructor is private, and the fields are
 * final.
 */
public final class ModelVipOnBoardingSkuItemBinding implements ViewBinding {
  @NonNull
  private final VipOnBoardingSkuItemView rootView;

  @NonNull
  public final ConstraintLayout layoutSkuInfo;

  /**
   * A second ConstraintLayout, separate from layoutSkuInfo, looked up under layout_sku_item.
   */
  @NonNull
  public final ConstraintLayout layoutSkuItem;

  @NonNull
  public final TextView textAveragePrice;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textDurationUnit;

  @NonNull
  public final TextView textPaymentHint;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSkuBadge;

  private ModelVipOnBoardingSkuItemBinding(@NonNull VipOnBoardingSkuItemView rootView, @NonNull ConstraintLayout layoutSkuInfo, @NonNull ConstraintLayout layoutSkuItem, @NonNull TextView textAveragePrice, @NonNull TextView textDuration, @NonNull TextView textDurationUnit, @NonNull TextView textPaymentHint, @NonNull TextView textPrice, @NonNull TextView textSkuBadge) {
    this.rootView = rootView;
    this.layoutSkuInfo = layoutSkuInfo;
    this.layoutSkuItem = layoutSkuItem;
    this.textAveragePrice = textAveragePrice;
    this.textDuration = textDuration;
    this.textDurationUnit = textDurationUnit;
    this.textPaymentHint = textPaymentHint;
    this.textPrice = textPrice;
    this.textSkuBadge = textSkuBadge;
  }

  /**
   * Returns the root typed as VipOnBoardingSkuItemView.
   */
  @Override
  @NonNull
  public VipOnBoardingSkuItemView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no parent layout
   * params.
   */
  @NonNull
  public static ModelVipOnBoardingSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ModelVipOnBoardingSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false with a parent yields parent-based layout params while returning the
    // layout root; attaching is done explicitly afterwards if requested.
    View root = inflater.inflate(R.layout.model_vip_on_boarding_sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a VipOnBoardingSkuItemView, or the cast on the return line throws
   * ClassCastException after every lookup succeeds.
   */
  @NonNull
  public static ModelVipOnBoardingSkuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup jumps to the error path with id naming the first missing child. Lookups after
    // it are skipped, so at most one id is reported.
    missingId: {
      id = R.id.layout_sku_info;
      ConstraintLayout layoutSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuInfo == null) {
        break missingId;
      }

      id = R.id.layout_sku_item;
      ConstraintLayout layoutSkuItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuItem == null) {
        break missingId;
      }

      id = R.id.text_average_price;
      TextView textAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (textAveragePrice == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_duration_unit;
      TextView textDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (textDurationUnit == null) {
        break missingId;
      }

      id = R.id.text_payment_hint;
      TextView textPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentHint == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_sku_badge;
      TextView textSkuBadge = ViewBindings.findChildViewById(rootView, id);
      if (textSkuBadge == null) {
        break missingId;
      }

      // Reached only when all eight children were found, so every @NonNull field is backed by a
      // real view.
      return new ModelVipOnBoardingSkuItemBinding((VipOnBoardingSkuItemView) rootView, layoutSkuInfo, layoutSkuItem, textAveragePrice, textDuration, textDurationUnit, textPaymentHint, textPrice, textSkuBadge);
    }
    // Resolves the int id to its package:type/entry name; for example, a missing
    // text_duration_unit gives a message ending in id/text_duration_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
