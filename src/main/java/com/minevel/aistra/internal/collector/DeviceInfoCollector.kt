/*
 * Exposes device, locale and time-zone facts read fresh on each access from build constants,
 * configuration and system services; nothing is cached, so values follow locale or zone changes.
 */
package com.minevel.aistra.internal.collector

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import java.util.Locale
import java.util.TimeZone

class DeviceInfoCollector(private val context: Context) {

    val sdkInt: Int get() = Build.VERSION.SDK_INT

    val osVersion: String get() = Build.VERSION.RELEASE

    val manufacturer: String get() = Build.MANUFACTURER

    val deviceModel: String get() = Build.MODEL

    /**
     * Returns 4 for phone, 5 for tablet.
     */
    fun getDeviceType(): Int {
        // Large and xlarge screen-size buckets count as tablets; small, normal and undefined count
        // as phones.
        val screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) DEVICE_TYPE_TABLET else DEVICE_TYPE_PHONE
    }

    val locale: String get() = Locale.getDefault().toString()

    val languageIso: String get() = Locale.getDefault().language

    val languageBcp47: String get() = Locale.getDefault().toLanguageTag()

    fun getInputLanguages(): List<String> {
        // If the service is unavailable or not an InputMethodManager, no languages are reported.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return emptyList()
        // Collects subtypes of every enabled input method, implicit ones included, keeps
        // keyboard-mode ones only, and removes duplicate tags.
        return imm.enabledInputMethodList
            .flatMap { imm.getEnabledInputMethodSubtypeList(it, true) }
            .filter { it.mode.equals(INPUT_MODE_KEYBOARD, ignoreCase = true) }
            .mapNotNull { it.toInputLanguageTag() }
            .distinct()
    }

    /**
     * The offset includes daylight saving at the current instant; UTC+5:30 gives 19_800_000 ms,
     * which is 330 minutes.
     */
    fun getUtcOffsetMinutes(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000

    fun getOsInstallTimeMs(): Long {
        return try {
            // Uses the first-install time of the system package named android; any lookup failure
            // returns 0.
            context.packageManager.getPackageInfo("android", 0).firstInstallTime
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Returns the subtype's language tag, falling back to its locale string; null if both are blank.
     */
    private fun InputMethodSubtype.toInputLanguageTag(): String? {
        val languageTag = languageTag.takeIf { it.isNotBlank() }
        if (languageTag != null) return languageTag

        val locale = locale.takeIf { it.isNotBlank() }
        return locale
    }

    companion object {
        private const val INPUT_MODE_KEYBOARD = "keyboard"
        private const val DEVICE_TYPE_PHONE = 4
        private const val DEVICE_TYPE_TABLET = 5
    }
}
