/*
 * Immutable snapshot of the shopping-list screen state. Every field has a default, so
 * ShoppingListUiState() is idle, with zero counts and no errors.
 */
package com.dalnorix.icook.shop

data class ShoppingListUiState(
    val isSyncing: Boolean = false,
    val needsSync: Boolean = false,
    val lastSyncTimestamp: Long = 0L,
    val totalCount: Int = 0,
    val checkedCount: Int = 0,
    val uncheckedCount: Int = 0,
    val error: String? = null,
    val message: String? = null,
    val syncError: String? = null,
    val isDragMode: Boolean = false,
    val draggedItemId: String? = null
)
