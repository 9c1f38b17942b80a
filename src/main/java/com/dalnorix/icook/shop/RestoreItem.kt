/*
 * Restores a removed item by local id, logging failures and reporting them through _messages.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

/**
 * 恢復已移除的項目
 */
suspend fun ShoppingListItemVM.restoreItem(id: Long) {
    try {
        repository.restoreItem(localId = id)
    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("恢復失敗: ${e.message}")
    }
}
