/*
 * Outcome of one sync call: success with counts or an error message.
 */
package com.dalnorix.icook.shop.data

sealed class SyncResult {
    data class Success(val syncedCount: Int, val serverTimestamp: Long) : SyncResult()
    data class Error(val message: String) : SyncResult()
}
