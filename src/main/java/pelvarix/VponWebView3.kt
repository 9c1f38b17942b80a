/*
 * A WebView subclass that hosts the native video template. It registers a NativeVideoBridge so
 * page scripts can report player events, and it pushes native events into the page by running
 * script calls on the _internal_video object. Exposure updates are converted from pixel rectangles
 * into density-independent units before they are sent.
 */
package pelvarix

import android.content.Context
import android.graphics.Rect
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

class VponWebView3(context: Context) : VponWebView2(context), AdDisplayListener.RenderListener {

    init{
        settings.blockNetworkImage = false //don't remove
    }
    /**
     * WebView exposes objects added this way only after the next page load, so this must run
     * before the template is loaded.
     */
    fun attachVideoBridge(vponAdController: AdDisplayListener, videoEvents: VideoEventHandler) {
        this.addJavascriptInterface(
            NativeVideoBridge(vponAdController, videoEvents),
            BridgeNames.bridge.name()
        )
    }

    override fun fireEnterFullScreen() {
        AdLogs.logger.info(TAG, "fireEnterFullScreen")
        // Each script call is wrapped in try/catch, so a page without _internal_video logs the
        // error to the console instead of throwing.
        executeScript("javascript:try{_internal_video.enterFullscreen();}catch(e){console.log(e);}")
    }

    override fun fireBackButtonClicked() {
        AdLogs.logger.info(TAG, "fireBackButtonClicked")
        executeScript("javascript:try{_internal_video.backBtnClk();}catch(e){console.log(e);}")
    }

    override fun fireExposureChange(
        exposurePercent: Double,
        visibleRect: Rect,
        occlusionRect: Rect?,
        adViewRect: Rect
    ) {
        AdLogs.logger.info(TAG, "fireExposureChangeEvent($exposurePercent/${visibleRect.toShortString()}) invoked!!")
        val script: String
        val viewableRect = JSONObject()
        val contentRect = JSONObject()
        try {
            // Each coordinate is divided by the display density and rounded. With a density of
            // 2.75, a left edge of 110 px becomes 40, and a width of 1080 px becomes 392.7, which
            // rounds to 393.
            val density = DeviceInfo.getInstance(context).displayMetrics.density
            viewableRect.put("x", (visibleRect.left / density).roundToInt())
            viewableRect.put("y", (visibleRect.top / density).roundToInt())
            viewableRect.put("width", (visibleRect.width() / density).roundToInt())
            viewableRect.put("height", (visibleRect.height() / density).roundToInt())
            contentRect.put("x", (adViewRect.left / density).roundToInt())
            contentRect.put("y", (adViewRect.top / density).roundToInt())
            contentRect.put("width", (adViewRect.width() / density).roundToInt())
            contentRect.put("height", (adViewRect.height() / density).roundToInt())
            // String.format turns the null third argument into the text null, so the page receives
            // a JavaScript null in that slot.
            script = "javascript:try{_internal_video.onExposureChange(%1\$s,%2\$s,%3\$s,%4\$s);}catch(e){console.log(e);}".format(
                exposurePercent.toString(),
                viewableRect.toString(),
                null,
                contentRect.toString()
            )
            AdLogs.logger.info(TAG, "fireExposureChangeEvent javaScriptString : $script")
            executeScript(script)
        } catch (e: JSONException) {
            // ignored
        }
    }

    companion object {
        private const val TAG = "VponWebView"
    }

}  //VponWebView3
