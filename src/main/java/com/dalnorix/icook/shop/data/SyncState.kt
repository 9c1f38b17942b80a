/*
 * Models a sync's states: idle, running, succeeded with a count and server timestamp, or failed.
 */
package com.dalnorix.icook.shop.data

sealed class SyncState {
    object Idle : SyncState()
    object Syncing : SyncState()
    data class Success(val syncedCount: Int, val serverTimestamp: Long) : SyncState()
    data class Error(val message: String) : SyncState()
}
