/*
 * Caches advertising identifiers in app-private shared preferences and refreshes them on
 * background threads when they are missing or older than a day. The advertising ID path is
 * synchronous: its getter either reads the stored value or starts UpdateAdIdRunnable on a new
 * thread and joins it. The app set ID path is asynchronous and returns null until a later call
 * finds the stored result. Each refresh writes its own timestamp key, which the refresh-due checks
 * compare against the interval. The context is held weakly, so once it is gone a refresh does
 * nothing.
 */
package pelvarix

import android.content.Context
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID

class AdIdRepository(context: Context?) : AdIdProvider() {

    /**
     * preferences stays null when the context is null, and every reader then falls back to its
     * default: refresh due, ID not available, tracking limited.
     */
    init {
        contextRef = WeakReference(context)
        preferences = context?.getSharedPreferences("_vpon_advertisingId", Context.MODE_PRIVATE)
    }

    /**
     * A missing timestamp reads as 0, so a never-checked ID is always due. For example, a check
     * stored 9 hours ago gives 32,400,000 ms, which is below 86,400,000, so it is not due. Without
     * preferences it reports due.
     */
    override fun isAdIdRefreshDue(): Boolean {
        val sp = preferences
        if (sp != null) {
            val lastTimeMark = sp.getLong("_vpon_last_check_time", 0)
            AdLogs.logger.debug(TAG, "getAdidThread.lastTimeMark : $lastTimeMark")
            val now = System.currentTimeMillis()
            return now - lastTimeMark >= AD_ID_REFRESH_INTERVAL
        }
        return true
    }

    override val appScope: String?
        get() {
            val appScope = appScopeFromPrefs
            AdLogs.logger.debug(TAG, "app scope : $appScope")
            return appScope
        }

    /**
     * Same rule as isAdIdRefreshDue, but against the timestamp that the app set ID refresh writes.
     */
    override fun isAppSetIdRefreshDue(): Boolean {
        val sp = preferences
        if (sp != null) {
            val lastTimeMark = sp.getLong("_vpon_app_set_id_last_check_time", 0)
            AdLogs.logger.debug(TAG, "getAdidThread.lastTimeMark : $lastTimeMark")
            val now = System.currentTimeMillis()
            return now - lastTimeMark >= AD_ID_REFRESH_INTERVAL
        }
        return true
    }

    /**
     * A missing key reads as the empty string, so an absent stored ID and an empty one both count
     * as unavailable.
     */
    override fun isAdIdAvailable(): Boolean {
        val sp = preferences
        var result = false
        if (sp != null) {
            val adid = sp.getString("_vpon_advertisingId", "")
            if ("" != adid) result = true
        }
        AdLogs.logger.debug(TAG, if (result) "Ad Id Available" else "Ad Id not Available")

        return result
    }

    override fun isAppSetIdAvailable(): Boolean {
        val sp = preferences
        var result = false
        if (sp != null) {
            val appSetId = sp.getString("_vpon_app_set_id", "")
            if ("" != appSetId) result = true
        }
        if (result) AdLogs.logger.debug(TAG, "App set id Available")
        return result
    }

    override fun isAppScopeAvailable(): Boolean {
        val sp = preferences
        var result = false
        if (sp != null) {
            val appScope = sp.getString("_vpon_app_scope", "")
            if ("" != appScope) result = true
        }
        if (result) AdLogs.logger.debug(TAG, "App scope Available")
        return result
    }

    /**
     * Returns at once, and the stored values appear only after the background request succeeds.
     */
    override fun updateAppScopeAndSetId() {
        AdLogs.logger.debug(TAG, "updateAppScopeAndSetId invoked!!")
        val getAppScopeAndSetIdThread = Thread(UpdateAppScopeAndSetIdRunnable())
        getAppScopeAndSetIdThread.start()
    }

    /**
     * Blocks the caller until the lookup thread ends. It returns the ID that thread fetched, or
     * null if the lookup failed, was skipped or the wait was interrupted. A fresh thread is needed
     * because the runnable refuses to run on the main looper.
     */
    override fun updateGoogleAdId(): String? {
        AdLogs.logger.debug(TAG, "updateGoogleAdId invoked!!")
        val r = UpdateAdIdRunnable()
        val getAdidThread = Thread(r)
        getAdidThread.start()
        try {
            getAdidThread.join()
        } catch (e: InterruptedException) {
            return null
        }
        return r.adId
    }

    override val appSetId: String?
        get() {
            // Gates on the app scope key and the app set timestamp. When either needs work it
            // starts an async refresh and returns null for this call.
            if (!isAppScopeAvailable() || isAppSetIdRefreshDue()) {
                updateAppScopeAndSetId()
                return null
            }
            val appSetId = appSetIdFromPrefs
            AdLogs.logger.debug(TAG, "app set id : $appSetId")
            return appSetId
        }

    /**
     * The ID has the form "v1_<random UUID>.<current millis>" and is stored once, so later calls
     * return the same value. Without preferences nothing is stored, and each call makes a new ID.
     */
    override fun getOrCreateCtid(): String {
        val ctid = preferences?.getString("_vpon_ctid", null)
        return if (ctid != null) {
            ctid
        } else {
            val mUUID = UUID.randomUUID()
            val timeMs = System.currentTimeMillis()
            val newId = "v1_$mUUID.$timeMs"
            val editor = preferences?.edit()
            editor?.putString("_vpon_ctid", newId)?.apply()
            newId
        }
    }

    override val adIdInfo: VponAdInfo
        get() = VponAdInfo(gooleAdId, isLimitAdTracking)

    val gooleAdId: String
        get() {
            // Uses the stored ID only when it is present and younger than the interval; otherwise
            // it refreshes synchronously. A null result becomes the empty string.
            val gaid = if (isAdIdAvailable() && !isAdIdRefreshDue()) adIdFromPrefs else updateGoogleAdId()
            AdLogs.logger.debug(TAG, "google ad id : ${gaid ?: ""}")
            return gaid ?: ""
        }

    val adIdFromPrefs: String?
        get() {
            AdLogs.logger.debug(TAG, "getAdIdFromSP invoked!!")

            val sp = preferences ?: return null
            // Returns "" rather than null when the key is absent.
            val result =  sp.getString("_vpon_advertisingId", "")
            return result
        }

    private val appScopeFromPrefs: String?
        get() {
            AdLogs.logger.debug(TAG, "getAppScopeFromSP invoked!!")

            val sp = preferences ?: return null
            return sp.getString("_vpon_app_scope", null)
        }

    private val appSetIdFromPrefs: String?
        get() {
            AdLogs.logger.debug(TAG, "getAppSetIdFromSP invoked!!")

            val sp = preferences ?: return null
            return sp.getString("_vpon_app_set_id", null)
        }

    val isLimitAdTracking: Boolean
        get() {
            val sp = preferences
            // Defaults to true both without preferences and before any successful refresh has
            // stored a flag.
            return sp?.getBoolean("_vpon_limit_ad_tracking", true) ?: true
        }

    /**
     * updateGoogleAdId reads adId only after joining the thread that ran this runnable, so the
     * value seen is the final one from run.
     */
    inner class UpdateAdIdRunnable : Runnable {
        private val TAG = "UpdateAdIdRunnable"
        @Volatile
        var adId: String? = null
            private set
        override fun run() {
            AdLogs.logger.debug(TAG, "updateAdIdThread invoked!!")
            AdLogs.logger.debug(TAG, "getAdidThread.sp is null ? " + (preferences == null))
            AdLogs.logger.debug(TAG, "getAdidThread:enter update AdInfo process...")
            // The lookup is skipped when the context is gone or when this runs on the main thread,
            // where the blocking Play services call must not run. adId then stays null.
            if (contextRef != null && contextRef?.get() != null && Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contextRef!!.get()!!)
                    adId = adInfo.id
                    AdLogs.logger.debug(TAG, ">>>> getAdidThread.adid : $adId")
                    val isLimitTracking = adInfo.isLimitAdTrackingEnabled
                    AdLogs.logger.debug(TAG, ">>>> getAdidThread.isLimitTracking ? $isLimitTracking")
                    // The ID, limit flag and timestamp are written in one edit, so the refresh-due
                    // check only advances when an ID was actually stored. A failure leaves the old
                    // timestamp, so the next read retries.
                    if (preferences != null && adId != null) {
                        preferences!!.edit()
                            .putString("_vpon_advertisingId", adId)
                            .putBoolean("_vpon_limit_ad_tracking", isLimitTracking)
                            .putLong("_vpon_last_check_time", System.currentTimeMillis())
                            .apply()
                        AdLogs.logger.debug(TAG, "UpdateAdIdRunnable done")
                    } else {
                        AdLogs.logger.debug(TAG, "UpdateAdIdRunnable fail")
                        AdLogs.logger.debug(TAG, "SP == null :" + (preferences == null) + " adId ==" + (adId == null))
                    }
                } catch (e: IOException) {
                    AdLogs.logger.error(TAG, e.toString())
                } catch (e: GooglePlayServicesNotAvailableException) {
                    AdLogs.logger.error(TAG, e.toString())
                } catch (e: GooglePlayServicesRepairableException) {
                    AdLogs.logger.error(TAG, e.toString())
                } catch (e: IllegalStateException) {
                    AdLogs.logger.error(TAG, e.toString())
                }
            }
        }
    }

    /**
     * Unlike the ad ID runnable, nothing waits on this one, and the request result arrives in a
     * success listener after run has returned.
     */
    private inner class UpdateAppScopeAndSetIdRunnable : Runnable {
        private val TAG = "UpdateAppScopeAndSetIdRunnable"
        @Volatile
        private var appScope: String? = null

        @Volatile
        private var appSetId: String? = null
        override fun run() {
            AdLogs.logger.debug(TAG, "UpdateAppScopeAndSetIdRunnable invoked!!")
            AdLogs.logger.debug(TAG, "getAppSetIdThread.sp is null ? " + (preferences == null))
            AdLogs.logger.debug(TAG, "getAppSetIdThread:enter update id process...")
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    val reference = contextRef
                    if (reference != null) {
                        val context = reference.get()
                        if (context != null) {
                            // The listener fires only on success. Scope, ID and their timestamp
                            // are stored together, so isAppScopeAvailable and isAppSetIdRefreshDue
                            // change at the same moment.
                            AppSet.getClient(context).appSetIdInfo.addOnSuccessListener { info: AppSetIdInfo ->
                                appScope = info.scope.toString()
                                appSetId = info.id
                                if (preferences != null && appScope != null && appSetId != null) {
                                    preferences!!.edit()
                                        .putString("_vpon_app_scope", appScope)
                                        .putString("_vpon_app_set_id", appSetId)
                                        .putLong(
                                            "_vpon_app_set_id_last_check_time",
                                            System.currentTimeMillis()
                                        )
                                        .apply()
                                    AdLogs.logger.debug(TAG, "UpdateAppScopeAndSetIdRunnable done")
                                } else {
                                    AdLogs.logger.debug(TAG, "UpdateAppScopeAndSetIdRunnable fail")
                                    AdLogs.logger.debug(TAG, "SP == null :" + (preferences == null) + " appSetId ==" + (appSetId == null))
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    companion object {
        private const val TAG = "AdIdRepository"
        /**
         * 86,400,000 ms is 24 hours, the maximum age before a stored ID is refreshed.
         */
        private const val AD_ID_REFRESH_INTERVAL = 86400000L
    }
}
