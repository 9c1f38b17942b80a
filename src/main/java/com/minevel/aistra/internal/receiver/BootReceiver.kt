/*
 * Handles boot-completed broadcasts by passing the current wall-clock time in milliseconds to a
 * new BootEventCollector. Other actions are ignored, and any throwable is logged instead of
 * escaping onReceive.
 */
package com.minevel.aistra.internal.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.minevel.aistra.internal.collector.BootEventCollector
import com.minevel.aistra.internal.util.Logger

internal class BootReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "BootReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
            val bootNanos = System.currentTimeMillis()
            BootEventCollector(context).recordBootEvent(bootNanos)
        } catch (t: Throwable) {
            Logger.w(TAG, "onReceive failed: ${t.message}")
        }
    }
}
