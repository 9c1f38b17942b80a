/*
 * Open Measurement controller built from a verification list rather than a web view. startSession
 * must run before signalAdLoaded. startSession creates the session and resets sessionFinished,
 * while signalAdLoaded needs adEvents and sends the loaded event at most once, on the main thread.
 */
package pelvarix

import android.content.Context
import android.webkit.WebView
import com.iab.omid.library.vpon.adsession.AdSessionConfiguration
import com.iab.omid.library.vpon.adsession.Owner
import com.iab.omid.library.vpon.adsession.media.VastProperties
import com.iab.omid.library.vpon.publisher.AdSessionStatePublisher

class MeasurementSession(
    context: Context?,
    private val verifications: List<VerificationItem>?,
    isVideoAd: Boolean
) : AbsOmController(context, isVideoAd) {
    /**
     * The created session may be null. It is stored either way, and only a non-null one is logged.
     */
    override fun startSession() {
        val session = createNativeSession(verifications, isVideoAd)
        session?.let {
            info(OPEN_MEASUREMENT, "adSession(${(session as com.iab.omid.library.vpon.adsession.a_2).h}).created !!")
        }

        adSession = session
        sessionFinished = false
    }

    override fun signalAdLoaded() {
        // isLoadedCalled is set only after a loaded event is sent without an exception, so a
        // failed attempt can be retried.
        if (isLoadedCalled) {
            info(OPEN_MEASUREMENT, "isLoadedCalled == true, skip doAdEventLoaded")
            return
        }

        adEvents?.let {
            MainThread.runOnMainThread {
                try {
                    // Video ads pass a VastProperties to the events object. Other ads publish the
                    // event on the session directly, which fails with IllegalStateException when
                    // the configuration owner is not NATIVE or when the field set afterwards is
                    // already true.
                    if (isVideoAd) {
                        it.c(VastProperties())
                    } else {
                        // publishes the loaded event of the ad session
                        val adSession = it.a
                        com.iab.omid.library.vpon.utils.g_2.a(adSession)
                        val configuration: AdSessionConfiguration = adSession.b
                        if (Owner.NATIVE != configuration.a) {
                            throw IllegalStateException("Impression event is not expected from the Native AdSession")
                        }
                        if (adSession.j) {
                            throw IllegalStateException("Loaded event can only be sent once")
                        }
                        val publisher: AdSessionStatePublisher = adSession.e
                        val view: WebView? = publisher.i()
                        com.iab.omid.library.vpon.internal.h_2.a.a(view, "publishLoadedEvent", null, publisher.a)
                        adSession.j = true
                    }
                    isLoadedCalled = true
                    info(OPEN_MEASUREMENT, "doAdEventLoaded")

                } catch (e: IllegalArgumentException) {
                    info(OPEN_MEASUREMENT, "doAdEventLoaded fail, IllegalArgumentException:${e.message}")
                } catch (e: IllegalStateException) {
                    info(OPEN_MEASUREMENT, "doAdEventLoaded fail, IllegalStateException:${e.message}")
                }
            }
            // Returns right after posting; success or failure is only known inside the posted
            // block.
            return
        }

        info(OPEN_MEASUREMENT, "doAdEventLoaded fail, adEvents is null, make sure to call createAdEvent first")
    }

    companion object {
        const val OPEN_MEASUREMENT = "OPEN-MEASUREMENT"
    }

}
