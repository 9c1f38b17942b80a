package app.keyword

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao_Impl
import com.dalnorix.icook.search.KeywordIngredient

/**
 * Mode 0 inserts the keywords (ignoring existing ones) and then updates them, each in a transaction.
 * Mode 1 runs the update, any other mode runs the insert and returns the new row ids.
 */
internal class KeywordIngredientLambda(
  val dao: KeywordIngredientDao_Impl,
  val keywords: List<KeywordIngredient>?,
  val mode: Int
) : (SQLiteConnection) -> Any {
  public override fun invoke(connection: SQLiteConnection): Any {
    when (mode) {
      0 -> {
        val db: RoomDatabase = dao.__db
        // Insert runs first, in its own write transaction, so the update that follows finds the
        // rows. If the update fails, the inserts stay committed.
        performBlocking(db, false, true, KeywordIngredientLambda(dao, keywords, 2))
        performBlocking(db, false, true, KeywordIngredientLambda(dao, keywords, 1))
        return Unit
      }
      1 -> return dao.__updateAdapterOfKeywordIngredient.handleMultiple(connection, keywords)
      else -> {
        val insertAdapter = dao.__insertAdapterOfKeywordIngredient
        val ids: LongArray
        if (keywords == null) {
          // A null list prepares no statement and returns an empty array.
          ids = LongArray(0)
        } else {
          // A null entry is not inserted and yields -1, so ids stays index-aligned with keywords.
          ids = insertAdapter.insertAndReturnIdsArray(connection, keywords)
        }
        return ids
      }
    }
  }
}
