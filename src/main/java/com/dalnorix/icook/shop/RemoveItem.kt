/*
 * Removes a shopping-list item by local id, logging failures and reporting them through _messages.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

/**
 * 移除購物清單項目
 */
suspend fun ShoppingListItemVM.removeItem(id: Long) {
    try {
        repository.removeItem(localId = id)
    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("移除失敗: ${e.message}")
    }
}
