/*
 * Reports which Android permissions the app holds, checked through the package manager for the
 * app's own package. Storage and location results are bit flags combined with or, and the other
 * checks return a single Boolean. A weak reference holds the context, so once it is collected
 * every check reports not granted.
 */
package pelvarix

import android.content.Context
import android.content.pm.PackageManager
import java.lang.ref.WeakReference

class PermissionChecker(context: Context?) {
    private val contextRef = WeakReference(context)

    companion object {
        // Each flag is a separate bit. READ and WRITE both granted give 0x3, and neither gives
        // NONE. The LOCATION_ constants follow the same scheme.
        const val EXTERNAL_STORAGE_NONE = 0x00000000
        const val EXTERNAL_STORAGE_READ = 0x00000001
        const val EXTERNAL_STORAGE_WRITE = 0x00000002

        const val LOCATION_NONE = 0x00000000
        const val LOCATION_COARSE = 0x00000001
        const val LOCATION_FINE = 0x00000002

    }

    fun getStorageAccessLevel(): Int {
        var level: Int = EXTERNAL_STORAGE_NONE

        if (isPermissionGranted(true, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            level = level or EXTERNAL_STORAGE_READ
        }
        if (isPermissionGranted(true, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            level = level or EXTERNAL_STORAGE_WRITE
        }

        return level
    }

    fun getLocationAccessLevel(): Int {
        var level: Int = LOCATION_NONE

        if (isPermissionGranted(true, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            level = level or LOCATION_COARSE
        }
        if (isPermissionGranted(true, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            level = level or LOCATION_FINE
        }

        return level
    }

    fun canChangeWifiState(): Boolean {
        // Each single-permission check passes needAllPermission true, so the result is just
        // whether that one permission is granted.
        return isPermissionGranted(true, android.Manifest.permission.CHANGE_WIFI_STATE)
    }

    fun hasNetworkState(): Boolean {
        return isPermissionGranted(true, android.Manifest.permission.ACCESS_NETWORK_STATE)
    }

    fun hasBasicPhoneState(): Boolean {
        return isPermissionGranted(true, android.Manifest.permission.READ_BASIC_PHONE_STATE)
    }

    fun hasPhoneState(): Boolean {
        return isPermissionGranted(true, android.Manifest.permission.READ_PHONE_STATE)
    }

    fun hasWifiState(): Boolean {
        return isPermissionGranted(true, android.Manifest.permission.ACCESS_WIFI_STATE)
    }

    /**
     * With needAllPermission true, every listed permission must be granted; with false, one is
     * enough. Any exception, or a missing package manager or package name, yields false.
     */
    private fun isPermissionGranted(needAllPermission: Boolean, vararg permissions: String): Boolean {
        try {
            val packageManager = contextRef.get()?.packageManager ?: return false
            val packageName = contextRef.get()?.packageName ?: return false
            var grantedCounts = 0

            permissions.forEach {
                // checkPermission is called once for the log and again for the test.
                info("PermissionHelper", "packageManager.checkPermission($it, $packageName) : ${packageManager.checkPermission(it, packageName)}")
                if (packageManager.checkPermission(it, packageName) == PackageManager.PERMISSION_GRANTED) {
                    grantedCounts += 1
                }
            }

            val permissionLength = permissions.size
            info("PermissionHelper", "grantedCounts : $grantedCounts")
            info("PermissionHelper", "permissionLength : $permissionLength")

            // For example, two permissions with one granted return true only when
            // needAllPermission is false. An empty list passes the count check below, since 0
            // equals 0.
            if (grantedCounts > 0 && !needAllPermission) {
                return true
            }
            if (grantedCounts == permissionLength) {
                return true
            }

        } catch (e: Exception) {
            info("PermissionHelper", "isPermissionGranted exception, return false")
            return false

        }

        return false
    }

}
