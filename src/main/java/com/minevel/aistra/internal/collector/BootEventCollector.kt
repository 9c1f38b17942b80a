/*
 * Persists the five most recent boot timestamps as one comma-joined preference string, oldest
 * first; recording appends, then keeps only the tail.
 */
package com.minevel.aistra.internal.collector

import android.content.Context

private const val PREFS_NAME = "minevel_ds_boot_events"

private const val KEY_BOOT_TIMESTAMPS = "boot_timestamps"

private const val MAX_BOOT_EVENTS = 5

private const val DELIMITER = ","

class BootEventCollector(private val context: Context) {

    /**
     * Reads the stored list and appends; trimming happens in persistTimestamps, so six entries
     * save as the last five.
     */
    fun recordBootEvent(timestampMs: Long) =
        persistTimestamps(getStoredTimestamps() + timestampMs)

    fun getBootTimestamps(): List<Long> = getStoredTimestamps()

    private fun getStoredTimestamps(): List<Long> {
        val stored = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_BOOT_TIMESTAMPS, null) ?: return emptyList()
        // Entries that fail to parse as Long are skipped rather than failing the read.
        return stored.split(DELIMITER).mapNotNull { it.toLongOrNull() }
    }

    private fun persistTimestamps(timestamps: List<Long>) {
        val trimmed = timestamps.takeLast(MAX_BOOT_EVENTS)
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(KEY_BOOT_TIMESTAMPS, trimmed.joinToString(DELIMITER)).apply()
    }
}
