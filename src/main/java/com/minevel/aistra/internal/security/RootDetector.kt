package com.minevel.aistra.internal.security

import android.content.Context
import android.os.Build
import java.io.File

/**
 * Detects a rooted device. The result backs the `jailbreak` bid-payload field.
 * Signals checked:
 *
 *  - `Build.TAGS` containing `test-keys` (a non-release build),
 *  - a known `su` binary at any of the canonical paths,
 *  - a known root-management package (Magisk, SuperSU, …) installed,
 *  - dangerous system properties (`ro.debuggable=1`, `ro.secure=0`).
 */
internal object RootDetector {

    private val SU_PATHS = arrayOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/system_ext/bin/su",
        "/system_ext/xbin/su",
        "/product/bin/su",
        "/vendor/bin/su",
        "/odm/bin/su",
        "/sbin/su",
        "/su/bin/su",
        "/data/local/su",
        "/data/local/xbin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
    )

    /** Root-management packages whose presence implies root. */
    private val ROOT_PACKAGES = arrayOf(
        "com.topjohnwu.magisk",
        "eu.chainfire.supersu",
        "com.noshufou.android.su",
        "com.thirdparty.superuser",
        "com.koushikdutta.superuser",
        "com.zachspong.temprootremovejb",
        "com.ramdroid.appquarantine",
        "com.kingroot.kinguser",
        "com.kingo.root",
        "com.smedialink.oneclickroot",
    )

    /**
     * The filesystem check is passed in so the internal overload can run without touching real
     * paths.
     */
    fun isRooted(context: Context): Boolean = isRooted(context) { path -> File(path).exists() }

    internal fun isRooted(
        context: Context,
        fileExists: (String) -> Boolean,
    ): Boolean {
        // `||` stops at the first signal that fires, so later, costlier checks run only while
        // nothing has been found. The order changes cost, not the result.
        return hasTestBuildTags() ||
            hasSuBinary(fileExists) ||
            hasRootPackage(context) ||
            hasDangerousProps()
    }

    /**
     * `TAGS` may be null. `== true` treats null as no signal.
     */
    private fun hasTestBuildTags(): Boolean =
        Build.TAGS?.contains("test-keys") == true

    private fun hasSuBinary(fileExists: (String) -> Boolean): Boolean =
        SU_PATHS.any(fileExists)

    private fun hasRootPackage(context: Context): Boolean {
        val pm = context.packageManager
        return ROOT_PACKAGES.any { pkg ->
            try {
                // This throws when the package is not installed, so reaching the next line means
                // it is present. Any exception counts as absent.
                pm.getPackageInfo(pkg, 0)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    private fun hasDangerousProps(): Boolean {
        // SystemProperties is hidden API, so it is read via reflection;
        // any failure counts as "no signal".
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val get = clazz.getMethod("get", String::class.java, String::class.java)
            // The defaults are the harmless values, so a missing property never raises the signal.
            val debuggable = get.invoke(null, "ro.debuggable", "0") as String
            val secure = get.invoke(null, "ro.secure", "1") as String
            debuggable == "1" || secure == "0"
        } catch (_: Exception) {
            false
        }
    }
}
