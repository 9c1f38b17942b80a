package com.dalnorix.icook.recipe.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "REMOVAL")
public class RecipeFollowHintDao_Impl(
  __db: RoomDatabase,
) : RecipeFollowHintDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRecipeFollowHint: EntityInsertAdapter<RecipeFollowHint>
  init {
    this.__db = __db
    this.__insertAdapterOfRecipeFollowHint = object : EntityInsertAdapter<RecipeFollowHint>() {
      // OR IGNORE drops a hint whose time already exists, keeping the stored row unchanged.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `browsing_history` (`time`,`recipe_id`,`author_username`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecipeFollowHint) {
        // The Date is stored as epoch milliseconds in the time column.
        statement.bindLong(1, entity.time.getTime())
        statement.bindLong(2, entity.recipeId.toLong())
        statement.bindText(3, entity.authorName)
      }
    }
  }
}
