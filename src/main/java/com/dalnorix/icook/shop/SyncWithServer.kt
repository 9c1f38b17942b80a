/*
 * Runs a manual repository sync. A Success result sets navigationEvents to NotifyDataChanged so
 * the UI refreshes. An Error result or a thrown exception sends a failure message through
 * _messages.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.data.SyncResult
import timber.log.Timber

/**
 * 手動同步
 */
suspend fun ShoppingListItemVM.syncWithServer() {
    try {
        when (val result = repository.sync()) {
            is SyncResult.Success -> {
                // 同步成功，通知 UI
                navigationEvents.value = ShoppingListEvent.NotifyDataChanged
            }
            is SyncResult.Error -> {
                _messages.trySend("同步失敗: ${result.message}")
            }
        }
    } catch (e: Exception) {
        Timber.d(e)
        _messages.trySend("同步失敗: ${e.message}")
    }
}
