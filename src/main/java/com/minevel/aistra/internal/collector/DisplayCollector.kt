/*
 * Reads display, audio and brightness state straight from the Context each time a property or
 * method is used, so nothing is cached and every read reflects the current system state. Screen
 * width and height go through screenMetrics, which picks an API-level path; the other screen
 * values come from resources. Only mediaVolumeRatio catches exceptions; the other members let
 * failures from system services or settings propagate to the caller.
 */
package com.minevel.aistra.internal.collector

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.minevel.aistra.internal.util.Logger

internal class DisplayCollector(private val context: Context) {

    val fontScale: Float
        get() = context.resources.configuration.fontScale

    val maxMediaVolume: Int
        get() = audioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    val mediaVolume: Int
        get() = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC)

    /**
     * Divides the current music-stream volume by its maximum, so 7 of 15 gives about 0.47. A
     * maximum of zero or less yields null rather than dividing by zero, and any exception from the
     * audio service is logged and also yields null.
     */
    val mediaVolumeRatio: Float?
        get() = try {
            val max = maxMediaVolume
            if (max <= 0) null else mediaVolume.toFloat() / max
        } catch (e: Exception) {
            Logger.w("DisplayCollector", "Omitting volume: ${e.message}")
            null
        }

    /**
     * Any orientation other than landscape, including square or undefined, is reported as
     * "portrait".
     */
    fun getOrientation(): String =
        if (
            context.resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            "landscape"
        } else {
            "portrait"
        }

    val screenBrightness: Float
        get() {
            // The -1 default lies outside 0..1, so a missing float setting falls through to the
            // integer setting below.
            val floatBrightness = Settings.System.getFloat(
                context.contentResolver,
                SCREEN_BRIGHTNESS_FLOAT,
                -1f,
            )

            return if (floatBrightness in 0f..1f) {
                floatBrightness
            } else {
                val intBrightness = Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    0,
                )
                // The integer setting is on a 0-255 scale, so 128 becomes about 0.5; a missing
                // value defaults to 0.
                intBrightness.toFloat() / 255f
            }
        }

    val screenHeight: Int
        get() = screenMetrics().heightPixels

    /**
     * This is the logical density bucket in dpi, not a measured physical pixel density.
     */
    val screenPpi: Int
        get() = context.resources.displayMetrics.densityDpi

    /**
     * Density is densityDpi divided by 160, so 480 dpi gives 3.0.
     */
    val screenPxRatio: Float
        get() = context.resources.displayMetrics.density

    val screenWidth: Int
        get() = screenMetrics().widthPixels

    /**
     * Only the night bits of uiMode are compared, so an undefined night mode counts as not dark.
     */
    fun isDarkMode(): Boolean =
        context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    private fun audioManager(): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * On API 30+ only width and height are filled, from the current window bounds, and the other
     * DisplayMetrics fields keep their defaults. Older versions fill everything from the full real
     * display, so in split-screen the two paths can report different sizes.
     */
    private fun screenMetrics(): DisplayMetrics {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // API 30+ reports the current window bounds through WindowMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            return DisplayMetrics().apply {
                widthPixels = bounds.width()
                heightPixels = bounds.height()
            }
        }

        return DisplayMetrics().also { metrics ->
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(metrics)
        }
    }

    private companion object {
        // System setting holding the brightness on a 0.0-1.0 scale.
        const val SCREEN_BRIGHTNESS_FLOAT = "screen_brightness_float"
    }
}
