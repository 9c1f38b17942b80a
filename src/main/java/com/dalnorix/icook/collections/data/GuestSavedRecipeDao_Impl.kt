/*
 * Implements the guest saved-recipe DAO on a RoomDatabase, running each statement through
 * performBlocking on a connection handed to its block. Reads are opened read-only with no
 * transaction and turn rows into Int IDs or GuestSavedRecipe objects. Writes run in a transaction.
 * Inserts go through one INSERT OR REPLACE adapter built at construction, so saving an ID that
 * already exists overwrites its JSON and time. Every prepared statement is closed in a finally
 * block, even when stepping or reading throws.
 */
package com.dalnorix.icook.collections.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class GuestSavedRecipeDao_Impl(
  __db: RoomDatabase,
) : GuestSavedRecipeDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGuestSavedRecipe: EntityInsertAdapter<GuestSavedRecipe>
  init {
    this.__db = __db
    this.__insertAdapterOfGuestSavedRecipe = object : EntityInsertAdapter<GuestSavedRecipe>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `guest_saved_recipes` (`recipe_id`,`recipe_json`,`created_at`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GuestSavedRecipe) {
        // Bind positions are 1-based and follow the column list in createQuery; recipeId is
        // widened from Int to Long.
        statement.bindLong(1, entity.recipeId.toLong())
        statement.bindText(2, entity.recipeJson)
        statement.bindLong(3, entity.createdAt)
      }
    }
  }

  public override fun getAllRecipeIds(): List<Int> = performBlocking(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT recipe_id FROM guest_saved_recipes")
    try {
      val _result = mutableListOf<Int>()
      while (_stmt.step()) {
        // recipe_id is read as a Long and narrowed back to Int, mirroring how insert widens it;
        // with no ORDER BY, the order is whatever SQLite returns.
        _result.add(_stmt.getLong(0).toInt())
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getAllRecipes(): List<GuestSavedRecipe> = performBlocking(__db, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM guest_saved_recipes ORDER BY created_at DESC")
    try {
      // Column indexes are looked up by name once, before stepping, so SELECT * works whatever the
      // column order; a missing column throws.
      val _columnIndexOfRecipeId = getColumnIndexOrThrow(_stmt, "recipe_id")
      val _columnIndexOfRecipeJson = getColumnIndexOrThrow(_stmt, "recipe_json")
      val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "created_at")
      val _result = mutableListOf<GuestSavedRecipe>()
      while (_stmt.step()) {
        // Rows arrive newest first, because the query sorts created_at descending.
        _result.add(GuestSavedRecipe(_stmt.getLong(_columnIndexOfRecipeId).toInt(),
            _stmt.getText(_columnIndexOfRecipeJson), _stmt.getLong(_columnIndexOfCreatedAt)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun insertRecipe(recipe: GuestSavedRecipe) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfGuestSavedRecipe.insert(_connection, recipe)
    }
  }

  public override fun deleteRecipe(recipeId: Int) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare("DELETE FROM guest_saved_recipes WHERE recipe_id = ?")
      try {
        _stmt.bindLong(1, recipeId.toLong())
        // An ID with no row deletes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateSyncStatus(recipeId: Int, savedAt: Long) {
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare("UPDATE guest_saved_recipes SET created_at = ? WHERE recipe_id = ?")
      try {
        // Only created_at changes; if no row has recipeId, nothing is touched and no row is
        // created.
        _stmt.bindLong(1, savedAt)
        _stmt.bindLong(2, recipeId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt = _connection.prepare("DELETE FROM guest_saved_recipes")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
