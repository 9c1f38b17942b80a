/*
 * Saves an edited item through the repository; any exception is logged and sent as a message
 * instead of being rethrown.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.data.ShoppingListItem
import timber.log.Timber

suspend fun ShoppingListItemVM.updateItem(item: ShoppingListItem) {
    try {
        repository.updateItem(item)
    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("更新失敗: ${e.message}")
    }
}
