package app.keyword

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao_Impl
import com.dalnorix.icook.search.KeywordRecipe

/**
 * Mode 0 runs the insert and then the update, each in a transaction.
 * Mode 1 inserts the keyword recipe, any other mode updates it.
 */
internal class KeywordRecipeLambda(
  val dao: KeywordRecipeDao_Impl,
  val keywordRecipe: KeywordRecipe,
  val mode: Int
) : (SQLiteConnection) -> Unit {
  public override fun invoke(connection: SQLiteConnection) {
    when (mode) {
      0 -> {
        val db: RoomDatabase = dao.db
        // Insert and update run as two separate write transactions. A failed update leaves the
        // insert committed.
        performBlocking(db, false, true, KeywordRecipeLambda(dao, keywordRecipe, 1))
        performBlocking(db, false, true, KeywordRecipeLambda(dao, keywordRecipe, 2))
      }
      // Modes 1 and 2 use the given connection and open no transaction themselves.
      1 -> dao.insertAdapter.insert(connection, keywordRecipe)
      else -> dao.updateAdapter.handle(connection, keywordRecipe)
    }
  }
}
