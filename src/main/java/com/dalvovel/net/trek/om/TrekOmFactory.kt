package com.dalvovel.net.trek.om

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView

import com.dalvovel.net.dto.OmVerificationScriptResource
import com.iab.omid.library.aotternet.a.d_2
import com.iab.omid.library.aotternet.adsession.AdEvents
import com.iab.omid.library.aotternet.adsession.AdSession
import com.iab.omid.library.aotternet.adsession.AdSessionConfiguration
import com.iab.omid.library.aotternet.adsession.AdSessionContext
import com.iab.omid.library.aotternet.adsession.AdSessionContextType
import com.iab.omid.library.aotternet.adsession.CreativeType
import com.iab.omid.library.aotternet.adsession.Partner
import com.iab.omid.library.aotternet.adsession.VerificationScriptResource
import com.iab.omid.library.aotternet.adsession.a_2
import com.iab.omid.library.aotternet.b.b_2
import com.iab.omid.library.aotternet.b.c_2
import com.iab.omid.library.aotternet.b.f_2
import com.iab.omid.library.aotternet.d.e_2
import com.iab.omid.library.aotternet.walking.TreeWalker

import java.net.URL

/**
 * Holds at most one OM ad session and its events per instance. contentUrl and customReferenceData
 * are read only when a session is built, so set them before calling an init method.
 */
class TrekOmFactory {
    private var TAG = "TrekOmFactory"
    private var contentUrl = ""
    private var customReferenceData = ""
    private var adSession: AdSession? = null
    private var adEvents: AdEvents? = null

    fun addFriendlyObstruction(view: View) {
        adSession?.let {
            val session = it as a_2
            val obstructions = session.c
            // Register the view only once, and only while the session has not been stopped
            if (!session.g) {
                if (view == null) {
                    throw IllegalArgumentException("FriendlyObstruction is null")
                }
                // The match is by identity, so adding the same view again keeps a single entry.
                val existing = obstructions.firstOrNull { obstruction -> obstruction.a.get() === view }
                if (existing == null) {
                    obstructions.add(c_2(view))
                }
            }
            // This is logged even when the session was stopped and nothing was added.
            Log.i(TAG, "add view id: ${view.id} as friendly obstruction.")
        }
    }

    fun fireImpression() {
        adSession?.let {
            // Nothing happens without both a session and events. A native session has no events
            // until loadedAdEvents runs. Errors are logged, not rethrown.
            try {
                adEvents?.let { events ->
                    events.b()
                    Log.i(TAG, "OM impression Occurred.")
                }
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }
    }

    fun initHtmlAdSession(
        webView: WebView,
        omRes: List<OmVerificationScriptResource>?,
    ) {
        try {
            // Any existing session is finished before a new one is built, so each factory has only
            // one active session.
            if (adSession != null) {
                stopAdSession()
            }

            // With a null or empty list, adSession stays null after the stop above, and every
            // later call on this factory does nothing.
            omRes?.takeIf { it.isNotEmpty() }?.let { omRes ->
                val verificationScriptResources = mutableListOf<VerificationScriptResource>()
                for (i in omRes) {
                    val vendorKey: String = i.vendorKey
                    // A malformed URL throws here. The outer catch logs it, so one bad entry means
                    // no session is created for the whole list.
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
                        VerificationScriptResource(
                            vendorKey,
                            url,
                            verificationParameters,
                        )
                    verificationScriptResources.add(verificationScriptResource)
                }

                val partner: Partner? = TrekOmLauncher.trekPartner
                val customReferenceTag = contentUrl
                val customReferenceData = this.customReferenceData

                e_2.a(partner, "Partner is null")
                e_2.a(webView, "WebView is null")
                // The limit is 256 characters: 257 characters throw and no session is created.
                if (customReferenceData != null && customReferenceData.length > 256) {
                    throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
                }

                val adSessionContext =
                    AdSessionContext(
                        partner,
                        webView,
                        null,
                        null,
                        customReferenceTag,
                        customReferenceData,
                        AdSessionContextType.HTML,
                    )

                val adSessionConfiguration =
                    AdSessionConfiguration
                        .a(
                            CreativeType.HTML_DISPLAY,
                        )

                val session =
                    AdSession.createAdSession(
                        adSessionConfiguration,
                        adSessionContext,
                    )

                // This is the same call registerAdView makes, applied to the WebView before c()
                // starts the session, which is the call startAdSession makes.
                session.b(webView)
                session.c()

                val events = AdEvents.createAdEvents(session)
                events.c()
                // adSession is assigned only after every step above has succeeded, so a failure
                // leaves it null.
                adEvents = events
                adSession = session
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Unlike the HTML path, this only creates the session. Registering the view, starting the
     * session and creating events are left to registerAdView, startAdSession and loadedAdEvents.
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
                        VerificationScriptResource(
                            vendorKey,
                            url,
                            verificationParameters,
                        )
                    verificationScriptResources.add(verificationScriptResource)
                }

                val partner: Partner? = TrekOmLauncher.trekPartner
                // This stays empty until TrekOmLauncher's asynchronous download finishes.
                val omServiceContent = TrekOmLauncher.omServiceContent
                val customReferenceTag = contentUrl
                val customReferenceData = this.customReferenceData

                e_2.a(partner, "Partner is null")
                e_2.a(omServiceContent, "OM SDK JS script content is null")
                if (customReferenceData != null && customReferenceData.length > 256) {
                    throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
                }

                val adSessionContext =
                    AdSessionContext(
                        partner,
                        null,
                        omServiceContent,
                        verificationScriptResources,
                        customReferenceTag,
                        customReferenceData,
                        AdSessionContextType.NATIVE,
                    )

                val adSessionConfiguration =
                    AdSessionConfiguration
                        .a(
                            CreativeType.NATIVE_DISPLAY,
                        )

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
     * This replaces any earlier events object. Without a session it does nothing.
     */
    fun loadedAdEvents() {
        try {
            adSession?.let {
                val events = AdEvents.createAdEvents(it)
                events.c()
                adEvents = events
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    fun registerAdView(adView: View) {
        try {
            adSession?.b(adView)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    fun removeAllFriendlyObstructions() {
        adSession?.let {
            val session = it as a_2
            // Once stopAdSession has set g to true, the list is left untouched.
            if (!session.g) {
                session.c.clear()
            }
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
            adSession?.c()
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    fun stopAdSession() {
        adSession?.let {
            val session = it as a_2
            if (!session.g) {
                // The lists are cleared and g is set before finishing, so later add and remove
                // calls on this session skip their work.
                session.d.clear()
                if (!session.g) {
                    session.c.clear()
                }
                session.g = true
                com.iab.omid.library.aotternet.b.e_2.a(session.e.g(), "finishSession")
                val sessionRegistry = com.iab.omid.library.aotternet.b.a_2.c
                // The count is taken before removal, so the shutdown below runs only on the change
                // from some active sessions to none. It does not run when the registry was already
                // empty.
                val hadActiveSessions = sessionRegistry.b.size > 0
                sessionRegistry.a.remove(session)
                sessionRegistry.b.remove(session)
                // With no active session left, stop the tree walker and unregister the content observer
                if (hadActiveSessions && sessionRegistry.b.size <= 0) {
                    val omidInstance = f_2.a()
                    TreeWalker.f.c()
                    val stateHolder = b_2.d
                    stateHolder.a_4 = false
                    stateHolder.b = false
                    stateHolder.c = null
                    val contentObserver: d_2 = omidInstance.c
                    contentObserver.a.contentResolver.unregisterContentObserver(contentObserver)
                }
                session.e.e()
                session.e = null
            }
        }
        // This is cleared even if the session was already finished, so later calls find no
        // session.
        adSession = null
    }

    companion object {
        private const val IAB_TECH_LAB_COM_OMID = "iabtechlab.com-omid"
        private const val IAB_TECH_LAB_DALVOVEL_NET = "iabtechlab-ExampleNet"
    }
}
