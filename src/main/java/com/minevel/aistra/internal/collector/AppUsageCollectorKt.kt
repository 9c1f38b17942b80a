/*
 * Accumulates foreground time for the current local day in private preferences, storing the day
 * number beside the running total so a total from an earlier day reads as zero.
 */
package com.minevel.aistra.internal.collector

import android.content.Context

private const val PREFS_NAME = "minevel_ds_app_usage"

private const val KEY_USAGE_EPOCH_DAY = "usage_epoch_day"

private const val KEY_USAGE_TOTAL_MS = "usage_total_ms"

private const val NO_DATE = Long.MIN_VALUE

private const val MS_PER_DAY = 24L * 60 * 60 * 1000

/**
 * Foreground time of the app today (local epoch day), kept in preferences; a new day starts
 * from zero.
 */
class AppUsageCollector(private val context: Context) {

    private val prefs by lazy { context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }

    /**
     * Shifts by the zone offset before dividing so days turn at local midnight: at UTC+1,
     * 82_800_000 ms becomes 86_400_000, which is day 1.
     */
    private fun epochDay(nowMs: Long): Long {
        val offset = java.util.TimeZone.getDefault().getOffset(nowMs)
        return (nowMs + offset) / MS_PER_DAY
    }

    fun addForegroundTime(durationMs: Long, nowMs: Long = System.currentTimeMillis()) {
        if (durationMs <= 0) return
        val today = epochDay(nowMs)
        // Reads through getUsageTodayMs, so a total left from another day restarts from zero
        // instead of being added to.
        val total = getUsageTodayMs(nowMs) + durationMs
        prefs.edit().putLong(KEY_USAGE_EPOCH_DAY, today).putLong(KEY_USAGE_TOTAL_MS, total).apply()
    }

    fun getUsageTodayMs(nowMs: Long = System.currentTimeMillis()): Long {
        val storedDay = prefs.getLong(KEY_USAGE_EPOCH_DAY, NO_DATE)
        if (storedDay == NO_DATE || storedDay != epochDay(nowMs)) return 0L
        return prefs.getLong(KEY_USAGE_TOTAL_MS, 0L)
    }
}
