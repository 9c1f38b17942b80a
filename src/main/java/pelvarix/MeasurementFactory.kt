/*
 * Picks an Open Measurement controller from the config's ad type: either a web-view session or a
 * verification-list session, each flagged as video or not.
 */
package pelvarix

import android.content.Context
import android.webkit.WebView

class MeasurementFactory {

    fun createSession(context: Context, omidConfig: OmidVerificationConfig?, webView: WebView?): AbsOmController? {
        // A null config or an unmatched type gives null. dataValueTag, nameValueTag and versionTag
        // produce the video variants, while dataTag and nameTag produce the non-video ones.
        return when (omidConfig?.adType) {
            OmidVerificationConfig.keys.dataTag -> createWebSession(context, webView, false)
            OmidVerificationConfig.keys.dataValueTag -> createWebSession(context, webView, true)
            OmidVerificationConfig.keys.nameTag -> createNativeSession(context, omidConfig?.verifications, false)
            OmidVerificationConfig.keys.nameValueTag, OmidVerificationConfig.keys.versionTag -> createNativeSession(context, omidConfig?.verifications, true)
            else -> null
        }
    }

    fun createWebSession(context: Context, webView: WebView?, isVideoAd: Boolean): AbsOmController {
        return DisplayAdOmController(context, webView, isVideoAd)
    }

    fun createNativeSession(context: Context, verifications: List<VerificationItem>?, isVideoAd: Boolean): AbsOmController {
        return MeasurementSession(context, verifications, isVideoAd)
    }

}
