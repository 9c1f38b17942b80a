/*
 * Reports device accelerometer readings to one optional callback. Construction builds a single
 * sensor listener that rounds each x, y, z value to two decimals and passes it on. Callers set the
 * callback, then call register to start readings at normal delay and unregister to stop them.
 * Readings that arrive before a callback is set are dropped.
 */
package com.dalvovel.net.trek.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.Locale

class Accelerometer(private val context: Context) {

    private var sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null when the device has no accelerometer.
     */
    private var sensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    private var sensorEventListener: SensorEventListener?
    private var accelerometerListener: AccelerometerListener? = null

    init {
        sensorEventListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

            override fun onSensorChanged(event: SensorEvent) {
                // Locale.US keeps a dot as the decimal separator so toFloat can parse the string
                // back. For example, 9.8066 becomes "9.81", then 9.81f.
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    // values are rounded to two decimals before being reported
                    accelerometerListener?.onTranslation(String.format(Locale.US, "%.2f", event.values[0]).toFloat(), String.format(Locale.US, "%.2f", event.values[1]).toFloat(), String.format(Locale.US, "%.2f", event.values[2]).toFloat())
                }
            }
        }
    }

    fun register() {
        sensorManager?.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun setAccelerometerListener(accelerometerListener: AccelerometerListener) {
        this.accelerometerListener = accelerometerListener
    }

    fun unregister() {
        // Detaches the shared listener from every sensor it was registered with.
        sensorManager?.unregisterListener(sensorEventListener)
    }

    interface AccelerometerListener {
        fun onTranslation(tx: Float, ty: Float, tz: Float)
    }

}
