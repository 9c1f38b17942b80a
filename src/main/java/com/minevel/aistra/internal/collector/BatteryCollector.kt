/*
 * Reads battery level, charging state and power-save mode on demand; level and plug state come
 * from the sticky battery broadcast.
 */
package com.minevel.aistra.internal.collector

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager

class BatteryCollector(private val context: Context) {

    /**
     * Registering a null receiver returns the last sticky battery intent without subscribing, or
     * null if none exists.
     */
    private fun getBatteryIntent(): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    fun getBatteryLevel(): Int {
        val intent = getBatteryIntent() ?: return -1
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Scales to a percentage: level 45 of scale 50 gives 90; -1 means unknown.
        return if (level >= 0 && scale > 0) level * 100 / scale else -1
    }

    fun isBatterySaver(): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isPowerSaveMode
    }

    fun isCharging(): Boolean {
        val intent = getBatteryIntent() ?: return false
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
        return plugged != 0
    }
}
