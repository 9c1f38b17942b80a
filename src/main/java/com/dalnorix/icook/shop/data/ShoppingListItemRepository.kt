/*
 * Keeps the local shopping list table and schedules a server sync after each change. Most write
 * methods run on the IO dispatcher, stamp rows with the current time in seconds, write through the
 * DAO, and then call triggerDebouncedSync. That call replaces any pending sync job with one that
 * syncs after a 2000 ms delay, so a burst of edits ends in one sync. sync() drops the pending job
 * and syncs at once, returning its result; the app-start and login variants catch exceptions and
 * only log them. Removal either marks rows deleted or marks them for permanent deletion.
 */
package com.dalnorix.icook.shop.data

import com.dalnorix.icook.models.ShoppingListModel
import com.dalnorix.icook.shop.model.MergedShoppingListItem
import com.dalnorix.icook.shop.util.QuantityParser
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 購物清單項目 Repository
 * 提供本地 CRUD 操作介面
 */
@Singleton
class ShoppingListItemRepository @Inject constructor(
    private val itemDao: ShoppingListItemDao,
    val syncRepository: ShoppingListSyncRepository
) {
    /** The DAO itself, for the VM's observed queries. */
    val dao: ShoppingListItemDao get() = itemDao

    /**
     * SupervisorJob keeps the scope alive when one launched sync fails, so later debounced syncs
     * can still start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var syncJob: Job? = null
    /**
     * Integer division drops the milliseconds, so 12_345_678 ms is stored as 12_345 seconds.
     */
    private fun currentTimeSeconds() = System.currentTimeMillis() / 1000

    /** 觸發防抖動自動同步（2 秒延遲） */
    @Synchronized
    private fun triggerDebouncedSync() {
        // Synchronized makes cancel-and-replace one step across threads. If syncWithDelay suspends
        // cancellably, five edits within 2 s cancel four waiting jobs and only the last one syncs.
        syncJob?.cancel()
        syncJob = scope.launch {
            syncRepository.syncWithDelay(2000)
        }
    }

    /**
     * 新增單一項目（手動輸入）
     */
    suspend fun addItem(
        name: String,
        quantity: String? = null,
        category: String = "一般",
        recipeId: Long? = null,
        recipeName: String? = null,
        recipeImageUrl: String? = null,
        recipeServings: Int? = null
    ): Long = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        val item = ShoppingListItem(
            name = name,
            quantity = quantity,
            category = category,
            recipeId = recipeId,
            recipeName = recipeName,
            recipeCoverUrl = recipeImageUrl,
            servings = recipeServings,
            updatedAt = now
        )
        // The Room-generated local id is the value this method returns.
        val localId = itemDao.insert(item)
        triggerDebouncedSync()
        localId
    }

    /**
     * 從食譜新增多個項目
     */
    suspend fun addItemsFromRecipe(
        recipeId: Long,
        recipeName: String,
        recipeImageUrl: String?,
        servings: Int,
        ingredients: ArrayList<Pair<String, String?>> // (name, quantity)
    ) = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        // All rows from one recipe share the same recipe fields, servings and timestamp; quantity
        // may stay null.
        val items = ingredients.map { (name, quantity) ->
            ShoppingListItem(
                name = name,
                quantity = quantity,
                recipeId = recipeId,
                recipeName = recipeName,
                recipeCoverUrl = recipeImageUrl,
                servings = servings,
                updatedAt = now
            )
        }
        // Inserting in one call means the whole recipe triggers a single sync.
        itemDao.insertAll(items)
        triggerDebouncedSync()
    }

    /**
     * 從 deeplink 新增項目
     */
    suspend fun addItemsFromDeeplink(shoppingListModel: ShoppingListModel) = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        // The ingredient is destructured by position as name, quantity, category. recipeId stays
        // at its default and servings is fixed at 1, which adjustRecipeServings later reads as the
        // old serving count.
        val items = shoppingListModel.ingredients?.map { (name, quantity, category) ->
            ShoppingListItem(
                name = name,
                quantity = quantity,
                category = category,
                servings = 1,
                updatedAt = now
            )
        } ?: emptyList()
        // A null or empty ingredient list writes nothing and schedules no sync.
        if (items.isNotEmpty()) {
            itemDao.insertAll(items)
            triggerDebouncedSync()
        }
    }

    /**
     * 切換勾選狀態
     */
    suspend fun toggleItemChecked(localId: Long, isChecked: Boolean) = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        // checkedAt is cleared when unchecking; removeAllCheckedItems selects rows by checkedAt,
        // not by the flag.
        itemDao.updateCheckStatus(
            localId = localId,
            isChecked = isChecked,
            checkedAt = if (isChecked) now else null,
            timestamp = now
        )
        triggerDebouncedSync()
    }

    /**
     * 更新項目分類
     */
    suspend fun updateItemCategory(item: MergedShoppingListItem?, newCategory: String) = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        // A merged entry can stand for several stored rows, and every one of them gets the new
        // category and the same timestamp. A null item changes nothing, but a sync is still
        // scheduled.
        item?.sourceItems?.forEach { sourceItem ->
            itemDao.updateCategory(
                localId = sourceItem.id,
                category = newCategory,
                timestamp = now
            )
        }
        triggerDebouncedSync()
    }

    /**
     * 移除單一項目（標記為已刪除）
     */
    suspend fun removeItem(localId: Long) = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        // This marks the row as deleted, unlike deleteItem, which uses markAsPermanentDelete.
        itemDao.markAsDeleted(localId, now)
        triggerDebouncedSync()
    }

    /**
     * 刪除單一項目
     */
    suspend fun deleteItem(localId: Long) = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        itemDao.markAsPermanentDelete(localId, now)
        triggerDebouncedSync()
    }

    suspend fun restoreItem(localId: Long) = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        itemDao.markAsRestored(localId, now)
        triggerDebouncedSync()
    }

    suspend fun deleteAllItemsInTrashCan() = withContext(Dispatchers.IO) {
        // Each row returned by getDeletedItems is marked for permanent deletion one by one, all
        // with one timestamp.
        val items = itemDao.getDeletedItems()
        val now = currentTimeSeconds()
        items.forEach { item ->
            itemDao.markAsPermanentDelete(item.id, now)
        }
        triggerDebouncedSync()
    }
    /**
     * 移除所有項目
     */
    suspend fun removeAllItems() = withContext(Dispatchers.IO) {
        val items = itemDao.getAllItems()
        val now = currentTimeSeconds()
        items.forEach { item ->
            itemDao.markAsDeleted(item.id, now)
        }
        triggerDebouncedSync()
    }

    /**
     * 移除所有已勾選項目（標記為已刪除）
     */
    suspend fun removeAllCheckedItems() = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        // Rows are chosen by a non-null checkedAt, which toggleItemChecked sets only when
        // checking.
        itemDao.getAllItems().filter { it.checkedAt != null }.forEach { item ->
            itemDao.markAsDeleted(item.id, now)
        }
        triggerDebouncedSync()
    }

    /**
     * 更新項目
     */
    suspend fun updateItem(item: ShoppingListItem) = withContext(Dispatchers.IO) {
        val now = currentTimeSeconds()
        // The caller's updatedAt is always replaced with the current time. The caller may hold the
        // row from before a sync (no server id yet): its name and quantity go onto the row as stored.
        itemDao.update((itemDao.getItemById(item.id) ?: item).copy(name = item.name, quantity = item.quantity, updatedAt = now))
        triggerDebouncedSync()
    }

    /**
     * 清空所有項目並重設同步時間
     */
    suspend fun clearShoppingListItemTable() = withContext(Dispatchers.IO) {
        // Unlike the other write methods, this deletes rows outright and schedules no sync.
        // Afterwards both stored sync times are written as 0.
        itemDao.deleteAllItems()
        val prefs = syncRepository.syncPreferences.sharedPreferences
        prefs.edit().putLong("shopping_list_last_sync_attempt", 0L).apply()
        prefs.edit().putLong("shopping_list_last_sync_timestamp", 0L).apply()
    }

    /**
     * 取得所有分類
     */
    suspend fun getAllCategories(): List<ShoppingListItem> = withContext(Dispatchers.IO) {
        itemDao.getAllCategories()
    }

    /**
     * 取得所有食譜來源
     */
    suspend fun getAllRecipes(): List<ShoppingListItem> = withContext(Dispatchers.IO) {
        itemDao.getAllRecipes()
    }

    suspend fun getAllActiveItemCount(): Int = withContext(Dispatchers.IO) {
        itemDao.getAllItemCount()
    }

    suspend fun getAllCheckedItemCount(): Int = withContext(Dispatchers.IO) { itemDao.getAllCheckedItemCount() }

    suspend fun needsSync(): Boolean = withContext(Dispatchers.IO) { syncRepository.needsSync() }

    /**
     * 取消待執行的自動同步並立即同步
     */
    suspend fun sync(): SyncResult {
        // Cancelling first stops a waiting debounced sync from running again right after this one.
        // Exceptions from syncRepository.sync reach the caller.
        syncJob?.cancel()
        return withContext(Dispatchers.IO) { syncRepository.sync() }
    }

    /**
     * APP 啟動時同步
     */
    suspend fun syncOnAppStart() {
        try {
            // Callers of this method never see a sync failure.
            sync()
        } catch (ex: Exception) {
            // 失敗時僅記錄 log
            Timber.d(ex)
        }
    }

    /**
     * 登入/切換帳號後同步
     */
    suspend fun syncOnLogin() {
        try {
            // 登入後同步資料
            sync()
        } catch (ex: Exception) {
            // 失敗時僅記錄 log
            Timber.d(ex)
        }
    }

    /**
     * 調整食譜項目的份量
     * 重新計算所有項目的份量數值
     *
     * @param recipeId 食譜ID
     * @param newServings 新的份量
     */
    suspend fun adjustRecipeServings(recipeId: Long?, newServings: Int) = withContext(Dispatchers.IO) {
        // A null recipeId selects the items that have no recipe.
        val list = if (recipeId == null) {
            itemDao.getItemsWithoutRecipe()
        } else {
            itemDao.getItemsByRecipeId(recipeId)
        }

        // With no rows there is no old serving count to scale from, so nothing is written or
        // synced.
        if (list.isEmpty()) return@withContext

        val firstItem = list.first()
        // Only the first row's servings set the base, and null counts as 1. For example, old 2 and
        // new 3 give a multiplier of 1.5.
        val oldServings = firstItem.servings ?: 1

        val multiplier = newServings.toDouble() / oldServings
        val now = currentTimeSeconds()

        val updatedItems = list.map { item ->
            val newQuantity = if (item.quantity.isNullOrBlank() || multiplier == 1.0) {
                item.quantity
            } else {
                val parsed = QuantityParser.parseQuantity(item.quantity)

                if (parsed.isCalculable && parsed.numericValue != null) {
                    val adjustedNumeric = parsed.numericValue * multiplier

                    // Whole results drop the decimals and others keep two. For example, "200 g" ×
                    // 1.5 = 300.0 gives "300 g", while "1" × 1.5 gives "1.50".
                    val formattedQuantity = if (adjustedNumeric % 1.0 == 0.0) {
                        adjustedNumeric.toInt().toString()
                    } else {
                        String.format("%.2f", adjustedNumeric)
                    }

                    if (parsed.unit != null) {
                        "$formattedQuantity ${parsed.unit}"
                    } else {
                        formattedQuantity
                    }
                } else if (parsed.isCalculable) {
                    parsed.originalText
                } else {
                    item.quantity
                }
            }

            // Every row takes newServings and a new timestamp, even when its quantity is
            // unchanged.
            item.copy(
                quantity = newQuantity,
                servings = newServings,
                updatedAt = now
            )
        }

        // All rows are written in a single updateAll call, followed by one debounced sync.
        itemDao.updateAll(updatedItems)
        triggerDebouncedSync()
    }
}
