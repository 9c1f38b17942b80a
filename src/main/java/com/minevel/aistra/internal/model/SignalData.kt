package com.minevel.aistra.internal.model

/**
 * A single snapshot of all collected device and app signals.
 */
data class SignalData(
    // App
    val appBundle: String,
    val appVersion: String,
    // Identity
    val aaid: String?,
    val limitAdTracking: Boolean,
    val appSetId: String?,
    // Device
    val deviceModel: String,
    val manufacturer: String,
    val osVersion: String,
    val sdkInt: Int,
    val locale: String,
    val osInstallTimeMs: Long,
    val language: String,
    val languageBcp47: String,
    val inputLanguages: List<String>,
    val utcOffsetMinutes: Int,
    val deviceType: Int,
    val userAgent: String?,
    val isEmulator: Boolean?,
    val isRooted: Boolean,
    // Display
    val screenWidth: Int,
    val screenHeight: Int,
    val screenPxRatio: Float,
    val screenPpi: Int,
    val screenBrightness: Float,
    val fontScale: Float,
    val isDarkMode: Boolean,
    val orientation: String,
    val outputVolume: Float?,
    // Battery
    val batteryLevel: Int,
    val isCharging: Boolean,
    val isBatterySaver: Boolean,
    // Memory & Storage
    val totalRamBytes: Long?,
    val availableRamBytes: Long?,
    val totalStorageBytes: Long?,
    val availableStorageBytes: Long?,
    // Network
    val connectionType: Int,
    val ipv6: String?,
    /** Network latency in ms; null if not measured */
    val networkLatencyMs: Long?,
    // Carrier
    val carrierName: String?,
    val carrierCountry: String?,
    val mccMnc: String?,
    // Geo
    val latitude: Double?,
    val longitude: Double?,
    // Timing
    val uptimeMs: Long,
    val appInitTimeMs: Long,
    val appUsageTodayMs: Long,
    val foregroundTimeMs: Long,
    val backgroundTimeMs: Long,
    val lastForegroundTimesMs: List<Long>,
    val lastBackgroundTimesMs: List<Long>,
    val collectedAtMs: Long,
    // Timestamps of past device boots
    val bootTimestampsMs: List<Long>,
    // Per-ad impression history
    val impressionHistory: List<ImpressionEntry> = emptyList()
)
