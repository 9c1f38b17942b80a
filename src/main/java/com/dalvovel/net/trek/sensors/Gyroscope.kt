/*
 * Reports device gyroscope readings to one optional callback. Construction creates one sensor
 * listener that rounds each axis value to two decimals and forwards the three values. A caller
 * sets the callback and calls register to begin readings at normal delay, then calls unregister to
 * end them. Events that arrive while no callback is set are ignored.
 */
package com.dalvovel.net.trek.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.Locale

class Gyroscope(private val context: Context) {

    private var sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null when the device lacks a gyroscope.
     */
    private var sensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

    private var sensorEventListener: SensorEventListener?
    private var gyroscopeListener: GyroscopeListener? = null

    init {
        sensorEventListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

            override fun onSensorChanged(event: SensorEvent) {
                // The string goes through Locale.US so its decimal point stays a dot for toFloat.
                // For example, -0.1349 becomes "-0.13", then -0.13f.
                if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
                    // values are rounded to two decimals before being reported
                    gyroscopeListener?.onRotation(String.format(Locale.US, "%.2f", event.values[0]).toFloat(), String.format(Locale.US, "%.2f", event.values[1]).toFloat(), String.format(Locale.US, "%.2f", event.values[2]).toFloat())
                }
            }
        }
    }

    fun register() {
        sensorManager?.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun setGyroscopeListener(gyroscopeListener: GyroscopeListener) {
        this.gyroscopeListener = gyroscopeListener
    }

    fun unregister() {
        // Removes the listener from every sensor it was attached to.
        sensorManager?.unregisterListener(sensorEventListener)
    }

    interface GyroscopeListener {
        fun onRotation(tx: Float, ty: Float, tz: Float)
    }

}
