/*
 * Sets an item's checked state through the repository; any exception is logged and sent as a
 * message instead of being rethrown.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

suspend fun ShoppingListItemVM.toggleItemChecked(itemId: Long, checked: Boolean) {
    try {
        repository.toggleItemChecked(itemId, checked)
    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("更新失敗: ${e.message}")
    }
}
