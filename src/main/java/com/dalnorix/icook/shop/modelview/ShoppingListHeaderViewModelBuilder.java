/*
 * Declares the chained setters that the shopping list header model implements; each returns the
 * builder, so the calls can be strung together before the model is added.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

public interface ShoppingListHeaderViewModelBuilder {
  /**
   * Sets a text id in place of a numeric one.
   */
  ShoppingListHeaderViewModelBuilder withStringId(CharSequence stringId);

  ShoppingListHeaderViewModelBuilder cover(String cover);

  ShoppingListHeaderViewModelBuilder title(String title);

  ShoppingListHeaderViewModelBuilder description(String description);

  ShoppingListHeaderViewModelBuilder itemCount(int itemCount);

  ShoppingListHeaderViewModelBuilder isExpanded(boolean isExpanded);

  ShoppingListHeaderViewModelBuilder sortType(int sortType);

  ShoppingListHeaderViewModelBuilder itemTitleClick(View.OnClickListener itemTitleClick);

  ShoppingListHeaderViewModelBuilder itemDescriptionClick(View.OnClickListener itemDescriptionClick);

  ShoppingListHeaderViewModelBuilder btnActionClick(View.OnClickListener btnActionClick);
}
