/*
 * Deletes every item in the trash can through the repository, logging and reporting any failure.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

suspend fun ShoppingListItemVM.deleteAllItemsTask() {
    try {
        repository.deleteAllItemsInTrashCan()

    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("刪除失敗: ${e.message}")

    }
}
