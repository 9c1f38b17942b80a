/*
 * Implements the DAO over a Room database by preparing each SQL statement itself and closing it in
 * finally. insert first deletes every row for the hint's recipe and then inserts the hint, so each
 * recipe keeps one latest row. getShowCountFollowupHint counts rows by the same author for any
 * other recipe.
 */
package com.dalnorix.icook.recipe.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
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
      // OR IGNORE skips a row whose time already exists, since time is the primary key.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `browsing_history` (`time`,`recipe_id`,`author_username`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecipeFollowHint) {
        // Date is stored as epoch milliseconds.
        statement.bindLong(1, entity.time.getTime())
        statement.bindLong(2, entity.recipeId.toLong())
        statement.bindText(3, entity.authorName)
      }
    }
  }

  public override fun insert(hint: RecipeFollowHint) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare("DELETE FROM browsing_history WHERE recipe_id = ?")
      try {
        _stmt.bindLong(1, hint.recipeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    // Runs after the delete as a second, separate blocking write.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfRecipeFollowHint.insert(_connection, hint)
    }
  }

  public override fun getShowCountFollowupHint(username: String, recipeId: Int): Int = performBlocking(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT COUNT(*) FROM browsing_history WHERE author_username = ? AND recipe_id != ?")
    try {
      _stmt.bindText(1, username)
      _stmt.bindLong(2, recipeId.toLong())
      // COUNT(*) without GROUP BY returns one row, so the 0 branch is only a fallback.
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }
}
