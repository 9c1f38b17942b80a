/*
 * Declares the chained setters for an empty-state model, a message and two click listeners, each
 * returning the builder.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

public interface ShoppingListEmptyViewModelBuilder {
  ShoppingListEmptyViewModelBuilder message(CharSequence message);

  ShoppingListEmptyViewModelBuilder itemClick(View.OnClickListener itemClick);

  ShoppingListEmptyViewModelBuilder buttonClick(View.OnClickListener buttonClick);
}
