package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.shop.modelview.ShoppingListIngredientHeaderView;
import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the icon, header view and title of one ingredient header; parameter order matches field
 * order.
 */
public final class ModelShoppingListIngredientHeaderBinding {
  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final ShoppingListIngredientHeaderView headerView;

  @NonNull
  public final TextView titleText;

  public ModelShoppingListIngredientHeaderBinding(@NonNull IconTextView iconText,
      @NonNull ShoppingListIngredientHeaderView headerView, @NonNull TextView titleText) {
    this.iconText = iconText;
    this.headerView = headerView;
    this.titleText = titleText;
  }
}
