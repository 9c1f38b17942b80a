package com.minevel.aistra.internal.collector

import android.content.Context
import android.os.SystemClock
import com.minevel.aistra.internal.util.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Thread-safe, async-initialisable collector for the Advertising ID (AAID) and
 * the LAT (Limit Ad Tracking) flag.
 *
 * Both [adId] and [limitAdTracking] are snapshots of the last fetch; call
 * [fetchAsync] or [refreshIfStale] to update them.
 */
class AdvertisingIdCollector(
    private val context: Context,
    private val infoProvider: (Context) -> AdvertisingIdClient.Info = { ctx ->
        AdvertisingIdClient.getAdvertisingIdInfo(ctx)
    },
    private val clock: () -> Long = { SystemClock.elapsedRealtime() },
    private val executor: Executor = Executors.newSingleThreadExecutor(),
) {
    // Written by the fetch thread and read from any thread; volatile makes a completed fetch
    // visible to readers without locking.
    @Volatile
    var adId: String? = null
        private set

    @Volatile
    private var lastFetchAtMs: Long? = null

    /** Defaults to true until a fetch succeeds. */
    @get:JvmName("isLimitAdTracking")
    @Volatile
    var limitAdTracking: Boolean = true
        private set

    private val fetchInFlight = AtomicBoolean(false)

    /** Synchronous fetch — caller must be off the main thread. */
    fun fetch() {
        try {
            val info = infoProvider(context.applicationContext)
            // An all-zero ID is stored as null rather than as a value.
            adId = info.id.takeIf { it != ZERO_UUID }
            limitAdTracking = info.isLimitAdTrackingEnabled
            Logger.d(TAG, "AAID fetched: lat=$limitAdTracking")
        } catch (t: Throwable) {
            // On failure adId and limitAdTracking keep their previous values.
            Logger.w(TAG, "Failed to fetch AAID: ${t.message}")
        } finally {
            // Set even on failure, so a failed fetch also waits out REFRESH_INTERVAL_MS before
            // refreshIfStale retries.
            lastFetchAtMs = clock()
        }
    }

    fun fetchAsync() {
        // Only one fetch is queued at a time; overlapping calls return without doing anything.
        if (!fetchInFlight.compareAndSet(false, true)) return
        executor.execute {
            // The flag is cleared in finally so a thrown error cannot block later fetches.
            try { fetch() } finally { fetchInFlight.set(false) }
        }
    }

    fun refreshIfStale() {
        val last = lastFetchAtMs
        // A null value means no fetch yet. Example: last=10_000 skips until clock() reaches
        // 70_000.
        if (last != null && clock() - last < REFRESH_INTERVAL_MS) return
        fetchAsync()
    }

    companion object {
        private const val TAG = "AdvertisingIdCollector"
        private const val ZERO_UUID = "00000000-0000-0000-0000-000000000000"
        const val REFRESH_INTERVAL_MS = 60_000L
    }
}
