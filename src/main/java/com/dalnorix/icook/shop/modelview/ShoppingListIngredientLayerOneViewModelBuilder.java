/*
 * Declares the chained setters for a first-level ingredient row model: three text fields, three
 * flags, a sort type and three click listeners, each returning the builder.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

public interface ShoppingListIngredientLayerOneViewModelBuilder {
  ShoppingListIngredientLayerOneViewModelBuilder withStringId(CharSequence stringId);

  ShoppingListIngredientLayerOneViewModelBuilder name(String name);

  ShoppingListIngredientLayerOneViewModelBuilder amount(String amount);

  ShoppingListIngredientLayerOneViewModelBuilder subtitle(String subtitle);

  ShoppingListIngredientLayerOneViewModelBuilder highlighted(boolean highlighted);

  ShoppingListIngredientLayerOneViewModelBuilder isExpanded(boolean isExpanded);

  ShoppingListIngredientLayerOneViewModelBuilder sortType(int sortType);

  ShoppingListIngredientLayerOneViewModelBuilder itemClick(View.OnClickListener itemClick);

  ShoppingListIngredientLayerOneViewModelBuilder checked(boolean checked);

  /**
   * leftClick and rightClick are set separately from itemClick, so each of the three can be given
   * or left out on its own.
   */
  ShoppingListIngredientLayerOneViewModelBuilder leftClick(View.OnClickListener leftClick);

  ShoppingListIngredientLayerOneViewModelBuilder rightClick(View.OnClickListener rightClick);
}
