package com.minevel.aistra.internal.collector

import android.content.Context
import com.minevel.aistra.internal.util.Logger
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executors

/**
 * Thread-safe, async-initialisable collector for the App Set ID.
 *
 * [appSetId] is a non-blocking snapshot. Call [fetchAsync] to update it.
 */
class AppSetIdCollector(private val context: Context) {

    @Volatile
    var appSetId: String? = null
        private set

    /** Fetches the App Set ID on a single-use background thread. Safe to call from any thread. */
    fun fetchAsync() {
        // Each call gets its own executor, which the finally block shuts down after this single
        // task.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val client = AppSet.getClient(context)
                // Tasks.await blocks this background thread only. Concurrent calls may race, and
                // the last one to finish wins.
                appSetId = Tasks.await(client.appSetIdInfo).id
                Logger.d(TAG, "App Set ID fetched")
            } catch (t: Throwable) {
                // On failure, appSetId keeps its previous value.
                Logger.w(TAG, "Failed to fetch App Set ID: ${t.message}")
            } finally {
                executor.shutdown()
            }
        }
    }

    companion object {
        private const val TAG = "AppSetIdCollector"
    }
}
