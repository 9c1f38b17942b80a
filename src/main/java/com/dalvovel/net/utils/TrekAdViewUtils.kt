package com.dalvovel.net.utils

import android.util.Log
import com.dalvovel.net.dto.trek.response.TrekNativeAd
import java.util.concurrent.ConcurrentHashMap

object TrekAdViewUtils {

    private val TAG = TrekAdViewUtils::class.java.simpleName

    /**
     * Trackers are keyed by unitInstanceId. A new tracker for the same id replaces the map entry.
     */
    private val concurrentHashMap = ConcurrentHashMap<String, ViewStateTracker>()

    /**
     * A tracker already held for the same id is destroyed before the new one is made, because
     * destroy stops and clears the ad's OM session that the new tracker sets up.
     */
    fun createViewStateTracker(trekNativeAd: TrekNativeAd): ViewStateTracker {
        try {
            concurrentHashMap.remove(trekNativeAd.unitInstanceId)?.destroy()
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return ViewStateTracker(trekNativeAd).also {
            concurrentHashMap[trekNativeAd.unitInstanceId] = it
            Log.i(TAG, "Current count of viewStateTracker: ${concurrentHashMap.size}")
        }
    }

    fun destroyAd(trekNativeAd: TrekNativeAd) {
        try {
            // The entry is removed only after destroy() returns. If destroy() throws, the error is
            // logged and the entry stays.
            concurrentHashMap[trekNativeAd.unitInstanceId]?.let {
                it.destroy()
                concurrentHashMap.remove(trekNativeAd.unitInstanceId)
            }
            Log.i(TAG, "Destroy ad success. Current count of viewStateTracker: ${concurrentHashMap.size}")
        }
        catch (e: Exception){
            Log.e(TAG,e.toString())
        }
    }

}
