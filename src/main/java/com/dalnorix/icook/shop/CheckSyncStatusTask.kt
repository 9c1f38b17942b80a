/*
 * Reads whether the repository needs syncing and the stored last-sync time, then copies both into
 * _uiState; any failure leaves the state unchanged.
 */
package com.dalnorix.icook.shop

suspend fun ShoppingListItemVM.checkSyncStatusTask() {
    val needsSync: Boolean
    try {
        needsSync = repository.needsSync()
    } catch (e: Exception) {
        return
    }
    try {
        val lastSyncTime = repository.syncRepository.syncPreferences.sharedPreferences.getLong(
            "shopping_list_last_sync_timestamp", 0L
        )
        _uiState.value = _uiState.value.copy(
            needsSync = needsSync,
            lastSyncTimestamp = lastSyncTime
        )
    } catch (e: Exception) {
        // ignore
    }
}
