/*
 * Tracks one Open Measurement ad session at a time for a single ad view, using the partner and OM
 * JavaScript that TrekOmLauncher prepares. Call setContentUrl and setCustomReferenceData first,
 * because both values are read only while a session is being built. initHtmlAdSession builds,
 * registers, starts and marks the session loaded in one call. initNativeAdSession only creates the
 * session, so the caller must then call registerAdView, startAdSession and loadedAdEvents before
 * fireImpression has any effect. Each init first finishes any earlier session and catches and logs
 * its own errors, so after a failed init the factory holds no session.
 */
package com.dalvovel.net.trek.om

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView

import com.dalvovel.net.dto.OmVerificationScriptResource
import com.iab.omid.library.aotternet.adsession.AdEvents
import com.iab.omid.library.aotternet.adsession.AdSession
import com.iab.omid.library.aotternet.adsession.AdSessionConfiguration
import com.iab.omid.library.aotternet.adsession.AdSessionContext
import com.iab.omid.library.aotternet.adsession.CreativeType
import com.iab.omid.library.aotternet.adsession.ImpressionType
import com.iab.omid.library.aotternet.adsession.Owner
import com.iab.omid.library.aotternet.adsession.Partner
import com.iab.omid.library.aotternet.adsession.VerificationScriptResource

import java.net.URL

class TrekOmFactory {
    private var TAG = "TrekOmFactory"
    /**
     * Used as the custom reference tag when a session is built. Changing it afterwards does not
     * affect a running session.
     */
    private var contentUrl = ""
    private var customReferenceData = ""
    /**
     * adSession and adEvents are set and cleared together. When either is null, the public methods
     * do nothing.
     */
    private var adSession: AdSession? = null
    private var adEvents: AdEvents? = null

    /**
     * Marks a view that overlays the ad so it is not counted as hiding the ad. Exceptions from the
     * SDK are not caught here.
     */
    fun addFriendlyObstruction(view: View) {
        adSession?.let {
            it.addFriendlyObstruction(view)
            Log.i(TAG, "add view id: ${view.id} as friendly obstruction.")
        }
    }

    /**
     * Does nothing unless both a session and its AdEvents exist. On the native path, AdEvents
     * exists only after loadedAdEvents has been called.
     */
    fun fireImpression() {
        adSession?.let {
            try {
                adEvents?.let { events ->
                    events.impressionOccurred()
                    Log.i(TAG, "OM impression Occurred.")
                }
            } catch (e: Exception) {
                // Exceptions the SDK throws, for example when an impression is reported twice, are
                // logged and not passed to the caller.
                Log.e(TAG, e.toString())
            }
        }
    }

    fun initHtmlAdSession(
        webView: WebView,
        omRes: List<OmVerificationScriptResource>?,
    ) {
        try {
            // The old session is finished before the new one is validated. If validation then
            // fails, the factory ends with no session at all.
            if (adSession != null) {
                stopAdSession()
            }

            // A null or empty list skips setup entirely, leaving the factory with no session.
            omRes?.takeIf { it.isNotEmpty() }?.let { omRes ->
                val verificationScriptResources = mutableListOf<VerificationScriptResource>()
                for (i in omRes) {
                    val vendorKey: String = i.vendorKey
                    // A malformed URL throws here. The outer catch logs it and abandons the whole
                    // setup, not just this entry.
                    val url = URL(i.javascriptResourceUrl)
                    val verificationParameters: String = i.verificationParameters

                    // Resource vendor key cannot be empty or null
                    if (TextUtils.isEmpty(vendorKey)) {
                        // One invalid entry aborts the session for every entry in the list.
                        throw IllegalArgumentException("VendorKey is null or empty")
                    }
                    // Verification parameters cannot be empty or null
                    if (TextUtils.isEmpty(verificationParameters)) {
                        throw IllegalArgumentException("VerificationParameters is null or empty")
                    }
                    val verificationScriptResource =
                        VerificationScriptResource.createVerificationScriptResourceWithParameters(
                            vendorKey,
                            url,
                            verificationParameters,
                        )
                    verificationScriptResources.add(verificationScriptResource)
                }

                // Stays null until TrekOmLauncher.activateOm has run.
                val partner: Partner? = TrekOmLauncher.trekPartner
                val customReferenceTag = contentUrl
                val customReferenceData = this.customReferenceData

                requireNotNull(partner) { "Partner is null" }
                requireNotNull(webView) { "WebView is null" }
                // A value longer than 256 characters, for example 300 characters, throws here. The
                // exception is caught and logged, and no session is created.
                if (customReferenceData != null && customReferenceData.length > 256) {
                    throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
                }

                val adSessionContext =
                    AdSessionContext.createHtmlAdSessionContext(
                        partner,
                        webView,
                        customReferenceTag,
                        customReferenceData,
                    )

                // Sets an HTML display creative whose impression counts when rendering begins.
                // Native code owns impression events, no one owns media events, and verification
                // scripts are not isolated.
                val adSessionConfiguration =
                    AdSessionConfiguration
                        .createAdSessionConfiguration(
                            CreativeType.HTML_DISPLAY,
                            ImpressionType.BEGIN_TO_RENDER,
                            Owner.NATIVE,
                            Owner.NONE,
                            false,
                        )

                val session =
                    AdSession.createAdSession(
                        adSessionConfiguration,
                        adSessionContext,
                    )

                // The view is registered and the session started before loaded() is signalled. The
                // fields are assigned only after every step has succeeded, so a failure leaves
                // both of them null.
                session.registerAdView(webView)
                session.start()

                val events = AdEvents.createAdEvents(session)
                events.loaded()
                adEvents = events
                adSession = session
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Unlike the HTML path, this only creates the session. The caller must then call
     * registerAdView, startAdSession and loadedAdEvents, in that order.
     */
    fun initNativeAdSession(omRes: List<OmVerificationScriptResource>?) {
        try {
            if (adSession != null) {
                stopAdSession()
            }
            omRes?.takeIf { it.isNotEmpty() }?.let { omRes ->
                val verificationScriptResources = mutableListOf<VerificationScriptResource>()
                for (i in omRes) {
                    val vendorKey: String = i.vendorKey
                    val url = URL(i.javascriptResourceUrl)
                    val verificationParameters: String = i.verificationParameters

                    // Resource vendor key cannot be empty or null
                    if (TextUtils.isEmpty(vendorKey)) {
                        throw IllegalArgumentException("VendorKey is null or empty")
                    }
                    // Verification parameters cannot be empty or null
                    if (TextUtils.isEmpty(verificationParameters)) {
                        throw IllegalArgumentException("VerificationParameters is null or empty")
                    }
                    val verificationScriptResource =
                        VerificationScriptResource.createVerificationScriptResourceWithParameters(
                            vendorKey,
                            url,
                            verificationParameters,
                        )
                    verificationScriptResources.add(verificationScriptResource)
                }

                val partner: Partner? = TrekOmLauncher.trekPartner
                // TrekOmLauncher fills this from a background download. It is an empty string
                // until that download finishes, and an empty string passes the null check below.
                val omServiceContent = TrekOmLauncher.omServiceContent
                val customReferenceTag = contentUrl
                val customReferenceData = this.customReferenceData

                requireNotNull(partner) { "Partner is null" }
                requireNotNull(omServiceContent) { "OM SDK JS script content is null" }
                if (customReferenceData != null && customReferenceData.length > 256) {
                    throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
                }

                // The native context carries the OM script text and the verification resources.
                // The HTML context instead uses the WebView.
                val adSessionContext =
                    AdSessionContext.createNativeAdSessionContext(
                        partner,
                        omServiceContent,
                        verificationScriptResources,
                        customReferenceTag,
                        customReferenceData,
                    )

                val adSessionConfiguration =
                    AdSessionConfiguration
                        .createAdSessionConfiguration(
                            CreativeType.NATIVE_DISPLAY,
                            ImpressionType.BEGIN_TO_RENDER,
                            Owner.NATIVE,
                            Owner.NONE,
                            false,
                        )

                // The session is stored unstarted, and adEvents remains null until loadedAdEvents
                // is called.
                adSession =
                    AdSession.createAdSession(
                        adSessionConfiguration,
                        adSessionContext,
                    )
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Creates AdEvents for the current session and signals loaded(). Call this after
     * startAdSession.
     */
    fun loadedAdEvents() {
        try {
            adSession?.let {
                val events = AdEvents.createAdEvents(it)
                events.loaded()
                adEvents = events
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    fun registerAdView(adView: View) {
        try {
            // The registered view is the one whose viewability the session measures.
            adSession?.registerAdView(adView)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    fun removeAllFriendlyObstructions() {
        adSession?.let {
            it.removeAllFriendlyObstructions()
            Log.i(TAG, "remove all friendly obstructions.")
        }
    }

    fun setContentUrl(contentUrl: String) {
        this.contentUrl = contentUrl
    }

    fun setCustomReferenceData(customReferenceData: String) {
        this.customReferenceData = customReferenceData
    }

    fun startAdSession() {
        try {
            // Does nothing if no session exists, for example after a failed init.
            adSession?.start()
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Not wrapped in try. An exception from finish() propagates to a direct caller, but it is
     * caught when this runs inside an init method.
     */
    fun stopAdSession() {
        adSession?.let {
            it.finish()
        }
        // These are cleared even if the session was already finished, so later calls find no
        // session or events.
        adSession = null
        adEvents = null
    }

    companion object {
        private const val IAB_TECH_LAB_COM_OMID = "iabtechlab.com-omid"
        private const val IAB_TECH_LAB_DALVOVEL_NET = "iabtechlab-ExampleNet"
    }
}
