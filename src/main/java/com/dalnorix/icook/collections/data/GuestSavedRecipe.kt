/*
 * Room table row for one recipe a guest saved, keyed by recipe ID, holding the recipe as JSON text
 * and a save time.
 */
package com.dalnorix.icook.collections.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "guest_saved_recipes")
data class GuestSavedRecipe(
    @PrimaryKey
    @ColumnInfo(name = "recipe_id")
    val recipeId: Int,
    @ColumnInfo(name = "recipe_json")
    val recipeJson: String,
    @ColumnInfo(name = "created_at")
    val createdAt: Long
)
