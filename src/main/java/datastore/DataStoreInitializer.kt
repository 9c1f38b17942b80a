/*
 * Serves as one of two DataStore callbacks, chosen by kind and both using storage.a. One is a
 * corruption handler that logs the error and resets the data. The other is a factory for
 * SharedPreferences migrations.
 */
package datastore

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences
import com.google.firebase.datastorage.JavaDataStorage

class DataStoreInitializer(private val storage: JavaDataStorage, private val kind: Int) : Function1<Any?, Any?> {
    // kind 0 handles a corrupted store, any other value produces the migrations
    override fun invoke(arg: Any?): Any? =
            when (kind) {
                0 -> {
                    val ex = arg as CorruptionException
                    Log.w(
                        JavaDataStorage::class.simpleName,
                        "CorruptionException in " + storage.a + " DataStore running in process " + Process.myPid(),
                        ex
                    )
                    // Returning empty preferences replaces the corrupted data, so the store starts
                    // over instead of failing.
                    emptyPreferences()
                }
                else -> listOf(SharedPreferencesMigration(arg as Context, storage.a))
            }

}
