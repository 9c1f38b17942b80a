package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.shop.modelview.ShoppingListCategorySelectorItemView;
import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the item view, divider, check icon and name of one category selector row.
 */
public final class ModelShoppingListCategorySelectorItemBinding {
  @NonNull
  public final ShoppingListCategorySelectorItemView selectorItemView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final IconTextView checkIcon;

  @NonNull
  public final TextView nameText;

  /**
   * Parameter order matches field order; all four views are required and fixed after construction.
   */
  public ModelShoppingListCategorySelectorItemBinding(
      @NonNull ShoppingListCategorySelectorItemView selectorItemView, @NonNull View dividerView,
      @NonNull IconTextView checkIcon, @NonNull TextView nameText) {
    this.selectorItemView = selectorItemView;
    this.dividerView = dividerView;
    this.checkIcon = checkIcon;
    this.nameText = nameText;
  }
}
