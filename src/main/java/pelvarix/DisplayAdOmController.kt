/*
 * Runs a measurement session for an ad shown in a WebView on top of AbsOmController.
 * onSessionStart creates the session from the WebView and clears sessionFinished. onAdLoaded sends
 * a loaded event at most once, and only after sessionStarted is set, for non-video ads and when
 * adEvents exists. The event work is posted to the main thread, and isLoaded is set only when that
 * work succeeds.
 */
package pelvarix

import android.content.Context
import android.webkit.WebView
import com.iab.omid.library.vpon.adsession.Owner

internal class DisplayAdOmController(
    context: Context,
    private val _webView: WebView?,
    isVideoAd: Boolean
) : AbsOmController(context, isVideoAd) {

    init {
        // There is no session until onSessionStart creates one.
        adSession = null

        if (_webView == null) {
            AdLogs.logger.log("AbsOmController", "construct DisplayAdOmController webview is null, om will not work")
        }
    }

    override fun onSessionStart() {
        adSession = createWebViewSession(_webView, _isVideoAd)

        adSession?.let {
            AdLogs.logger.log("OPEN-MEASUREMENT", "adSession(" + (it as com.iab.omid.library.vpon.adsession.a_2).h + ").created !!")
        }

        sessionFinished = false
    }

    override fun onAdLoaded() {
        if (!sessionStarted) {
            AdLogs.logger.log("OPEN-MEASUREMENT", "skip doAdEventLoaded, _isAdSessionStart == false, make sure to call doAdSessionStart first, adSessionId(" + (adSession as com.iab.omid.library.vpon.adsession.a_2?)?.h)
            return
        }

        if (_isVideoAd) {
            AdLogs.logger.log("OPEN-MEASUREMENT", "is video ad, skip doAdEventLoaded")
            return
        }

        // Because the event is posted asynchronously, isLoaded changes later. Two calls made
        // before it runs both pass this check, and the second one fails the once-only check inside
        // the block and is logged.
        if (isLoaded) {
            AdLogs.logger.log("OPEN-MEASUREMENT", "isLoadedCalled == true, skip doAdEventLoaded")
            return
        }

        adEvents?.let { ad ->
            MainThread.instance.execute {
                try {
                    val session = ad.a
                    com.iab.omid.library.vpon.utils.g_2.a(session)
                    val configuration = session.b
                    if (Owner.NATIVE != configuration.a) {
                        throw IllegalStateException("Impression event is not expected from the Native AdSession")
                    }
                    if (session.j) {
                        throw IllegalStateException("Loaded event can only be sent once")
                    }
                    val publisher = session.e
                    com.iab.omid.library.vpon.internal.h_2.a.a(publisher.i(), "publishLoadedEvent", null, publisher.a)
                    session.j = true
                    isLoaded = true
                    AdLogs.logger.log("OPEN-MEASUREMENT", "doAdEventLoaded")
                }  catch (e: IllegalArgumentException) {
                    AdLogs.logger.log("OPEN-MEASUREMENT", "doAdEventLoaded fail, IllegalArgumentException:" + e.message)
                } catch (e: IllegalStateException) {
                    AdLogs.logger.log("OPEN-MEASUREMENT", "doAdEventLoaded fail, IllegalStateException:" + e.message)
                }
            }
        } ?: run {
            AdLogs.logger.log("OPEN-MEASUREMENT", "doAdEventLoaded fail, adEvents is null, make sure to call createAdEvent first")
        }
    }
}
