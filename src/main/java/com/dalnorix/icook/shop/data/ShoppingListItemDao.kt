package com.dalnorix.icook.shop.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ShoppingListItemDao {
    /**
     * The bound is inclusive, so rows updated exactly at lastSyncTime are returned again on the
     * next sync.
     */
    @Query("SELECT * FROM shopping_list_items WHERE updated_at >= :lastSyncTime")
    fun getItemsToSync(lastSyncTime: Long): List<ShoppingListItem>

    @Query("SELECT * FROM shopping_list_items WHERE id = :id")
    fun getItemById(id: Long): ShoppingListItem?

    @Query("SELECT * FROM shopping_list_items WHERE server_id = :serverId")
    fun getItemByServerId(serverId: Long): ShoppingListItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: ShoppingListItem): Long

    /**
     * Matches the row by primary key id only.
     */
    @Update
    fun update(item: ShoppingListItem)

    /**
     * Permanently removes rows that are only marked deleted; performSync calls it after applying
     * the server response.
     */
    @Query("DELETE FROM shopping_list_items WHERE deleted = 1")
    fun cleanupDeletedItems()
}
