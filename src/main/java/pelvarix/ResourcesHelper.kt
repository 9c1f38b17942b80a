/*
 * Supplies three web resources: the MRAID script, the native-video HTML template and the
 * measurement service script. Each is cached in SharedPreferences together with the time it was
 * last downloaded. Each getter first checks whether that time is at least a day old; if so, it
 * starts a fire-and-forget thread that downloads the resource and stores the body and the
 * timestamp together, so only later calls see the fresh copy. The getter then returns the cached
 * body if both its timestamp and its text are present. Otherwise it falls back to a bundled asset,
 * or, for MRAID, to a direct download.
 */
package pelvarix

import android.content.Context
import android.content.SharedPreferences
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ResourcesHelper(context: Context?) {
    /**
     * A weak reference lets the helper outlive its context without keeping it alive. Once the
     * context is collected, get() returns null, the preferences become null and both staleness
     * checks report true.
     */
    private var contextRef: WeakReference<Context?> = WeakReference(context)
    /**
     * Declared to throw IOException because the direct downloads in this method are not inside a
     * try block, unlike the background refresh.
     */
    @Throws(IOException::class)
    fun getMraidJsResource(): String? {
        AdLogs.logger.info(TAG, "getMraidJsResource invoked!!")
        val context = contextRef.get()
        val sharedPreferences =
            context?.getSharedPreferences("_vp0n_mraid", Context.MODE_PRIVATE)
        if (isJsStale(sharedPreferences)) {
            // Eight digits of year, month and day, handed with the URL to HashCombiner.appendQuery
            // to build the address that the refresh thread downloads.
            val dateStamp =
                SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).format(Calendar.getInstance().time)
            Thread(
                UpdateServiceJsRunnable(
                    sharedPreferences,
                    HashCombiner.appendQuery("https://static.adnetwork.example/sdk/a-mraid3.js?", dateStamp)
                )
            ).start()
            // When the cache is stale, the caller gets the script straight from the network on
            // this thread and the cached copy is not consulted; the background thread fills the
            // cache for later calls.
            return SdkUtils.fetchUrlContent(
                contextRef.get(),
                "https://static.adnetwork.example/sdk/a-mraid3.js"
            )
        } else {
            AdLogs.logger.warn(TAG, "getMraidJsResource.doesn't need update this time")
        }
        var lastTimeMark: Long = 0
        if (sharedPreferences != null) {
            lastTimeMark = sharedPreferences.getLong("_vpon_JS_last_check_time", 0)
        }
        AdLogs.logger.info(TAG, "getMraidJsResource.lastTimeMark : $lastTimeMark")
        var serviceJs = ""
        if (sharedPreferences != null) {
            serviceJs = sharedPreferences.getString("_vpon_Js", "") ?: ""
        }
        AdLogs.logger.info(TAG, "getMraidJsResource.serviceJs : $serviceJs")
        // Both conditions are required: a stored body with a zero timestamp, or a timestamp with
        // an empty body, falls through to the direct download.
        if (lastTimeMark != 0L && serviceJs.isNotEmpty()) {
            AdLogs.logger.info(TAG, "------> getMraidJsResource from sharedPreference")
            return serviceJs
        }
        return SdkUtils.fetchUrlContent(
            contextRef.get(),
            "https://static.adnetwork.example/sdk/a-mraid3.js"
        )
    }

    /**
     * Shared by the MRAID and measurement getters. Each passes its own preferences file, so the
     * same key names track separate timestamps.
     */
    private fun isJsStale(sharedPreferences: SharedPreferences?): Boolean {
        if (sharedPreferences == null) {
            return true
        }
        val lastTimeJS = sharedPreferences.getLong("_vpon_JS_last_check_time", 0L)
        AdLogs.logger.info(TAG, "js-lastTimeMark : $lastTimeJS")
        // The threshold is 86,400,000 ms. A missing key reads as 0, so a resource that was never
        // fetched is always stale; a fetch stored 23 hours ago is fresh, and one stored 25 hours
        // ago is stale.
        return System.currentTimeMillis() - lastTimeJS >= (24L * 60 * 60 * 1000) // millis = (1 day)
    }

    fun getNativeVideoHtmlResource(): String {
        AdLogs.logger.info(TAG, "getNativeVideoHtmlResource invoked!!")
        val context = contextRef.get()
        val sharedPreferences =
            context?.getSharedPreferences("_vpon_0pen_measurement", Context.MODE_PRIVATE)
        // Unlike MRAID, staleness here only triggers the background refresh; this call still
        // returns whatever the cache or the asset provides.
        if (isNativeVideoHtmlStale(sharedPreferences)) {
            Thread(
                UpdateNativeVideoHtmlRunnable(
                    sharedPreferences,
                    "https://static.adnetwork.example/tpl/nativead-video-tpl-v2.html"
                )
            ).start()
        } else {
            AdLogs.logger.warn(TAG, "getNativeVideoHtmlResource.doesn't need update this time")
        }
        var lastTimeMark: Long = 0
        if (sharedPreferences != null) {
            lastTimeMark =
                sharedPreferences.getLong("_vpon_native_video_html_last_check_time", 0)
        }
        AdLogs.logger.info(TAG, "getNativeVideoHtmlResource.lastTimeMark : $lastTimeMark")
        var htmlResource = ""
        if (sharedPreferences != null) {
            htmlResource = sharedPreferences.getString("_vpon_native_video_html", "") ?: ""
        }
        AdLogs.logger.info(TAG, "getNativeVideoHtmlResource.htmlResource : $htmlResource")
        if (lastTimeMark != 0L && htmlResource.isNotEmpty()) {
            AdLogs.logger.info(TAG, "------> getNativeVideoHtmlResource from sharedPreference")
            return htmlResource
        }
        // The bundled asset is used whenever the cache has no usable copy, including on first run
        // while the refresh thread is still downloading.
        return SdkUtils.readAssetFile(
            contextRef.get(),
            "vpon_native_video.html"
        )
    }

    private fun isNativeVideoHtmlStale(sharedPreferences: SharedPreferences?): Boolean {
        if (sharedPreferences == null) {
            return true
        }
        val lastTimeHtml =
            sharedPreferences.getLong("_vpon_native_video_html_last_check_time", 0L)
        AdLogs.logger.info(TAG, "native-video-html-lastTimeMark : $lastTimeHtml")
        return System.currentTimeMillis() - lastTimeHtml >= (24L * 60 * 60 * 1000) // Millis(1 day)
    }

    fun getOpenMeasurementServiceResource(): String {
        AdLogs.logger.info(TAG, "getOpenMeasurementServiceResource invoked!!")
        val context = contextRef.get()
        val sharedPreferences =
            context?.getSharedPreferences("_vpon_0pen_measurement", Context.MODE_PRIVATE)
        // Uses the same timestamp and body key names as MRAID, but in a different preferences
        // file, so the two scripts never overwrite each other.
        if (isJsStale(sharedPreferences)) {
            Thread(
                UpdateServiceJsRunnable(
                    sharedPreferences,
                    "https://cdn.adnetwork.example/om/omsdk-latest.js"
                )
            ).start()
        } else {
            AdLogs.logger.warn(
                TAG,
                "getOpenMeasurementServiceResource.doesn't need update this time"
            )
        }
        var lastTimeMark: Long = 0
        if (sharedPreferences != null) {
            lastTimeMark = sharedPreferences.getLong("_vpon_JS_last_check_time", 0)
        }
        AdLogs.logger.info(TAG, "getOpenMeasurementServiceResource.lastTimeMark : $lastTimeMark")
        var serviceJs = ""
        if (sharedPreferences != null) {
            serviceJs = sharedPreferences.getString("_vpon_Js", "") ?: ""
        }
        AdLogs.logger.info(TAG, "getOpenMeasurementServiceResource.serviceJs : $serviceJs")
        if (lastTimeMark != 0L && serviceJs.isNotEmpty()) {
            AdLogs.logger.info(
                TAG,
                "------> getOpenMeasurementServiceResource from sharedPreference"
            )
            return serviceJs
        }
        return SdkUtils.readAssetFile(
            contextRef.get(),
            "vpon_omsdk-v1.js"
        )
    }

    /**
     * Downloads one script and stores it under the key names that isJsStale and the getters read,
     * writing into whichever preferences object the caller passed in.
     */
    private inner class UpdateServiceJsRunnable(
        private val sharedPreferences: SharedPreferences?,
        private val jsUrl: String
    ) : Runnable {
        private val TAG = "UpdateServiceJsRunnable"

        override fun run() {
            try {
                val bodyResponse: String? =
                    SdkUtils.fetchUrlContent(contextRef.get(), jsUrl)
                AdLogs.logger.info(
                    TAG,
                    "bodyResponse.body.string : $bodyResponse"
                )
                // Only a non-empty body updates the cache. A failed or empty download leaves the
                // old timestamp in place, so the next getter call sees the cache as stale and
                // retries.
                if (!bodyResponse.isNullOrEmpty()) {
                    // The timestamp and the body are committed together through one editor and one
                    // apply; apply writes to disk asynchronously.
                    sharedPreferences?.edit()
                        ?.putLong("_vpon_JS_last_check_time", System.currentTimeMillis())
                        ?.putString("_vpon_Js", bodyResponse)
                        ?.apply()
                    AdLogs.logger.info(TAG, "------> serviceJs updated!!")
                }
            } catch (e: IOException) {
                //ignored
            }
        }
    }

    private inner class UpdateNativeVideoHtmlRunnable(
        private val sharedPreferences: SharedPreferences?,
        private val htmUrl: String
    ) : Runnable {
        private val TAG = "UpdateNativeVideoHtmlRunnable"

        override fun run() {
            try {
                val bodyResponse: String? =
                    SdkUtils.fetchUrlContent(contextRef.get(), htmUrl)
                AdLogs.logger.info(
                    TAG,
                    "bodyResponse.body.string : $bodyResponse"
                )
                // Same rule as the script runnable: only non-empty content replaces the cached
                // HTML and its timestamp.
                if (!bodyResponse.isNullOrEmpty()) {
                    sharedPreferences?.edit()
                        ?.putLong(
                            "_vpon_native_video_html_last_check_time",
                            System.currentTimeMillis()
                        )
                        ?.putString("_vpon_native_video_html", bodyResponse)
                        ?.apply()
                    AdLogs.logger.info(TAG, "------> htmlContent updated!!")
                }
            } catch (e: IOException) {
                //ignored
            }
        }
    }

    companion object {
        private const val TAG = "ResourcesHelper"
    }
}
