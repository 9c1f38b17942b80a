package com.minevel.aistra.internal.collector

import android.content.Context
import android.webkit.WebSettings
import com.minevel.aistra.internal.util.Logger
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

// Asynchronously warms and exposes the default WebView user-agent string.
internal class UserAgentCollector(
    context: Context,
    private val provider: () -> String? = {
        WebSettings.getDefaultUserAgent(context.applicationContext)
    },
    private val executor: Executor = Executors.newCachedThreadPool(),
) {

    @Volatile
    private var cachedUserAgent: String? = null
    private val fetchInFlight = AtomicBoolean(false)

    // Schedules a best-effort one-time warmup unless a known value or fetch already exists.
    fun fetchAsync() {
        // The compare-and-set lets only one caller start a fetch. Concurrent callers just return.
        if (cachedUserAgent != null || !fetchInFlight.compareAndSet(false, true)) {
            return
        }

        try {
            executor.execute {
                try {
                    // Blank results are stored as null, so a later call retries.
                    cachedUserAgent = provider()?.takeIf { it.isNotBlank() }
                } catch (throwable: Throwable) {
                    Logger.w(TAG, "User agent unavailable: ${throwable.message}")
                } finally {
                    fetchInFlight.set(false)
                }
            }
        } catch (throwable: Throwable) {
            // If execute throws, the task's finally never runs, so the flag is cleared here.
            fetchInFlight.set(false)
            Logger.w(TAG, "Unable to schedule user agent fetch: ${throwable.message}")
        }
    }

    // Returns the last known value and lazily schedules a fetch if needed.
    fun getUserAgent(): String? =
        cachedUserAgent ?: run {
            // The first call returns null. A value appears only after the background fetch
            // finishes.
            fetchAsync()
            null
        }

    companion object {
        // Log tag.
        private const val TAG = "UserAgentCollector"
    }
}
