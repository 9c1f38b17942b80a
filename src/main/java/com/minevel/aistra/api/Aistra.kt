/*
 * Thin entry point that forwards every call to SignalManager and catches any Throwable, logging it
 * so nothing propagates to the caller. initialize passes the Application to getInstance. The other
 * methods use the no-argument getInstance, and when it returns null the encoded data falls back to
 * an empty string and event recording does nothing.
 */
package com.minevel.aistra.api

import android.app.Application

import com.minevel.aistra.internal.SignalManager
import com.minevel.aistra.internal.util.Logger

object Aistra {
    private const val TAG = "Aistra"

    val version: String
        get() = "2.0.0"

    fun initialize(application: Application) {
        try {
            SignalManager.getInstance(application)
        } catch (throwable: Throwable) {
            Logger.e(TAG, "initialize failed: ${throwable.message}")
        }
    }

    /**
     * getData is an alias that returns the same value as getEncodedData.
     */
    fun getData(): String {
        return getEncodedData()
    }

    fun getEncodedData(): String {
        return try {
            SignalManager.getInstance()?.getEncodedSignals() ?: ""
        } catch (throwable: Throwable) {
            Logger.e(TAG, "getEncodedData failed: ${throwable.message}")
            ""
        }
    }

    /**
     * The default meta has both adomain and bundle null.
     */
    fun recordAdEvent(event: AdEvent, bidObjId: String, meta: AdEventMeta = AdEventMeta()) {
        try {
            SignalManager.getInstance()?.recordAdEvent(event, bidObjId, meta)
        } catch (throwable: Throwable) {
            Logger.e(TAG, "recordAdEvent failed: ${throwable.message}")
        }
    }
}
