/*
 * Gives typed access to the root and eight child views of the model_vip_landing_sku_item_fixed
 * layout. inflate produces the root and optionally attaches it to a parent, then defers to bind.
 * bind resolves each child by id in a fixed order and constructs the instance only when none is
 * missing. It looks up the same eight ids as ModelVipLandingSkuItemFlexibleBinding and differs
 * only in the required root class and the layout it inflates.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.vip.modelview.VipLandingSkuItemFixedView;

/**
 * Instances exist only through bind, and every field is final.
 */
public final class ModelVipLandingSkuItemFixedBinding implements ViewBinding {
  @NonNull
  private final VipLandingSkuItemFixedView rootView;

  @NonNull
  public final LinearLayout layoutSkuDuration;

  @NonNull
  public final ConstraintLayout layoutSkuInfo;

  /**
   * Bound from the id sku_badge, which has no text_ prefix, unlike the other text fields here.
   */
  @NonNull
  public final TextView skuBadge;

  @NonNull
  public final TextView textSkuAveragePrice;

  @NonNull
  public final TextView textSkuDuration;

  @NonNull
  public final TextView textSkuDurationUnit;

  @NonNull
  public final TextView textSkuPaymentHint;

  @NonNull
  public final TextView textSkuPrice;

  private ModelVipLandingSkuItemFixedBinding(@NonNull VipLandingSkuItemFixedView rootView, @NonNull LinearLayout layoutSkuDuration, @NonNull ConstraintLayout layoutSkuInfo, @NonNull TextView skuBadge, @NonNull TextView textSkuAveragePrice, @NonNull TextView textSkuDuration, @NonNull TextView textSkuDurationUnit, @NonNull TextView textSkuPaymentHint, @NonNull TextView textSkuPrice) {
    this.rootView = rootView;
    this.layoutSkuDuration = layoutSkuDuration;
    this.layoutSkuInfo = layoutSkuInfo;
    this.skuBadge = skuBadge;
    this.textSkuAveragePrice = textSkuAveragePrice;
    this.textSkuDuration = textSkuDuration;
    this.textSkuDurationUnit = textSkuDurationUnit;
    this.textSkuPaymentHint = textSkuPaymentHint;
    this.textSkuPrice = textSkuPrice;
  }

  /**
   * Returns the root as a VipLandingSkuItemFixedView.
   */
  @Override
  @NonNull
  public VipLandingSkuItemFixedView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params, no attachment.
   */
  @NonNull
  public static ModelVipLandingSkuItemFixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static ModelVipLandingSkuItemFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the returned
    // view stays the layout root. Attachment, if requested, happens in the next step before bind
    // runs.
    View root = inflater.inflate(R.layout.model_vip_landing_sku_item_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the flexible layout uses the same ids, passing its root here finds all eight children
   * and then fails with ClassCastException at the cast to VipLandingSkuItemFixedView.
   */
  @NonNull
  public static ModelVipLandingSkuItemFixedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in field order. The first null breaks out with id still holding that child's id,
    // so only that one is reported.
    missingId: {
      id = R.id.layout_sku_duration;
      // The found view is cast to LinearLayout on assignment, so a different class under
      // layout_sku_duration throws ClassCastException rather than reaching the missing-id message.
      LinearLayout layoutSkuDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuDuration == null) {
        break missingId;
      }

      id = R.id.layout_sku_info;
      ConstraintLayout layoutSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuInfo == null) {
        break missingId;
      }

      id = R.id.sku_badge;
      TextView skuBadge = ViewBindings.findChildViewById(rootView, id);
      if (skuBadge == null) {
        break missingId;
      }

      id = R.id.text_sku_average_price;
      TextView textSkuAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (textSkuAveragePrice == null) {
        break missingId;
      }

      id = R.id.text_sku_duration;
      TextView textSkuDuration = ViewBindings.findChildViewById(rootView, id);
      if (textSkuDuration == null) {
        break missingId;
      }

      id = R.id.text_sku_duration_unit;
      TextView textSkuDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (textSkuDurationUnit == null) {
        break missingId;
      }

      id = R.id.text_sku_payment_hint;
      TextView textSkuPaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (textSkuPaymentHint == null) {
        break missingId;
      }

      id = R.id.text_sku_price;
      TextView textSkuPrice = ViewBindings.findChildViewById(rootView, id);
      if (textSkuPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which makes the @NonNull fields
      // hold.
      return new ModelVipLandingSkuItemFixedBinding((VipLandingSkuItemFixedView) rootView, layoutSkuDuration, layoutSkuInfo, skuBadge, textSkuAveragePrice, textSkuDuration, textSkuDurationUnit, textSkuPaymentHint, textSkuPrice);
    }
    // Builds the message from the full resource name of the failing id; for example, an absent
    // text_sku_price gives a message ending in id/text_sku_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
