package app.rx.mappers

import android.view.MenuItem
import com.dalnorix.icook.database.DatabaseMigrationManager.MigrationState
import timber.log.Timber

/**
 * Shared callback; kind picks the branch. Kind 27 logs the database migration state that
 * DatabaseInitializer observes; the comment menus map a tapped item to its id (9, 15), and the
 * comment actions' error consumers log the error (8, 10 to 14, 16).
 */
class DatabaseBlock(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            27 -> when (val state = p1 as MigrationState) {
                is MigrationState.InProgress -> Timber.d("Database: Migration in progress")
                is MigrationState.Completed -> Timber.d("Database: Migration completed")
                is MigrationState.Failed -> Timber.e(state.error, "Database: Migration failed")
            }
            9, 15 -> (p1 as MenuItem).itemId
            8, 10, 11, 12, 13, 14, 16 -> Timber.d(p1 as Throwable)
            else -> throw IllegalArgumentException("DatabaseBlock kind $kind")
        }
    }
}
