package com.dalnorix.icook.shop.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shopping_list_items")
data class ShoppingListItem(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "server_id")
    val serverId: Long? = null,

    var name: String,
    var quantity: String?,

    @ColumnInfo(name = "recipe_id")
    val recipeId: Long? = null,

    @ColumnInfo(name = "recipe_name")
    val recipeName: String? = null,

    @ColumnInfo(name = "recipe_cover_url")
    val recipeCoverUrl: String? = null,

    val servings: Int?,
    val category: String? = null,

    @ColumnInfo(name = "checked_at")
    val checkedAt: Long? = null,

    @ColumnInfo(name = "removed_at")
    val removedAt: Long? = null,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,

    val deleted: Boolean = false
) {
    // 比較 equals 來差不管多的狀態變成只看 id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShoppingListItem

        return id == other.id
    }

    /**
     * Hashes only id so that it agrees with equals. For example, two items not yet inserted both
     * have id 0, so they are equal and collide in a set even if their names differ.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
