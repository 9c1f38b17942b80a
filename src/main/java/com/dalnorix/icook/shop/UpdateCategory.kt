/*
 * Moves an item to a category through the repository; any exception is sent as a message, not
 * logged and not rethrown.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.model.MergedShoppingListItem

suspend fun ShoppingListItemVM.updateCategory(item: MergedShoppingListItem, category: String) {
    try {
        repository.updateItemCategory(item, category)
    } catch (e: Exception) {
        _messages.trySend("移動失敗: ${e.message}")
    }
}
