/*
 * Forwards accelerometer and gyroscope readings into the page in a WebView as ACCELEROMETER and
 * GYROSCOPE events on window.WebViewBridge. Each init method replaces its sensor and attaches a
 * listener. register and unregister then start or stop whichever sensors exist, and destroy
 * unregisters them and drops both.
 */
package com.dalvovel.net.trek.ads.webview

import android.content.Context
import android.webkit.WebView
import com.dalvovel.net.trek.sensors.Accelerometer
import com.dalvovel.net.trek.sensors.Gyroscope

internal class SensorsLoader(
    private val context: Context,
    private val webView: WebView,
) {
    private var gyroscope: Gyroscope? = null
    private var accelerometer: Accelerometer? = null

    fun destroy() {
        unregister()
        this.gyroscope = null
        this.accelerometer = null
    }

    /**
     * Unregisters any previous accelerometer first, so calling this twice does not leave the old
     * one registered. This method never calls register on the new sensor.
     */
    fun initAccelerometer() {
        accelerometer?.unregister()
        accelerometer = Accelerometer(context)
        accelerometer?.apply {
            setAccelerometerListener(object : Accelerometer.AccelerometerListener {
                override fun onTranslation(tx: Float, ty: Float, tz: Float) {
                    // Each reading becomes a JavaScript call with the floats interpolated. For
                    // example, 0.1, -9.8 and 0.0 give payload {x: 0.1, y: -9.8, z: 0.0}. The
                    // result callback is ignored.
                    webView.evaluateJavascript(
                        "javascript:window.WebViewBridge.emit('ACCELEROMETER', { payload: {x: $tx, y: $ty, z: $tz} })",
                        { },
                    )
                }
            })
        }
    }

    fun initGyroscope() {
        gyroscope?.unregister()
        gyroscope = Gyroscope(context)
        gyroscope?.apply {
            setGyroscopeListener(object : Gyroscope.GyroscopeListener {
                override fun onRotation(tx: Float, ty: Float, tz: Float) {
                    webView.evaluateJavascript(
                        "javascript:window.WebViewBridge.emit('GYROSCOPE', { payload: {x: $tx, y: $ty, z: $tz} })",
                        { },
                    )
                }
            })
        }
    }

    /**
     * Safe-call skips any sensor that no init method has created yet.
     */
    fun register() {
        gyroscope?.register()
        accelerometer?.register()
    }

    fun unregister() {
        gyroscope?.unregister()
        accelerometer?.unregister()
    }
}
