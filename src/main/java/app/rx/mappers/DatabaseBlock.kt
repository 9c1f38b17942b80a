package app.rx.mappers

import com.dalnorix.icook.database.DatabaseMigrationManager.MigrationState
import timber.log.Timber

/**
 * Shared callback; kind picks the branch. Kind 27 logs the database migration state that
 * DatabaseInitializer observes.
 */
class DatabaseBlock<T>(val kind: Int) : (T) -> Any? {
    override fun invoke(p1: T): Any? {
        when (kind) {
            27 -> when (val state = p1 as MigrationState) {
                is MigrationState.InProgress -> Timber.d("Database: Migration in progress")
                is MigrationState.Completed -> Timber.d("Database: Migration completed")
                is MigrationState.Failed -> Timber.e(state.error, "Database: Migration failed")
            }
            else -> throw IllegalArgumentException("DatabaseBlock kind $kind")
        }
        return Unit
    }
}
