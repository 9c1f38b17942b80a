/*
 * Gathers device, app, display, battery, network, usage and ad-event signals from a set of
 * collectors into one SignalData, serializes it to JSON and can encrypt that JSON. One
 * process-wide SignalManager is built from the Application. Its construction starts the
 * asynchronous ID and user-agent fetches, starts network monitoring and registers lifecycle
 * callbacks, so usage and transition data build up before any request. Each getSignals call
 * refreshes a stale advertising ID, reads the current values from every collector and serializes
 * them. getEncodedSignals wraps that result in encryption, and recordAdEvent feeds the impression
 * history that later collections include.
 */
package com.minevel.aistra.internal

import android.app.Application
import android.content.Context
import android.os.SystemClock
import com.minevel.aistra.api.AdEvent
import com.minevel.aistra.api.AdEventMeta
import com.minevel.aistra.internal.collector.AdvertisingIdCollector
import com.minevel.aistra.internal.collector.AppInfoCollector
import com.minevel.aistra.internal.collector.AppSetIdCollector
import com.minevel.aistra.internal.collector.AppTransitionCollector
import com.minevel.aistra.internal.collector.AppUsageCollector
import com.minevel.aistra.internal.collector.BatteryCollector
import com.minevel.aistra.internal.collector.BootEventCollector
import com.minevel.aistra.internal.collector.DeviceInfoCollector
import com.minevel.aistra.internal.collector.DisplayCollector
import com.minevel.aistra.internal.collector.LocationCollector
import com.minevel.aistra.internal.collector.MemoryStorageCollector
import com.minevel.aistra.internal.collector.NetworkCollector
import com.minevel.aistra.internal.collector.UserAgentCollector
import com.minevel.aistra.internal.crypto.SignalEncryptor
import com.minevel.aistra.internal.emulator.EmulatorDetector
import com.minevel.aistra.internal.lifecycle.AppLifecycleTracker
import com.minevel.aistra.internal.model.SignalData
import com.minevel.aistra.internal.security.RootDetector
import com.minevel.aistra.internal.serializer.SignalSerializer
import com.minevel.aistra.internal.tracker.ImpressionHistoryTracker
import com.minevel.aistra.internal.util.Logger

/**
 * Singleton entry point that assembles all collectors, serializes signals to JSON,
 * and encrypts them into an encoded string.
 */
class SignalManager private constructor(application: Application) {

    companion object {
        private const val TAG = "SignalManager"

        @Volatile
        private var instance: SignalManager? = null

        /**
         * Double-checked locking: once the instance exists, the first read skips the lock. The
         * second check inside synchronized stops two threads that both saw null from building two
         * managers. After the first call, the application argument is ignored.
         */
        fun getInstance(application: Application): SignalManager {
            return instance ?: synchronized(this) {
                instance ?: SignalManager(application).also { instance = it }
            }
        }

        /** Returns the singleton instance, or null if not yet initialized. */
        fun getInstance(): SignalManager? = instance
    }

    /**
     * The application context is what every collector and RootDetector receive, so the singleton
     * never holds an Activity.
     */
    private val appContext: Context = application.applicationContext

    private val appInfoCollector = AppInfoCollector(appContext)
    private val appTransitionCollector = AppTransitionCollector(appContext)
    private val appUsageCollector = AppUsageCollector(appContext)
    /**
     * The onForeground lambda reads advertisingIdCollector and networkCollector, which are
     * declared below. This works only because the lambda runs after init registers the tracker,
     * when all properties are assigned. Invoking it during construction would find those fields
     * still null.
     */
    private val lifecycleTracker = AppLifecycleTracker(
        transitionCollector = appTransitionCollector,
        onForeground = {
            // Refresh a stale AdId and re-check the network
            advertisingIdCollector.refreshIfStale()
            networkCollector.refreshIfNetworkChanged()
        },
        usageCollector = appUsageCollector
    )
    /**
     * Declared after lifecycleTracker but used from its foreground callback, so it must stay
     * initialized before the registration in init.
     */
    private val advertisingIdCollector = AdvertisingIdCollector(appContext)
    private val appSetIdCollector = AppSetIdCollector(appContext)
    private val deviceInfoCollector = DeviceInfoCollector(appContext)
    private val batteryCollector = BatteryCollector(appContext)
    private val memoryStorageCollector = MemoryStorageCollector(appContext)
    private val displayCollector = DisplayCollector(appContext)
    private val networkCollector = NetworkCollector(appContext)
    private val locationCollector = LocationCollector(appContext)
    private val userAgentCollector = UserAgentCollector(appContext)
    private val bootEventCollector = BootEventCollector(appContext)

    /**
     * Because the manager is a singleton, these instances are shared by every caller, and all
     * recorded ad events go into one impression history.
     */
    private val encryptor = SignalEncryptor()
    private val serializer = SignalSerializer()
    private val impressionHistoryTracker = ImpressionHistoryTracker()

    /**
     * Property initializers run in declaration order before this block, so every collector and the
     * tracker exist before callbacks are registered and fetches start.
     */
    init {
        // Until this registration, the tracker receives no activity events, so its usage and
        // transition data only cover time after the first getInstance call.
        application.registerActivityLifecycleCallbacks(lifecycleTracker)
        advertisingIdCollector.fetchAsync()
        appSetIdCollector.fetchAsync()
        userAgentCollector.fetchAsync()
        networkCollector.start()
    }

    /**
     * Collects all signals and compiles them into an unencrypted SignalData object.
     */
    private fun collectSignals(): SignalData {
        val location = locationCollector.getLocation()
        // Memory and storage are each read once, so total and available come from the same
        // reading. A null reading leaves both of its fields null in SignalData.
        val memoryInfo = memoryStorageCollector.memory
        val storageInfo = memoryStorageCollector.storage

        // One snapshot supplies all usage and foreground/background fields, so they describe the
        // same moment rather than values read at different times.
        val snapshot = lifecycleTracker.snapshot()

        val bundle = appInfoCollector.getBundle()
        val versionName = appInfoCollector.getVersionName()
        val adId = advertisingIdCollector.adId
        val isLimitAdTracking = advertisingIdCollector.limitAdTracking
        val appSetId = appSetIdCollector.appSetId
        val deviceModel = deviceInfoCollector.deviceModel
        val manufacturer = deviceInfoCollector.manufacturer
        val osVersion = deviceInfoCollector.osVersion
        val sdkInt = deviceInfoCollector.sdkInt
        val locale = deviceInfoCollector.locale
        val osInstallTimeMs = deviceInfoCollector.getOsInstallTimeMs()
        val languageIso = deviceInfoCollector.languageIso
        val languageBcp47 = deviceInfoCollector.languageBcp47
        val inputLanguages = deviceInfoCollector.getInputLanguages()
        val utcOffsetMinutes = deviceInfoCollector.getUtcOffsetMinutes()
        val deviceType = deviceInfoCollector.getDeviceType()
        val userAgent = userAgentCollector.getUserAgent()

        // Emulator and root checks run on every collection and are not cached here, so each
        // getSignals call pays their cost.
        val isEmulator = EmulatorDetector.isEmulator()
        val isRooted = RootDetector.isRooted(appContext)

        val screenWidth = displayCollector.screenWidth
        val screenHeight = displayCollector.screenHeight
        val screenPxRatio = displayCollector.screenPxRatio
        val screenPpi = displayCollector.screenPpi
        val screenBrightness = displayCollector.screenBrightness
        val fontScale = displayCollector.fontScale
        val isDarkMode = displayCollector.isDarkMode()
        val orientation = displayCollector.getOrientation()
        val mediaVolumeRatio = displayCollector.mediaVolumeRatio

        val batteryLevel = batteryCollector.getBatteryLevel()
        val isCharging = batteryCollector.isCharging()
        val isBatterySaver = batteryCollector.isBatterySaver()

        val totalMemoryBytes = memoryInfo?.totalBytes
        val availableMemoryBytes = memoryInfo?.availableBytes
        val totalStorageBytes = storageInfo?.totalBytes
        val availableStorageBytes = storageInfo?.availableBytes

        // The network values are read from networkCollector, which init started and the foreground
        // callback refreshes when the network changes.
        val connectionType = networkCollector.getConnectionType()
        val ipv6 = networkCollector.getIpv6()
        val latencyMs = networkCollector.getLatencyMs()
        val carrierName = networkCollector.getCarrierName()
        val carrierCountry = networkCollector.getCarrierCountry()
        val mccMnc = networkCollector.getMccMnc()

        // uptimeMs uses elapsedRealtime, which counts milliseconds since boot and includes deep
        // sleep, while collectedAtMs is wall-clock epoch time. Don't compare the two
        // directly.
        return SignalData(
            appBundle = bundle,
            appVersion = versionName,
            aaid = adId,
            limitAdTracking = isLimitAdTracking,
            appSetId = appSetId,
            deviceModel = deviceModel,
            manufacturer = manufacturer,
            osVersion = osVersion,
            sdkInt = sdkInt,
            locale = locale,
            osInstallTimeMs = osInstallTimeMs,
            language = languageIso,
            languageBcp47 = languageBcp47,
            inputLanguages = inputLanguages,
            utcOffsetMinutes = utcOffsetMinutes,
            deviceType = deviceType,
            userAgent = userAgent,
            isEmulator = isEmulator,
            isRooted = isRooted,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            screenPxRatio = screenPxRatio,
            screenPpi = screenPpi,
            screenBrightness = screenBrightness,
            fontScale = fontScale,
            isDarkMode = isDarkMode,
            orientation = orientation,
            outputVolume = mediaVolumeRatio,
            batteryLevel = batteryLevel,
            isCharging = isCharging,
            isBatterySaver = isBatterySaver,
            totalRamBytes = totalMemoryBytes,
            availableRamBytes = availableMemoryBytes,
            totalStorageBytes = totalStorageBytes,
            availableStorageBytes = availableStorageBytes,
            connectionType = connectionType,
            ipv6 = ipv6,
            networkLatencyMs = latencyMs,
            carrierName = carrierName,
            carrierCountry = carrierCountry,
            mccMnc = mccMnc,
            latitude = location?.latitude,
            longitude = location?.longitude,
            uptimeMs = SystemClock.elapsedRealtime(),
            appInitTimeMs = lifecycleTracker.appInitTimeMs,
            appUsageTodayMs = snapshot.appUsageTodayMs,
            foregroundTimeMs = snapshot.foregroundTimeMs,
            backgroundTimeMs = snapshot.backgroundTimeMs,
            lastForegroundTimesMs = snapshot.lastForegroundTimesMs,
            lastBackgroundTimesMs = snapshot.lastBackgroundTimesMs,
            collectedAtMs = System.currentTimeMillis(),
            bootTimestampsMs = bootEventCollector.getBootTimestamps(),
            impressionHistory = impressionHistoryTracker.snapshot()
        )
    }

    /**
     * Returns the encrypted signal data, or an empty string if collection failed.
     */
    fun getEncodedSignals(): String {
        // getSignals turns every failure into an empty string. This check keeps a failed
        // collection from being encrypted and returns the empty result unchanged.
        val signalsJson = getSignals()
        if (signalsJson.isEmpty()) return ""
        return encryptor.encrypt(signalsJson)
    }

    /**
     * Returns the unencrypted signal data as a JSON string.
     */
    fun getSignals(): String {
        // Catching Throwable also catches Errors, so no failure in a collector, detector or the
        // serializer reaches the caller. Only the message is logged, and the result is an empty
        // string.
        return try {
            // This refresh runs on every request, not only on foreground transitions, so a stale
            // advertising ID is retried even if the app has not returned to the foreground.
            advertisingIdCollector.refreshIfStale()
            // Collection runs on the calling thread and reads every collector in sequence, so the
            // call's cost grows with the slowest collector.
            val signalData = collectSignals()
            serializer.toJson(signalData)
        } catch (e: Throwable) {
            Logger.e(TAG, "getSignals failed: ${e.message}")
            ""
        }
    }

    /**
     * Records an ad event into the impression history.
     */
    fun recordAdEvent(event: AdEvent, bidObjId: String, meta: AdEventMeta) {
        // The recorded event appears in impressionHistory the next time collectSignals takes the
        // tracker's snapshot. Events recorded before that point are not in any earlier result.
        impressionHistoryTracker.record(event, bidObjId, meta)
    }
}
