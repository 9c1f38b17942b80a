/*
 * Exposes video-player callbacks to page JavaScript. Each @JavascriptInterface method receives an
 * event from the web player and passes it to the VideoEventHandler, mostly by posting the call
 * through SdkUtils.runOnMainThread, because WebView invokes interface methods on a background
 * thread. The AdDisplayListener is used only to close the ad and as the key for looking up the
 * last exposure percentage, which is returned synchronously to the script.
 */
package pelvarix

import android.webkit.JavascriptInterface
import com.iab.omid.library.vpon.adsession.media.InteractionType
import com.iab.omid.library.vpon.adsession.media.PlayerState

/**
 * Web端接口
 */
class NativeVideoBridge(
    private val vponAdController: AdDisplayListener,
    private val videoEventHandler: VideoEventHandler,
) {
    /**
     * This method returns a value to JavaScript, so it reads AdControllerRegistry directly on the
     * calling bridge thread instead of posting to the main thread.
     */
    @JavascriptInterface
    fun getLastViewablePercentage(): Double {
        return AdControllerRegistry.getLastExposurePercent(vponAdController)
    }

    @JavascriptInterface
    fun onAdUserInteraction(interactionType: InteractionType?) {
        SdkUtils.runOnMainThread {
            videoEventHandler.onInteraction(InteractionType.CLICK)
        }
    }

    @JavascriptInterface
    fun onBufferFinished() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onBufferFinished()
        }
    }

    @JavascriptInterface
    fun onBufferStart() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onBufferStart()
        }
    }

    @JavascriptInterface fun onClick() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onInteraction(InteractionType.CLICK)
        }
    }

    @JavascriptInterface fun onClose() {
        vponAdController.close()
    }

    @JavascriptInterface fun onComplete() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onComplete()
        }
    }

    @JavascriptInterface fun onFirstQuartile() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onFirstQuartile()
        }
    }

    @JavascriptInterface fun onMidPoint() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onMidPoint()
        }
    }

    @JavascriptInterface fun onPause() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onPause()
        }
    }

    /**
     * The argument is matched as a plain word and is not parsed as JSON. Only "fullscreen" and
     * "normal" map to a PlayerState, so "minimized" or null produces no callback at all.
     */
    @JavascriptInterface
    fun onPlayerStateChanged(jsonString: String?) {
        val state = when (jsonString) {
            "fullscreen" -> PlayerState.FULLSCREEN
            "normal" -> PlayerState.NORMAL
            else -> null
        }
        if (state != null) {
            SdkUtils.runOnMainThread {
                videoEventHandler.onPlayerStateChanged(state)
            }
        }
    }

    @JavascriptInterface
    fun onReplay() {
        SdkUtils.runOnMainThread {
            videoEventHandler.replay()
        }
    }

    @JavascriptInterface fun onResume() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onResume()
        }
    }

    /**
     * Duration and media size pass through unconverted, in that order.
     */
    @JavascriptInterface
    fun onStart(duration: Float, videoMediaSize: Float) {
        SdkUtils.runOnMainThread {
            videoEventHandler.onStart(duration, videoMediaSize)
        }
    }

    @JavascriptInterface
    fun onThirdQuartile() {
        SdkUtils.runOnMainThread {
            videoEventHandler.onThirdQuartile()
        }
    }


    @JavascriptInterface
    fun onVolumeChange(volume: Long) {
        SdkUtils.runOnMainThread {
            videoEventHandler.onVolumeChange(volume)
        }
    }

    /**
     * callToAction runs before the CLICK interaction is reported, and both happen inside the same
     * main-thread task.
     */
    @JavascriptInterface
    fun performCallToAction() {
        SdkUtils.runOnMainThread {
            videoEventHandler.callToAction()
            videoEventHandler.onInteraction(InteractionType.CLICK)
        }
    }

    /**
     * Has the same effect as onVolumeChange: both names can be called from JavaScript and pass the
     * volume through unchanged.
     */
    @JavascriptInterface
    fun volumeChange(volume: Long) {
        SdkUtils.runOnMainThread {
            videoEventHandler.onVolumeChange(volume)
        }
    }

    companion object {
        private const val TAG = "VponNativeBridgeImpl"
        private const val EMPTY = ""
    }
}
