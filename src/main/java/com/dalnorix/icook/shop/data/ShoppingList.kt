/*
 * Room table row for one recipe's shopping list, holding its title, optional description, link and
 * cover URL, with the pk generated on insert.
 */
package com.dalnorix.icook.shop.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ShoppingList(
        @PrimaryKey(autoGenerate = true) val pk: Long?,
        @ColumnInfo(name = "title") val title: String,
        @ColumnInfo(name = "description") val description: String?,
        @ColumnInfo(name = "link") val linkUrl: String,
        @ColumnInfo(name = "cover") val coverUrl: String
) {
    // Identity is the primary key only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShoppingList
        if (pk != other.pk) return false
        return true
    }

    override fun hashCode(): Int {
        // Every unsaved list has a null pk, so all of them hash to 0 and, through equals, compare
        // equal to each other whatever their titles.
        return pk?.hashCode() ?: 0
    }
}
