package com.dalnorix.icook.shop.modelview;

import android.view.View;

/**
 * Builds ShoppingListRemovedItemView models: the model's Kotlin builder function hands it to its initializer.
 */
public interface ShoppingListRemovedItemViewModelBuilder {
  ShoppingListRemovedItemViewModelBuilder id(CharSequence key);
  ShoppingListRemovedItemViewModelBuilder ingredientName(String value);
  ShoppingListRemovedItemViewModelBuilder ingredientQuantity(String value);
  ShoppingListRemovedItemViewModelBuilder onBtnUndoClickListener(View.OnClickListener value);
  ShoppingListRemovedItemViewModelBuilder onBtnDeleteClickListener(View.OnClickListener value);
}
