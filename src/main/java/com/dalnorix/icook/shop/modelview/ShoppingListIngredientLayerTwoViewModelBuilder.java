/*
 * Declares the chainable setters a caller uses to fill in a ShoppingListIngredientLayerTwoView row
 * model. Each one returns the builder, so calls can follow one another.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

/**
 * A builder interface to generate a model from ShoppingListIngredientLayerTwoView
 */
public interface ShoppingListIngredientLayerTwoViewModelBuilder {
  ShoppingListIngredientLayerTwoViewModelBuilder id(CharSequence key);

  ShoppingListIngredientLayerTwoViewModelBuilder ingredientQuantity(
      String ingredientQuantity);

  ShoppingListIngredientLayerTwoViewModelBuilder shoppingListTitle(String shoppingListTitle);

  ShoppingListIngredientLayerTwoViewModelBuilder isChecked(boolean isChecked);

  ShoppingListIngredientLayerTwoViewModelBuilder sortType(int sortType);

  /**
   * The implementing model in this package requires this value and rejects null.
   */
  ShoppingListIngredientLayerTwoViewModelBuilder ingredientName(String ingredientName);

  ShoppingListIngredientLayerTwoViewModelBuilder btnActionClick(
      View.OnClickListener btnActionClick);

  ShoppingListIngredientLayerTwoViewModelBuilder itemClick(View.OnClickListener itemClick);
}
