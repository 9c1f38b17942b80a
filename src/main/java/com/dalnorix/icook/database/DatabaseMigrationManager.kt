/*
 * Opens the app's Room database and reports its readiness through LiveData. createDatabase runs on
 * the IO dispatcher, posts InProgress, builds through buildDatabase and then forces the file open
 * so that creation or migration happens at once. The callback registered in buildDatabase posts
 * Completed, while any exception posts Failed and is rethrown. Only this class writes the state;
 * observers read it through state.
 */
package com.dalnorix.icook.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalnorix.icook.ICookDatabase
import com.dalnorix.icook.MigrateToLatest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Builds the Room database with its migrations and publishes the migration progress.
 */
class DatabaseMigrationManager(
    private val context: Context
) {

    sealed class MigrationState {
        object InProgress : MigrationState()
        object Completed : MigrationState()
        data class Failed(val error: Exception) : MigrationState()
    }

    private val _migrationState = MutableLiveData<MigrationState>()

    val state: LiveData<MigrationState> = _migrationState

    /**
     * Creates the database with migrations and returns the instance.
     */
    suspend fun createDatabase(): ICookDatabase = withContext(Dispatchers.IO) {
        // postValue is needed because this runs on an IO thread, where setValue would throw.
        _migrationState.postValue(MigrationState.InProgress)
        try {
            val database = buildDatabase()
            // Force database creation and version detection
            database.openHelper.writableDatabase
            database
        } catch (e: Exception) {
            Timber.e(e, "Database: Migration failed")
            _migrationState.postValue(MigrationState.Failed(e))
            // Rethrowing lets the calling coroutine fail too, not only the observers.
            throw e
        }
    }

    /**
     * Migrations are registered for starting versions 1 through 7, each paired with 8.
     */
    fun buildDatabase(): ICookDatabase {
        val builder = Room.databaseBuilder(context, ICookDatabase::class.java, "iCookDataBase")
            .addMigrations(
                MigrateToLatest(1, 8),
                MigrateToLatest(2, 8),
                MigrateToLatest(3, 8),
                MigrateToLatest(4, 8),
                MigrateToLatest(5, 8),
                MigrateToLatest(6, 8),
                MigrateToLatest(7, 8)
            )
            .addCallback(object : RoomDatabase.Callback() {
                // Runs only when no database file existed yet; onOpen still follows it.
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                    super.onCreate(db)
                    Timber.d("Database: Created new database")
                    _migrationState.postValue(MigrationState.Completed)
                }

                override fun onOpen(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                    super.onOpen(db)
                    val version = db.version
                    Timber.d("Database: Opened database version $version")
                    // value lags behind pending postValue calls, so after onCreate this check can
                    // still pass and Completed may be delivered twice.
                    if (_migrationState.value != MigrationState.Completed) {
                        _migrationState.postValue(MigrationState.Completed)
                    }
                }
            })

        // build does not open the file; that is why createDatabase touches writableDatabase.
        return builder.build()
    }
}
