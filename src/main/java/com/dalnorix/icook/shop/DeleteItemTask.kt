/*
 * Deletes one item by id through the repository; on failure, logs and sends an error message.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

suspend fun ShoppingListItemVM.deleteItemTask(item_id: Long) {
    try {
        repository.deleteItem(item_id)

    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("刪除失敗: ${e.message}")


    }
}
