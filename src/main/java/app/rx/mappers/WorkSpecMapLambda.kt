package app.rx.mappers

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.WorkSpecDao_Impl

/**
 * Fills the relationship map through one of the two fetch helpers of the DAO, chosen by [mode].
 */
internal class WorkSpecMapLambda(
  val dao: WorkSpecDao_Impl,
  val connection: SQLiteConnection,
  val mode: Int
) : (ArrayMap<*, *>) -> Unit {
  public override fun invoke(`map`: ArrayMap<*, *>) {
    when (mode) {
      // The map is filled on the connection fixed at construction. Mode 0 uses a, every other mode
      // uses b.
      0 -> dao.a(connection, `map`)
      else -> dao.b(connection, `map`)
    }
  }
}
