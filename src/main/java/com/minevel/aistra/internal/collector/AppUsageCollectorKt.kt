package com.minevel.aistra.internal.collector

private const val PREFS_NAME = "minevel_ds_app_usage"

private const val KEY_USAGE_EPOCH_DAY = "usage_epoch_day"

private const val KEY_USAGE_TOTAL_MS = "usage_total_ms"

/**
 * Sentinel for no stored day. MS_PER_DAY equals 86_400_000.
 */
private const val NO_DATE = Long.MIN_VALUE

private const val MS_PER_DAY = 24L * 60 * 60 * 1000
