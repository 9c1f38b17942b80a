/*
 * Removes all checked items through the repository; failures are logged and their message sent to
 * _messages.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

suspend fun ShoppingListItemVM.removeAllCheckedItemsTask() {
    try {
        repository.removeAllCheckedItems()

    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("移除失敗: ${e.message}")

    }
}
