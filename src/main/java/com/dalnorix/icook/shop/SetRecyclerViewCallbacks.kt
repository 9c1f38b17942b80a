/*
 * Holds the category selector dialog fragment so the controller's click handler can reach it.
 */
package com.dalnorix.icook.shop

class SetRecyclerViewCallbacks(val fragment: ShoppingListIngredientCategorySelectorBottomDialogFragment
) : ShoppingListIngredientCategorySelectorController.ShoppingListCategorySelectorCallbacks
