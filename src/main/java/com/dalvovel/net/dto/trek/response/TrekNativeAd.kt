/*
 * Holds one native ad decoded from a JSON response, with serial names mapping the wire keys onto
 * readable properties, plus mutable collaborators (listeners, controller, OM factory) that default
 * to null and are assigned after construction. setNativeAdClickAction binds a view's click to
 * tracking calls on the controller, then to navigation or a custom callback. isExpired and
 * isVideoAd are recomputed from decoded fields on every read. A controller must be assigned before
 * the click happens, or the click has no effect.
 */
package com.dalvovel.net.dto.trek.response

import android.util.Log
import android.view.View
import com.dalvovel.net.dto.OmVerificationScriptResource
import com.dalvovel.net.trek.ads.CustomAdListener
import com.dalvovel.net.trek.ads.TrekAdListener
import com.dalvovel.net.trek.ads.controller.trek.TrekAdController
import com.dalvovel.net.trek.om.TrekOmFactory
import com.dalvovel.net.trek.sealed.SrcShowField
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import com.dalvovel.trek.impression.ImpressionListener
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the JSON; the image properties start as empty
 * TrekNativeAdImage objects and are vars so they can be replaced later.
 */
@Serializable
data class TrekNativeAd(
    val adType: String,
    val allowCustomClickHandler: Boolean,
    val advertiserName: String,
    val callToAction: String? = null,
    val category: String,
    val sponsor: String,
    @SerialName("imgs")
    val images: List<ImgSrc>,
    @SerialName("text")
    val body: String,
    @SerialName("title")
    val headline: String,
    var imgMain: TrekNativeAdImage = TrekNativeAdImage(),
    var imgIcon: TrekNativeAdImage = TrekNativeAdImage(),
    var imgIconHd: TrekNativeAdImage = TrekNativeAdImage(),
    val unitInstanceId: String,
    var mediaContentAspectRatio: Float? = null,
    @SerialName("url_clc")
    internal val clickUrl: String,
    @SerialName("url_imp")
    internal val impressionUrl: String,
    @SerialName("url_original")
    internal val originalUrl: String,
    @SerialName("third_party_clc")
    internal val thirdPartyClickUrls: List<String>,
    @SerialName("third_party_imp")
    internal val thirdPartyImpUrls: List<String>,
    @SerialName("suprAdSrc")
    internal val mediaSrc: MediaSrc,
    @SerialName("impSetting")
    internal val impressionSetting: ImpressionSetting,
    val uuid: String,
    internal val validUntil: Long? = null,
    internal val omRes: List<OmVerificationScriptResource>? = listOf(),
    internal val setId: String,
    internal var contentUrl: String = "",
    internal var contentTitle: String = "",
    internal var trekAdListener: TrekAdListener? = null,
    internal var impressionListener: ImpressionListener? = null,
    @Contextual
    internal var trekAdController: TrekAdController? = null,
    @Contextual
    internal var trekOmFactory: TrekOmFactory? = null
) {
    fun setNativeAdClickAction(view: View?) {
        // Reports the click, then hands the original URL to a custom listener or opens it in the browser
        view?.setOnClickListener {
            try {
                // With no controller assigned, the click is dropped entirely: no tracking, no
                // listener callback and no navigation.
                val trekAdController = trekAdController ?: return@setOnClickListener
                // The local copy lets the CustomAdListener smart cast below compile, because the
                // property is a mutable var.
                val trekAdListener = trekAdListener
                trekAdController.getClickEvent(clickUrl)
                // Third-party URLs are reported one by one, after the first-party click URL; an
                // empty list adds no calls.
                thirdPartyClickUrls.forEach { trekAdController.getThirdPartyClickEvent(it) }

                trekAdListener?.onAdClicked()

                when {
                    allowCustomClickHandler -> {
                        // Custom handling needs both the ad's permission and a CustomAdListener; a
                        // plain listener or none falls back to the browser.
                        if (trekAdListener is CustomAdListener) {
                            trekAdListener.onCustomClicked(originalUrl)
                        } else {
                            TrekSdkSettingsUtils.openBrowser(
                                it.context,
                                originalUrl
                            )
                        }
                    }

                    else -> TrekSdkSettingsUtils.openBrowser(
                        it.context,
                        originalUrl
                    )
                }
            } catch (e: Exception) {
                // A throw at any step skips the steps after it; for example, a throwing
                // onAdClicked means no navigation happens.
                Log.e("nativeAdClickAction", e.toString())
            }
        }
    }

    // A null validUntil never expires; the value is compared as epoch milliseconds, so a value
    // equal to the current time already counts as expired.
    val isExpired: Boolean
        get() = validUntil != null && validUntil <= System.currentTimeMillis()

    val isVideoAd: Boolean
        get() {
            // Counts as video when the show field names either VAST type, or when a non-empty VAST
            // tag or XML is present, even if the show field says otherwise.
            if (mediaSrc.srcShowField == SrcShowField.VAST_URL.type ||
                mediaSrc.srcShowField == SrcShowField.VAST_XML.type ||
                (mediaSrc.vastTag != null && mediaSrc.vastTag!!.isNotEmpty()) ||
                (mediaSrc.vastXml != null && mediaSrc.vastXml!!.isNotEmpty())
            ) {
                return true
            }
            return false
        }
}
