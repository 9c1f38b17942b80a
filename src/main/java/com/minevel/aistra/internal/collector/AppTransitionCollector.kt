/*
 * Keeps the five most recent background and foreground timestamps in private preferences, one
 * comma-joined string per kind. Each record reads the current list, appends the new value and
 * writes back only the tail, so readers get timestamps oldest first.
 */
package com.minevel.aistra.internal.collector

import android.content.Context

private const val PREFS_NAME = "minevel_ds_app_transitions"

private const val KEY_BACKGROUND_TIMESTAMPS = "background_timestamps"

private const val KEY_FOREGROUND_TIMESTAMPS = "foreground_timestamps"

private const val MAX_TRANSITION_ENTRIES = 5

private const val DELIMITER = ","

class AppTransitionCollector(private val context: Context) {

    fun recordBackground(timestampMs: Long) = append(KEY_BACKGROUND_TIMESTAMPS, timestampMs)
    fun recordForeground(timestampMs: Long) = append(KEY_FOREGROUND_TIMESTAMPS, timestampMs)

    val backgroundTimestamps: List<Long> get() = read(KEY_BACKGROUND_TIMESTAMPS)
    val foregroundTimestamps: List<Long> get() = read(KEY_FOREGROUND_TIMESTAMPS)

    private fun append(key: String, timestampMs: Long) {
        // Trims after appending: with 1,2,3,4,5 stored, recording 6 saves 2,3,4,5,6.
        val updated = (read(key) + timestampMs).takeLast(MAX_TRANSITION_ENTRIES)
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(key, updated.joinToString(DELIMITER)).apply()
    }

    /**
     * A missing key yields an empty list, and pieces that don't parse as Long are dropped.
     */
    private fun read(key: String): List<Long> =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(key, null)
            ?.split(DELIMITER)
            ?.mapNotNull { it.toLongOrNull() }
            ?: emptyList()
}
