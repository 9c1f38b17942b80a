package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.shop.modelview.ShoppingListIngredientAdderDropdownItemView;
import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the item view, icon and name of one dropdown row; constructor order is item view, icon,
 * name.
 */
public final class ModelShoppingListIngredientAdderDropdownItemBinding {
  @NonNull
  public final ShoppingListIngredientAdderDropdownItemView dropdownItemView;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final TextView nameText;

  public ModelShoppingListIngredientAdderDropdownItemBinding(
      @NonNull ShoppingListIngredientAdderDropdownItemView dropdownItemView,
      @NonNull IconTextView iconText, @NonNull TextView nameText) {
    this.dropdownItemView = dropdownItemView;
    this.iconText = iconText;
    this.nameText = nameText;
  }
}
