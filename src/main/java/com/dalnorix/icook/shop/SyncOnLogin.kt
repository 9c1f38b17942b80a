/*
 * Syncs the repository after login or an account switch, only logging failures.
 */
package com.dalnorix.icook.shop

import timber.log.Timber

/**
 * 登入/切換帳號後同步
 */
suspend fun ShoppingListItemVM.syncOnLogin() {
    try {
        // 登入後同步資料
        repository.sync()
    } catch (ex: Exception) {
        // 失敗時僅記錄 log
        Timber.d(ex)
    }
}
