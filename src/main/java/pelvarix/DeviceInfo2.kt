/*
 * Gathers device, app and ad-identifier details through one process-wide instance from
 * getOrCreate. The Context is held only weakly by the base class, so each getter first
 * dereferences contextRef and falls back to an empty, zero or default value when it is gone.
 * System services are looked up once in init, and the app identifier is built then from the
 * package name and version code; later getters return those cached values. Advertising, app-set
 * and vendor identifiers come from an AdIdRepository controller, which initController and refresh
 * ask to reload only when a value is missing or due.
 */
package pelvarix

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.net.InetAddress
import java.net.NetworkInterface
import java.nio.ByteOrder
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt

class DeviceInfo2(context: Context?) : AppContextProvider(WeakReference(context)) {
    /**
     * Built from the context present at construction; a null context is passed through as null.
     */
    private var controller: MeasurementController = AdIdRepository(contextRef.get())
    private var packageName: String? = null
    private var appIdentifier: String? = null
    private var windowManager: WindowManager? = null
    private var wifiManager: WifiManager? = null
    private var telephonyManager: TelephonyManager? = null
    // By default, state is set to 0.
    private var state = 0

    init {
        // Each as? cast leaves the field null when the service is unavailable, and the methods
        // below check for that null.
        windowManager = contextRef.get()?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        wifiManager = contextRef.get()?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        telephonyManager = contextRef.get()?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Runs after the base constructor has set contextRef, which getAppVersionCode reads.
        initAppIdentifier()
    }

    companion object {
        @Volatile
        private lateinit var singletonInstance: DeviceInfo2

        /**
         * Locked on the companion object. The first caller's context wins for the life of the
         * process, even if it was null; contexts passed later are ignored.
         */
        fun getOrCreate(context: Context?): DeviceInfo2 {
            synchronized(this) {
                if (!::singletonInstance.isInitialized) {
                    singletonInstance = DeviceInfo2(context)
                }
                return singletonInstance
            }
        }
    }

    /**
     * Returns the advertising identifier.
     */
    fun getAdId(): String = controller.getAdIdInfo().getAdId()

    fun getAndroidId(): String? {
        // Returns "" when the context is gone, but Settings may still return null.
        val context = contextRef.get() ?: return ""
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getOaid(): String? = controller.getAppScope()

    fun getGaid(): String? = controller.getAppSetId()

    /**
     * Returns the versionCode or longVersionCode(api >= 28) from the package manager.
     * Returns 0 if package is not found.
     */
    fun getAppVersionCode(): Int {
        return contextRef.get()?.let { context ->
            context.packageName?.let { packageName ->
                try {
                    val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // toInt keeps only the low 32 bits of longVersionCode, dropping any
                        // major-version part.
                        packageInfo.longVersionCode.toInt()
                    } else
                        @Suppress("DEPRECATION")
                        packageInfo.versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    0
                }
            } ?: 0
        } ?: 0
    }

    fun getVendorId(): String {
        return controller.getOrCreateCtid()
    }

    /**
     * Returns IMEI or MEID or DeviceId.
     * If the permission fails or telephony manager is not found, returns "".
     */
    @SuppressLint("HardwareIds, SoonBlockedPrivateApi")
    fun getDeviceIdentifier(): String? {
        // On API 29 and above this always falls through to "". Below 26 deviceId is used; on 26 to
        // 28 a GSM phone gives its IMEI, a CDMA phone its MEID, and any other phone type gives "".
        if (getDeviceInfo().hasPhoneStatePermission()) {
            telephonyManager?.let { manager ->
                val phoneType = manager.phoneType
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        @Suppress("DEPRECATION")
                        return manager.deviceId // requires READ_PHONE_STATE in pre-O
                    } else if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
                        return manager.imei // requires READ_PRIVILEGED_PHONE_STATE (no public access) or READ_PHONE_STATE (since Build.VERSION_CODES.O)
                    } else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                        return manager.meid // requires READ_PRIVILEGED_PHONE_STATE (no public access) or READ_PHONE_STATE (since Build.VERSION_CODES.O)
                    }
                }
            }
        }

        return ""
    }

    /**
     * Returns the device orientation.
     * Returns Configuration.ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE, or ORIENTATION_UNDEFINED.
     * If context is unknown, returns 0.
     */
    fun getOrientation(): Int {
        // 0 is Configuration.ORIENTATION_UNDEFINED, so a lost context reads as undefined.
        return contextRef.get()?.resources?.configuration?.orientation ?: 0
    }

    private fun initAppIdentifier() {
        packageName = contextRef.get()?.packageName
        val versionCode = getAppVersionCode()
        // Version 282 with package com.x gives "282.android.com.x". With no context the result is
        // "0.android.null".
        appIdentifier = "$versionCode.android.$packageName"
    }

    /**
     * Returns the device screen size in DisplayMetrics.
     * On API 34+ the current window metrics are used.
     * On API 30-33 the default display is resolved through DisplayManager.
     */
    fun getDisplayMetrics(): DisplayMetrics {
        return contextRef.get()?.let { context ->
            windowManager?.let { wm ->

                val displayMetrics = DisplayMetrics()

                // On API 34 and above only the current window's bounds and density are filled in,
                // and the other metric fields keep their defaults. If the context or window
                // manager is missing, the caller gets a new all-zero DisplayMetrics.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val windowMetrics = wm.getCurrentWindowMetrics()
                    displayMetrics.widthPixels = windowMetrics.getBounds().width()
                    displayMetrics.heightPixels = windowMetrics.getBounds().height()
                    displayMetrics.density = windowMetrics.getDensity()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
                    val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
                    // If no default display is returned, the metrics stay zero.
                    display?.getMetrics(displayMetrics)
                } else {
                    @Suppress("DEPRECATION")
                    wm.defaultDisplay.getMetrics(displayMetrics)
                }

                displayMetrics
            }
        } ?: DisplayMetrics()
    }

    fun getLocale(): String = Locale.getDefault().toString()

    fun getMacAddress(): String? {
        if (getDeviceInfo().hasWifiStatePermission() && getDeviceInfo().hasLocationPermission()) {
            wifiManager?.let { manager ->
                if (AppInfo.getInstance(contextRef.get()).getNetworkType() == 0) {
                    return try {
                        var ipAddress = manager.connectionInfo.ipAddress
                        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
                            ipAddress =
                                Integer.reverseBytes(ipAddress)
                        }

                        val ipByteArray: ByteArray =
                            BigInteger.valueOf(ipAddress.toLong()).toByteArray()
                        val iAddr: InetAddress = InetAddress.getByAddress(ipByteArray)
                        // Index 1 is the MAC string. If no interface matched, the list is empty
                        // and the IndexOutOfBounds is caught as "".
                        getInterfaceInfo(iAddr)[1]
                    } catch (e: Exception) {
                        return ""
                    }
                }
            }
        }
        return ""
    }

    fun getFormattedMac(): String {
        val mac = getMacAddress()
        AdLogs.logger.log("VponDevice", "mac : $mac")
        // For example, "a4:5e:60:0b:1c:2d" becomes "A45E600B1C2D". A null MAC gives "".
        return mac?.replace(":", "")?.uppercase(Locale.getDefault()) ?: ""
    }

    /**
     * Android SDK version. For example. 27 if Android OS is 8.1.x.
     */
    fun getSdkVersion(): Int =  Build.VERSION.SDK_INT

    fun getState(): String {
        // Nothing in this class assigns state after its initial 0, so this returns "0".
        return state.toString()
    }

    fun getPackageName2(): String? {
        return packageName
    }

    /**
     * Returns the device screen size in DisplayMetrics by point(dp).
     */
    fun getScreenSize(): Point {
        val metrics = getDisplayMetrics()
        // Guards the division: a zero density would give NaN for a zero width, and roundToInt
        // throws on NaN. For example, 1080x2400 px at density 2.75 gives 393x873 dp.
        if (metrics.density == 0f) return Point()
        return Point().also {
            it.x = (metrics.widthPixels / metrics.density).roundToInt()
            it.y = (metrics.heightPixels / metrics.density).roundToInt()
        }
    }

    /**
     * The combination of applications version code and package.
     * For example. 282.android.pelvarix.pelvarix.publisher.
     */
    fun getAppIdentifier(): String? {
        return appIdentifier
    }

    fun isTrackingEnabled(): Boolean {
        // Returns the controller's limit-ad-tracking flag when an ad ID is available, and true
        // otherwise.
        if (controller.isAdIdAvailable()) {
            return controller.getAdIdInfo().isLimitAdTracking()
        }
        return true
    }

    fun refresh() {
        // Reloads only when the app scope or app-set ID is missing, or the set ID refresh is due.
        if (controller.isAppScopeAvailable() && controller.isAppSetIdAvailable() && !controller.isAppSetIdRefreshDue()) {
            return       // No need to obtain restricted parameters.
        }
        controller.updateAppScopeAndSetId()
    }

    fun initController() {
        // The ad ID is fetched again only when it is missing or its refresh is due.
        if (controller.isAdIdAvailable() && !controller.isAdIdRefreshDue()) {
            return // No need to obtain restricted parameters.
        }

        controller.updateGoogleAdId()
    }

    fun getNonBlockedApps(mAppDetectionBlocks: List<String>?): List<String> {
        val appList: MutableList<String> = mutableListOf()
        val packageManager = contextRef.get()?.packageManager ?: return arrayListOf()
        val packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        for (packageInfo in packages) {
            // Only packages with a launcher intent are counted. A null block list blocks nothing.
            if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                if (!isBlockedPackage(packageInfo.packageName, mAppDetectionBlocks)) {
                    appList.add(packageInfo.packageName)
                }
            }
        }

        return appList
    }

    private fun isBlockedPackage(packageName: String, urlBlockList: List<String>?): Boolean {
        urlBlockList?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                // This is a substring match: the entry "game" blocks "com.foo.games", and an empty
                // entry blocks every package.
                if (packageName.contains(iterator.next())) {
                    return true
                }
            }
        }
        return false

    }

    private fun getInterfaceInfo(inputAddr: InetAddress): ArrayList<String>  {
        val interfaceInfoList: ArrayList<String> = arrayListOf()
        try {
            for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (inetAddress in Collections.list(networkInterface.inetAddresses)) {
                    if (inetAddress == inputAddr) {
                        // Interfaces without a hardware address, such as loopback, are skipped for
                        // this address.
                        val address = networkInterface.hardwareAddress ?: continue
                        val builder = StringBuilder()
                        address.forEach {
                            val byteValue = it.toInt() and 0xff
                            // byteValue / 10 == 0 means the value is below 10. Values 10 to 15
                            // still print as one hex digit, for example 0x0b prints "b"; the
                            // length check below repairs that case.
                            if (byteValue / 10 == 0) {
                                builder.append("0")
                                    .append(Integer.toHexString(byteValue))
                                    .append(":")
                            } else {
                                builder.append(Integer.toHexString(byteValue))
                                    .append(":")
                            }
                        }

                        if (builder.isNotEmpty()) {
                            // Removes the trailing colon left by the loop.
                            builder.deleteCharAt(builder.length - 1)
                        }

                        interfaceInfoList.add(networkInterface.displayName)
                        // Six two-digit groups make 17 characters. Any shorter result, such as
                        // "a4:5e:60:b:1c:2d", goes through formatMac and becomes
                        // "a4:5e:60:0b:1c:2d".
                        interfaceInfoList.add(
                            if (builder.toString().length == 17) builder.toString()
                            else formatMac(builder.toString())
                        )
                        // Leaves only this interface's address loop; the outer loop goes on, but
                        // callers read index 1, which is the first match.
                        break
                    }
                }
            }
        } catch (_: Exception) {
        }

        // Any exception during enumeration is swallowed, and whatever was collected so far is
        // returned.
        return interfaceInfoList
    }

    private fun formatMac(mac: String): String {
        val splitMac = mutableListOf<String>()
        // dropLastWhile removes trailing empty groups. An empty input splits to [""], which is
        // dropped, and the join returns "".
        if (mac.split(":".toRegex()).dropLastWhile { it.isEmpty() }.isNotEmpty()) {
            val macStr =
                mac.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            if (macStr.isNotEmpty()) {
                macStr.forEach {
                    if (it.length == 1) {
                        splitMac.add("0$it")
                    } else {
                        splitMac.add(it)
                    }
                }
            }
        }

        return TextUtils.join(":", splitMac)
    }
}
