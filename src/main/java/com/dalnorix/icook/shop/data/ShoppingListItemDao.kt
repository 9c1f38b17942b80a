package com.dalnorix.icook.shop.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ShoppingListItemDao {
    /**
     * The bound is inclusive and there is no filter on deleted or removed_at, so trashed and
     * hard-deleted rows are returned too, which is how their state reaches the server.
     */
    @Query("SELECT * FROM shopping_list_items WHERE updated_at >= :lastSyncTime")
    fun getItemsToSync(lastSyncTime: Long): List<ShoppingListItem>

    /**
     * id is the primary key, so at most one row matches; returns null when none does.
     */
    @Query("SELECT * FROM shopping_list_items WHERE id = :id")
    fun getItemById(id: Long): ShoppingListItem?

    @Query("SELECT * FROM shopping_list_items WHERE server_id = :serverId")
    fun getItemByServerId(serverId: Long): ShoppingListItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: ShoppingListItem): Long

    /**
     * Matches the row by its primary key id; an item whose id is not in the table changes nothing.
     */
    @Update
    fun update(item: ShoppingListItem)

    /**
     * Physically removes every row flagged deleted = 1. Those rows then stop appearing in
     * getItemsToSync.
     */
    @Query("DELETE FROM shopping_list_items WHERE deleted = 1")
    fun cleanupDeletedItems()

    @Query("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND recipe_id IS NULL ORDER BY name ASC")
    fun getItemsWithoutRecipe(): List<ShoppingListItem>

    @Query("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND recipe_id = :recipeId ORDER BY name ASC")
    fun getItemsByRecipeId(recipeId: Long): List<ShoppingListItem>

    /**
     * Returns one representative row per non-null category, taken from the row with the smallest
     * id in that group. Trashed rows still count, because removed_at is not filtered.
     */
    @Query("SELECT MIN(id) AS id, server_id, name, quantity, recipe_id, recipe_name, recipe_cover_url, servings, category, checked_at, removed_at, updated_at, deleted FROM shopping_list_items WHERE category IS NOT NULL AND deleted = 0 GROUP BY category ORDER BY category, MIN(id)")
    fun getAllCategories(): List<ShoppingListItem>

    /**
     * Returns one row per distinct (recipe_id, recipe_name) pair, sorted by recipe name. A recipe
     * id stored under two names yields two entries.
     */
    @Query("SELECT MIN(id) AS id, server_id, name, quantity, recipe_id, recipe_name, recipe_cover_url, servings, category, checked_at, removed_at, updated_at, deleted FROM shopping_list_items WHERE recipe_id IS NOT NULL AND recipe_name IS NOT NULL AND deleted = 0 GROUP BY recipe_id, recipe_name ORDER BY recipe_name, MIN(id)")
    fun getAllRecipes(): List<ShoppingListItem>

    /**
     * Returns trash contents, newest change first. Rows with deleted = 1 are excluded.
     */
    @Query("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NOT NULL ORDER BY updated_at DESC")
    fun getDeletedItems(): List<ShoppingListItem>

    @Query("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL ORDER BY updated_at DESC")
    fun getAllItems(): List<ShoppingListItem>

    @Query("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL")
    fun getAllItemCount(): Int

    @Query("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NOT NULL")
    fun getAllCheckedItemCount(): Int

    /**
     * Clears removed_at so the row leaves the trash and rejoins the active list.
     */
    @Query("UPDATE shopping_list_items SET removed_at = NULL, updated_at = :timestamp WHERE id = :localId")
    fun markAsRestored(localId: Long, timestamp: Long)

    /**
     * Moves the row into the trash by writing the same timestamp to removed_at and updated_at.
     */
    @Query("UPDATE shopping_list_items SET removed_at = :timestamp, updated_at = :timestamp WHERE id = :localId")
    fun markAsDeleted(localId: Long, timestamp: Long)

    /**
     * Hides the row from every deleted = 0 query, but keeps it in the table until
     * cleanupDeletedItems runs.
     */
    @Query("UPDATE shopping_list_items SET deleted = 1, updated_at = :timestamp WHERE id = :localId")
    fun markAsPermanentDelete(localId: Long, timestamp: Long)

    @Query("UPDATE shopping_list_items SET category = :category, updated_at = :timestamp WHERE id = :localId")
    fun updateCategory(localId: Long, category: String?, timestamp: Long)

    /**
     * Only checkedAt is stored; isChecked is carried for the caller's readability.
     */
    @Query("UPDATE shopping_list_items SET checked_at = :checkedAt, updated_at = :timestamp WHERE id = :localId")
    fun updateCheckStatus(localId: Long, isChecked: Boolean, checkedAt: Long?, timestamp: Long)

    /**
     * Wipes the table, including rows the server has not yet received.
     */
    @Query("DELETE FROM shopping_list_items")
    fun deleteAllItems()

    /**
     * With REPLACE, an item whose id already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<ShoppingListItem>)

    @Update
    fun updateAll(items: List<ShoppingListItem>)

    // Observed by ShoppingListItemVM: the active list, its unchecked ("pending") part and the counts.
    @Query("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL ORDER BY updated_at DESC")
    fun observeAllItems(): Flow<List<ShoppingListItem>>

    /**
     * Pending means active and not checked (checked_at IS NULL).
     */
    @Query("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NULL ORDER BY updated_at DESC")
    fun getPendingItems(): Flow<List<ShoppingListItem>>

    @Query("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NOT NULL")
    fun getCheckedCount(): Flow<Int>

    @Query("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL")
    fun getItemCount(): Flow<Int>

    /**
     * Together with getCheckedCount this always sums to getItemCount. For example, 5 active items
     * with 2 checked gives a pending count of 3.
     */
    @Query("SELECT COUNT(*) FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NULL AND checked_at IS NULL")
    fun getPendingCount(): Flow<Int>

    /** The trash can's items as they change (removed, not yet deleted for good). */
    @Query("SELECT * FROM shopping_list_items WHERE deleted = 0 AND removed_at IS NOT NULL ORDER BY updated_at DESC")
    fun observeRemovedItems(): Flow<List<ShoppingListItem>>
}
