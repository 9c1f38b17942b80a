/*
 * Syncs the repository at app start, only logging any exception.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

/**
 * APP 啟動時同步
 */
suspend fun ShoppingListItemVM.syncOnAppStart() {
    try {
        repository.sync()
    } catch (ex: Exception) {
        // 失敗時僅記錄 log
        Timber.d(ex)
    }
}
