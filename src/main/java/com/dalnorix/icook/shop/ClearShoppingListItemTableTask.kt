/*
 * Clears the shopping-list item table through the repository; exceptions reach the caller.
 */
package com.dalnorix.icook.shop

suspend fun ShoppingListItemVM.clearShoppingListItemTableTask() {
    repository.clearShoppingListItemTable()
}
