/*
 * Builds and holds a Device snapshot with the advertising id, Android id, app version, model, OS,
 * brand, network type and operator. setDevice gathers each value and swaps in a new Device under a
 * lock on this object. getAdId starts a background fetch of the advertising id, stores it through
 * PreferencesDataStoreUtils and then patches device.adID, so the snapshot can change after
 * setDevice returns. Because device is volatile, readers such as Tracker see the latest
 * replacement.
 */
package com.dalvovel.net.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import com.dalvovel.net.dto.Device
import com.dalvovel.net.extension.getVersionName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DeviceUtils {
    @Volatile
    var device: Device = Device()
        private set

    /**
     * Returns the advertising id found in preferences at call time while a coroutine fetches a
     * fresh one. The fresh value reaches preferences and device.adID later, so the returned value
     * may predate that fetch.
     */
    fun getAdId(context: Context): String {
        // The fetch runs on Dispatchers.IO because the fallback lookup in AdvertisingIdClientUtils
        // throws on the main thread. Any failure is only logged, and device keeps its previous
        // adID.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adIdInfo = AdvertisingIdClientUtils.getAdvertisingIdInfoCase1(context.applicationContext)
                PreferencesDataStoreUtils.setAdId(context, adIdInfo)
                try {
                    // Locking on DeviceUtils keeps this write from interleaving with setDevice
                    // replacing the whole Device.
                    synchronized(DeviceUtils) {
                        device.adID = PreferencesDataStoreUtils.getAdId(context)
                    }
                    val adId = device.adID
                    Log.i("getAdId", "adId : $adId")
                } catch (e: Exception) {
                    Log.e("getAdId", e.toString())
                }
            } catch (e: Exception) {
                Log.e("getAdId", e.toString())
            }
        }

        val adId: String = PreferencesDataStoreUtils.getAdId(context)
        return if (adId != "") {
            adId
        } else {
            ""
        }
    }

    /**
     * Any exception while reading the Android id yields an empty string.
     */
    fun getDeviceId(context: Context): String {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            ""
        }
    }

    fun setDevice(context: Context) {
        val adId: String = getAdId(context)
        val deviceId: String = getDeviceId(context)
        val version: String = context.getVersionName()
        val model: String = Build.MODEL
        val osVersion: String = Build.VERSION.RELEASE
        val brand: String = Build.MANUFACTURER
        val networkCondition: String = getDeviceNetworkCondition(context)
        val operator: String = getDeviceOperator(context)
        val sdkVersion: Int = Build.VERSION.SDK_INT

        // adID is reread from preferences here instead of taken from the adId local, so a value
        // the background fetch has already stored is picked up.
        synchronized(DeviceUtils) {
            this.device =
                Device(
                    adID = PreferencesDataStoreUtils.getAdId(context),
                    appVersion = version,
                    deviceBrand = brand,
                    deviceID = deviceId,
                    deviceModel = model,
                    networkCond = networkCondition,
                    networkOperator = operator,
                    osVersion = osVersion,
                    SDK_INT = sdkVersion,
                )
        }
    }

    /**
     * Takes the first connected network. Wi-Fi gives "WIFI", and mobile looks up its subtype in
     * networkTypeMap, so NETWORK_TYPE_LTE gives "4G". Any other type, no connection or any
     * exception gives "UNKNOWN".
     */
    fun getDeviceNetworkCondition(context: Context): String {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            val networkInfo: NetworkInfo? = connectivityManager?.allNetworkInfo?.find { it.isConnected }

            if (networkInfo != null) {
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> return "WIFI"
                    ConnectivityManager.TYPE_MOBILE -> return networkTypeMap[networkInfo.subtype] ?: "UNKNOWN"
                    else -> return "UNKNOWN"
                }
            }
        } catch (e: Exception) { }
        return "UNKNOWN"
    }

    /**
     * Any failure, including a missing TelephonyManager that makes the cast throw, yields an empty
     * string.
     */
    fun getDeviceOperator(context: Context): String {
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Maps mobile subtypes to generation labels. Subtypes not listed fall back to "UNKNOWN" in
     * getDeviceNetworkCondition.
     */
    private val networkTypeMap =
        mapOf(
            TelephonyManager.NETWORK_TYPE_IDEN to "2G",
            TelephonyManager.NETWORK_TYPE_CDMA to "2G",
            TelephonyManager.NETWORK_TYPE_EDGE to "2G",
            TelephonyManager.NETWORK_TYPE_GPRS to "2G",
            TelephonyManager.NETWORK_TYPE_UMTS to "3G",
            TelephonyManager.NETWORK_TYPE_EVDO_0 to "3G",
            TelephonyManager.NETWORK_TYPE_EVDO_A to "3G",
            TelephonyManager.NETWORK_TYPE_EVDO_B to "3G",
            TelephonyManager.NETWORK_TYPE_HSDPA to "3G",
            TelephonyManager.NETWORK_TYPE_HSPA to "3G",
            TelephonyManager.NETWORK_TYPE_HSUPA to "3G",
            TelephonyManager.NETWORK_TYPE_EHRPD to "3G",
            TelephonyManager.NETWORK_TYPE_TD_SCDMA to "3G",
            TelephonyManager.NETWORK_TYPE_LTE to "4G",
            TelephonyManager.NETWORK_TYPE_NR to "5G",
        )

    private const val TAG = "DeviceUtils"
}
