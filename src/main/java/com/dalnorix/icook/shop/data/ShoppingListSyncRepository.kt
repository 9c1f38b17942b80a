/*
 * Runs a two-way sync of the shopping list. Only one sync may run at a time; this is guarded by an
 * in-memory atomic flag and a flag stored in SharedPreferences. A sync uploads every row changed
 * since the last stored server timestamp and merges the server's reply into the local rows,
 * matching by local id or server id. It then purges rows flagged deleted and stores the new server
 * timestamp. Progress is published through state as Syncing, then Success or Error, and each call
 * also returns a SyncResult.
 */
package com.dalnorix.icook.shop.data

import com.google.gson.Gson
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.shop.model.SyncShoppingList
import com.dalnorix.icook.shop.model.SyncShoppingListItem
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

@Singleton
class ShoppingListSyncRepository @Inject constructor(
    private val apiService: ICookService,
    private val itemDao: ShoppingListItemDao,
    val syncPreferences: ShoppingListSyncPreferences,
    private val gson: Gson
) {

    /**
     * Guards against concurrent runs inside this process. compareAndSet claims it atomically, so
     * two concurrent callers cannot both pass the check.
     */
    private val syncRunning = AtomicBoolean(false)

    private val _state = MutableStateFlow<SyncState>(SyncState.Idle)
    val state: StateFlow<SyncState> = _state.asStateFlow()

    /** The same state, writable: the list screen sets it back to Idle when its view is made again. */
    val syncState: MutableStateFlow<SyncState>
        get() = _state


    /**
     * Waits, then runs one sync and discards its result. If the caller is cancelled during the
     * delay, no sync starts.
     */
    suspend fun syncWithDelay(delayMs: Long) {
        delay(delayMs)

        sync()
    }

    suspend fun sync(): SyncResult = withContext(Dispatchers.IO) {
        // If the stored flag is already true, the || skips compareAndSet, so syncRunning is never
        // claimed. The early return sits before the try, so the finally block does not clear flags
        // that belong to the sync already running.
        if (syncPreferences.sharedPreferences.getBoolean("shopping_list_sync_in_progress", false) ||
            !syncRunning.compareAndSet(false, true)) {
            return@withContext SyncResult.Error("Sync already in progress")
        }

        try {
            _state.value = SyncState.Syncing
            syncPreferences.setSyncInProgress(true)

            // 記住這次sync 開始的時間
            val syncStartTime = Date().time / 1000
            // Written before the network call, so the attempt time is recorded even when the sync
            // then fails.
            syncPreferences.sharedPreferences.edit().putLong("shopping_list_last_sync_attempt", syncStartTime).apply()

            // Any exception from performSync, including a failure of the network call, lands in
            // the catch below. In that case the stored server timestamp is left unchanged.
            val result = performSync()

            // The next sync uploads rows with updatedAt >= this value. It is stored only after a
            // successful pass.
            syncPreferences.sharedPreferences.edit()
                .putLong("shopping_list_last_sync_timestamp", result.serverTimestamp).apply()

            _state.value = SyncState.Success(result.syncedCount, result.serverTimestamp)
            result
        } catch (e: Exception) {
            val errorMessage = e.message ?: "Unknown sync error"
            _state.value = SyncState.Error(errorMessage)
            SyncResult.Error(errorMessage)
        } finally {
            // Always releases both guards, so a failed sync does not block later ones.
            syncPreferences.setSyncInProgress(false)
            syncRunning.set(false)
        }
    }

    /**
     * Runs the same query performSync uploads from. Before any successful sync the timestamp is 0,
     * so any row with updatedAt >= 0 counts.
     */
    suspend fun needsSync(): Boolean = withContext(Dispatchers.IO) {
        val lastSyncTime = syncPreferences.sharedPreferences.getLong("shopping_list_last_sync_timestamp", 0L)
        val itemsToSync = itemDao.getItemsToSync(lastSyncTime)
        itemsToSync.isNotEmpty()
    }

    private fun performSync(): SyncResult.Success {

        val lastSyncTime = syncPreferences.sharedPreferences.getLong("shopping_list_last_sync_timestamp", 0L)

        // This includes trashed rows and rows with deleted = 1, so removals and hard deletes reach
        // the server before the cleanup below purges them.
        val changedItems = itemDao.getItemsToSync(lastSyncTime)

        // id carries the server id, which is null for rows never synced, and clientId carries the
        // local id so the server can echo it back. Recipe name and cover URL are not sent.
        val syncItems = changedItems.map { item ->
            SyncShoppingListItem(
                id = item.serverId,
                clientId = item.id,
                name = item.name,
                quantity = item.quantity,
                recipeId = item.recipeId,
                servings = item.servings,
                category = item.category,
                checkedAt = item.checkedAt,
                removedAt = item.removedAt,
                updatedAt = item.updatedAt,
                deleted = item.deleted
            )
        }

        // clientTimestamp is the previous server timestamp, not the current time.
        val requestData = SyncShoppingList(
            clientTimestamp = lastSyncTime,
            items = syncItems
        )

        val jsonPayload = gson.toJson(requestData)
        val requestBody = jsonPayload.toRequestBody("application/json".toMediaType())

        val response = apiService.syncShoppingListItems(requestBody)

        // Blocks the calling thread until the server answers. sync runs this on Dispatchers.IO.
        val result = response.blockingGet()

        // Each returned item is matched by clientId when one is present and by server id
        // otherwise. A returned item with no matching local row is skipped in the delete branches
        // and in the clientId branch; only an unknown server id is inserted.
        for (remoteItem in result.items) {
            if (remoteItem.deleted) {
                if (remoteItem.clientId != null) {
                    val localItem = itemDao.getItemById(remoteItem.clientId)
                    if (localItem != null) {
                        // Keeps the local fields and sets only deleted and the server's time, so
                        // cleanupDeletedItems below removes the row.
                        val deletedItem = localItem.copy(
                            updatedAt = remoteItem.updatedAt,
                            deleted = true
                        )
                        itemDao.update(deletedItem)
                    }
                } else {
                    val localItem = itemDao.getItemByServerId(remoteItem.id)
                    if (localItem != null) {
                        val deletedItem = localItem.copy(
                            updatedAt = remoteItem.updatedAt,
                            deleted = true
                        )
                        itemDao.update(deletedItem)
                    }
                }
            } else {
                if (remoteItem.clientId != null) {
                    val localItem = itemDao.getItemById(remoteItem.clientId)
                    // Example: local updatedAt 120, remote 100, serverTimestamp 110. The local
                    // fields stay, the row takes the server id, and updatedAt remains 120 (the
                    // larger of 120 and 110), so the next getItemsToSync(110) sends it.
                    if (localItem != null && localItem.updatedAt > remoteItem.updatedAt) {
                        // Edited here while the call ran: the edit stays, takes the server id and,
                        // dated no earlier than this sync, is sent by the next one.
                        itemDao.update(localItem.copy(serverId = remoteItem.id,
                            updatedAt = maxOf(localItem.updatedAt, result.serverTimestamp)))
                    } else if (localItem != null) {
                        // When the local row is not newer, which includes equal times, the server
                        // copy overwrites every synced field. The local id is kept and the server
                        // id is recorded.
                        val updatedItem = localItem.copy(
                            serverId = remoteItem.id,
                            name = remoteItem.name,
                            quantity = remoteItem.quantity,
                            recipeId = remoteItem.recipeId,
                            recipeName = remoteItem.recipeName,
                            recipeCoverUrl = remoteItem.recipeCoverUrl,
                            servings = remoteItem.servings,
                            category = remoteItem.category,
                            checkedAt = remoteItem.checkedAt,
                            removedAt = remoteItem.removedAt,
                            updatedAt = remoteItem.updatedAt,
                            deleted = remoteItem.deleted
                        )
                        itemDao.update(updatedItem)
                    }
                } else {
                    val existingItem = itemDao.getItemByServerId(remoteItem.id)
                    // Unknown server items are inserted. An existing row with this server id
                    // is updated in place, unless it was edited here while the call ran.
                    if (existingItem == null) {
                        // id defaults to 0, which insert turns into a newly generated local id.
                        val newItem = ShoppingListItem(
                            serverId = remoteItem.id,
                            name = remoteItem.name,
                            quantity = remoteItem.quantity,
                            recipeId = remoteItem.recipeId,
                            recipeName = remoteItem.recipeName,
                            recipeCoverUrl = remoteItem.recipeCoverUrl,
                            servings = remoteItem.servings,
                            category = remoteItem.category,
                            checkedAt = remoteItem.checkedAt,
                            removedAt = remoteItem.removedAt,
                            updatedAt = remoteItem.updatedAt,
                            deleted = remoteItem.deleted
                        )
                        itemDao.insert(newItem)
                    } else if (existingItem.updatedAt > remoteItem.updatedAt) {
                        // Example: existing 100, remote 90, serverTimestamp 150. updatedAt becomes
                        // 150, so the next getItemsToSync(150) still includes the local edit.
                        itemDao.update(existingItem.copy(updatedAt = maxOf(existingItem.updatedAt, result.serverTimestamp)))
                    } else {
                        val updatedItem = existingItem.copy(
                            name = remoteItem.name,
                            quantity = remoteItem.quantity,
                            recipeId = remoteItem.recipeId,
                            recipeName = remoteItem.recipeName,
                            recipeCoverUrl = remoteItem.recipeCoverUrl,
                            servings = remoteItem.servings,
                            category = remoteItem.category,
                            checkedAt = remoteItem.checkedAt,
                            removedAt = remoteItem.removedAt,
                            updatedAt = remoteItem.updatedAt,
                            deleted = remoteItem.deleted
                        )
                        itemDao.update(updatedItem)
                    }
                }
            }
        }

        // Runs after both the upload and the merge, so hard deletes have already been sent and
        // server deletions have already been flagged. If an earlier step throws, this is skipped
        // and the flagged rows are sent again next time.
        itemDao.cleanupDeletedItems()

        // syncedCount is the number of items the server returned, not the number uploaded.
        return SyncResult.Success(result.items.size, result.serverTimestamp)
    }
}
