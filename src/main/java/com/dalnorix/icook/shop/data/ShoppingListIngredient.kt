/*
 * Room table row for one ingredient line of a shopping list. A null checkedTime means unchecked,
 * and a null category places the row under the Default header. The index on shoppingListPk serves
 * the per-list queries and deletes. Equality and hashing use the pk alone, as in ShoppingList.
 */
package com.dalnorix.icook.shop.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The foreign key ties shoppingListPk to ShoppingList.pk, cascades updates and deletes to
 * ingredients, and is checked only at commit because it is deferred.
 */
@Entity(indices = [Index("shoppingListPk")],
        foreignKeys = [ForeignKey(entity = ShoppingList::class, parentColumns = ["pk"], childColumns = ["shoppingListPk"], onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE, deferred = true)])
data class ShoppingListIngredient(
        @PrimaryKey(autoGenerate = true) val pk: Long? = 0,
        @ColumnInfo(name = "shoppingListPk") val shoppingListPk: Long,
        @ColumnInfo(name = "name") val name: String,
        @ColumnInfo(name = "quantity") val quantity: String,
        @ColumnInfo(name = "category") val category: String?,
        @ColumnInfo(name = "checkedTime") val checkedTime: Date? = null
) {
    // Identity is the primary key only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShoppingListIngredient
        if (pk != other.pk) return false
        return true
    }

    override fun hashCode(): Int {
        return pk?.hashCode() ?: 0
    }
}
