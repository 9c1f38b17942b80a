/*
 * Runs one of three jobs chosen at construction: two workspec updates that bind the stored time
 * and string id, and an idle check for the recipe editor. invoke casts its input and target to the
 * types each job needs, so modes 0 and 1 need a SQLiteConnection.
 */
package app.rx.mappers

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.dalnorix.icook.editor.EditorRecipeDetailVM

/**
 * Mode 0 sets schedule_requested_at and returns the changed row count, mode 1 sets last_enqueue_time.
 * Mode 2 tells whether the editor is idle or more than three seconds have passed since [time].
 */
internal class WorkSpecUpdateLambda private constructor(
  val mode: Int,
  val time: Long,
  val target: Any
) : (Any) -> Any {
  /**
   * The id is stored as the target, which modes 0 and 1 cast back to a String.
   */
  constructor(time: Long, id: String, mode: Int) : this(mode, time, id)

  constructor(viewModel: EditorRecipeDetailVM, time: Long) : this(2, time, viewModel)

  public override fun invoke(input: Any): Any {
    when (mode) {
      0 -> {
        val connection = input as SQLiteConnection
        val id = target as String
        val _stmt: SQLiteStatement = connection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, time)
          _argIndex = 2
          _stmt.bindText(_argIndex, id)
          _stmt.step()
          // The count is read right after step: one matching id gives 1, and no match gives 0.
          return getTotalChangedRows(connection)
        } finally {
          _stmt.close()
        }
      }
      1 -> {
        val connection = input as SQLiteConnection
        val id = target as String
        val _stmt: SQLiteStatement = connection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?")
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, time)
          _argIndex = 2
          _stmt.bindText(_argIndex, id)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return Unit
      }
      else -> {
        val viewModel = target as EditorRecipeDetailVM
        // Example: with time 10000 and now 12500, only 2500 ms have passed, so the result is true
        // only when no picture is uploading.
        return !viewModel.isUploadingPicture() || System.currentTimeMillis() - time > 3000L
      }
    }
  }
}
