/*
 * Classifies the running device from Build fields and a kernel property. isEmulator first runs the
 * pattern checks, which return true at the first match and end by reading ro.kernel.qemu through
 * reflection. Only when nothing matches does it test for null Build fields, giving null if any is
 * null and false otherwise. Any exception also gives null after a warning is logged.
 */
package com.minevel.aistra.internal.emulator

import android.os.Build
import com.minevel.aistra.internal.util.Logger

/**
 * Detects whether the current device is likely a virtual device or emulator.
 */
object EmulatorDetector {

    private fun hasNullBuildField(): Boolean {
        // Build fields are platform strings from Java, so null is checked explicitly here, and a
        // single null marks the signals as incomplete.
        return listOf(
            Build.FINGERPRINT,
            Build.MODEL,
            Build.HARDWARE,
            Build.PRODUCT,
            Build.BRAND,
            Build.DEVICE
        ).any { it == null }
    }

    private fun matchesEmulatorBuild(): Boolean {
        // orEmpty keeps a null field from throwing, and a null field then matches none of the
        // patterns below.
        val fingerprint = Build.FINGERPRINT.orEmpty()
        if (
            fingerprint.startsWith("generic") ||
            fingerprint.startsWith("unknown") ||
            fingerprint.contains("google/sdk_gphone")
        ) {
            return true
        }

        val model = Build.MODEL.orEmpty()
        if (
            model.contains("google_sdk") ||
            model.contains("Emulator") ||
            model.contains("Android SDK built for x86")
        ) {
            return true
        }

        val hardware = Build.HARDWARE.orEmpty()
        if (hardware.contains("goldfish") || hardware.contains("ranchu")) {
            return true
        }

        val product = Build.PRODUCT.orEmpty()
        if (
            product.contains("sdk_gphone") ||
            product.contains("google_sdk") ||
            product.contains("sdk_x86") ||
            product.contains("vbox86p") ||
            product.contains("emulator")
        ) {
            return true
        }

        val brand = Build.BRAND.orEmpty()
        val device = Build.DEVICE.orEmpty()
        // Brand and device must both start with generic, because either one alone does not count.
        if (brand.startsWith("generic") && device.startsWith("generic")) {
            return true
        }

        return isQemuKernel()
    }

    private fun isQemuKernel(): Boolean {
        return try {
            // SystemProperties is reached by reflection, so any failure, such as a missing class
            // or method, counts as no match.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)
            // The safe cast turns a non-string result into null, which never equals "1".
            val value = getMethod.invoke(null, "ro.kernel.qemu") as? String
            value == "1"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Returns true for emulator, false for real device, null if signals are incomplete.
     */
    fun isEmulator(): Boolean? {
        return try {
            when {
                // Pattern matches take precedence, so a device that matches reports true even when
                // some Build field is null.
                matchesEmulatorBuild() -> true
                hasNullBuildField() -> null
                else -> false
            }
        } catch (e: Exception) {
            Logger.w("EmulatorDetector", "Omitting emulator: ${e.message}")
            null
        }
    }
}
