/*
 * Pushes native state into an ad page by running javascript: URLs that call methods on
 * window._internal_android, each wrapped in a JavaScript try/catch that logs errors to the
 * console. Only the constructor taking an AdDisplayListener stores a controller and installs the
 * web view client, chrome client and JsBridge interface. Every push goes through executeScript,
 * which forwards only when that controller exists and reports its web view ready, so earlier calls
 * are dropped. JSON objects are embedded as JavaScript object literals, and rectangles are sent in
 * density-independent units.
 */
package pelvarix

import android.content.Context
import android.graphics.Rect
import android.location.Location
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject

class VponWebView internal constructor(context: Context) : VponWebView2(
    context
), AdDisplayListener.ExposureCallback {
    private var adController: AdDisplayListener? = null

    /**
     * The controller's context must be non-null or the !! throws; the view is built on that
     * context's application context, not the context itself.
     */
    internal constructor(adController: AdDisplayListener) : this(adController.context!!.applicationContext) {
        this.adController = adController
        super.setWebViewClient(VponWebViewClient(adController))
        super.setWebChromeClient(VponWebChromeClient())
        super.addJavascriptInterface(JsBridge(adController), BridgeNames.interfaceName())
    }

    override fun onExposureChanged(
        exposurePercent: Double,
        visibleRect: Rect,
        occlusionRect: Rect?,
        adViewRect: Rect
    ) {
        AdLogs.logger.debug(
            "VponWebView", "fireExposureChangeEvent(" +
                    exposurePercent + "/" + visibleRect.toShortString() + ") invoked!!"
        )
        val visibleRectJson = JSONObject()
        val adViewRectJson = JSONObject()
        try {
            // Converts pixels to dp by dividing by the density and rounding. At density 2.0, a
            // left of 300 and width of 640 become x 150 and width 320, and 301 becomes 151 because
            // roundToInt rounds a half up.
            val density = DeviceInfo2.getInstance(context).displayMetrics.density
            visibleRectJson.put("x", (visibleRect.left / density).roundToInt())
            visibleRectJson.put("y", (visibleRect.top / density).roundToInt())
            visibleRectJson.put("width", (visibleRect.width() / density).roundToInt())
            visibleRectJson.put("height", (visibleRect.height() / density).roundToInt())
            adViewRectJson.put("x", (adViewRect.left / density).roundToInt())
            adViewRectJson.put("y", (adViewRect.top / density).roundToInt())
            adViewRectJson.put("width", (adViewRect.width() / density).roundToInt())
            adViewRectJson.put("height", (adViewRect.height() / density).roundToInt())
            // The third argument is the literal null, so the page always receives null for
            // occlusion and the occlusionRect parameter is unused.
            val javascriptString = String.format(
                "javascript:try{_internal_android.onExposureChange(%1\$s,%2\$s,%3\$s,%4\$s);}catch(e){console.log(e);}",
                exposurePercent.toString(),
                visibleRectJson.toString(),
                null,
                adViewRectJson.toString()
            )
            AdLogs.logger.debug(
                "VponWebView",
                ("fireExposureChangeEvent javaScriptString : $javascriptString")
            )
            AdLogs.logger.warn("VponWebView", javascriptString)
            executeScript(javascriptString)
        } catch (e: JSONException) {
        }
    }

    override fun onDeviceReady() {
        executeScript("javascript:try{window._internal_android.onDeviceReady();}catch(e){console.log(e);}")
    }

    override fun setLocation(location: Location?) {
        // A null location sends nothing to the page.
        if (location != null) {
            val locationJson = JSONObject()
            try {
                locationJson.put("lat", location.latitude)
                locationJson.put("lon", location.longitude)
                locationJson.put("type", 1)
                locationJson.put("accuracy", location.accuracy)
                // Gives the age of the fix in whole seconds. The integer division already
                // truncates, so 12,345 ms gives 12 and the rounding changes nothing.
                locationJson.put("lastfix", ((System.currentTimeMillis() - location.time) / 1000).toDouble().roundToInt())
                val javascriptString = String.format(
                    "javascript:try{window._internal_android.setLocation(%1\$s);}catch(e){console.log(e);}",
                    locationJson.toString()
                )
                executeScript(javascriptString)
            } catch (e: JSONException) {
            }
        }
    }

    override fun setPlacementType(placementType: String?) {
        val javascriptString = String.format(
            "javascript:try{window._internal_android.setPlacementType(%1\$s);}catch(e){console.log(e);}",
            placementType
        )
        executeScript(javascriptString)
    }

    override fun setVideoType(type: Int) {
        // Formatting with %d under a fixed locale keeps the number's text independent of the
        // device's default locale.
        executeScript(
            String.format(
                Locale.TAIWAN,
                "javascript:try{window._internal_android.isVideoAd(%1\$d);}catch(e){console.log(e);}",
                *arrayOf<Any>(type)
            )
        )
    }

    override fun setScreenSize(width: Int, height: Int) {
        executeScript(
            String.format(
                Locale.TAIWAN,
                "javascript:try{window._internal_android.setScreenSize(%1\$d,%2\$d);}catch(e){console.log(e);}",
                *arrayOf<Any>(width, height)
            )
        )
    }

    /**
     * Builds two objects passed as separate arguments. The environment object carries
     * limitAdTracking as the string "1" or "0". The request object gets the nid key only when
     * isSkmNetwork returns true. A null value given to JSONObject.put removes the key rather than
     * storing null.
     */
    override fun setEnvFromNative(
        sdkVersion: String?,
        appId: String?,
        ifa: String?,
        limitAdTracking: Boolean,
        requestId: String?,
        licenseKey: String?
    ) {
        val envjson = JSONObject()
        val reqjson = JSONObject()
        try {
            envjson.put("sdkVersion", sdkVersion)
            envjson.put("appId", appId)
            envjson.put("ifa", ifa)
            envjson.put("limitAdTracking", if (limitAdTracking) "1" else "0")
        } catch (e: JSONException) {
        }
        // A separate try, so a failure while filling the environment object does not stop the
        // request object being filled.
        try {
            reqjson.put("reqId", requestId)
            reqjson.put("bid", licenseKey)
            val localAdController = adController
            if (localAdController != null && localAdController.isSkmNetwork()) {
                reqjson.put("nid", "skm")
            }
        } catch (e: JSONException) {
        }
        AdLogs.logger.warn(
            "VponWebView",
            String.format(
                "javascript:try{window._internal_android.setEnvFromNative(%1\$s,%2\$s);}catch(e){console.log(e);}",
                envjson.toString(),
                reqjson.toString()
            )
        )
        // Builds the same string logged just above and sends it.
        val javascriptString = String.format(
            "javascript:try{window._internal_android.setEnvFromNative(%1\$s,%2\$s);}catch(e){console.log(e);}",
            envjson.toString(),
            reqjson.toString()
        )
        executeScript(javascriptString)
    }

    override fun noticeExpand() {
        executeScript("javascript:try{window._internal_android.noticeExpand();}catch(e){console.log(e);}")
    }

    /**
     * Drops the script when there is no controller or its web view is not ready; nothing here
     * keeps it for later.
     */
    override fun executeScript(script: String) {
        if (adController != null && adController!!.isWebViewReady()) {
            super.executeScript(script)
        }
    }
}
