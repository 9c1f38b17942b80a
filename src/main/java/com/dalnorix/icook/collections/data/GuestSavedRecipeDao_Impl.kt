package com.dalnorix.icook.collections.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class GuestSavedRecipeDao_Impl(
  __db: RoomDatabase,
) : GuestSavedRecipeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGuestSavedRecipe: EntityInsertAdapter<GuestSavedRecipe>
  init {
    this.__db = __db
    // INSERT OR REPLACE means a second save of a recipe_id overwrites its json and created_at
    // instead of failing on the primary key.
    this.__insertAdapterOfGuestSavedRecipe = object : EntityInsertAdapter<GuestSavedRecipe>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `guest_saved_recipes` (`recipe_id`,`recipe_json`,`created_at`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GuestSavedRecipe) {
        // Placeholder indexes are 1-based and follow the column order in the query.
        statement.bindLong(1, entity.recipeId.toLong())
        statement.bindText(2, entity.recipeJson)
        statement.bindLong(3, entity.createdAt)
      }
    }
  }
}
