package com.dalnorix.icook.util

import android.app.Activity
import com.dalnorix.icook.daemons.PrefDaemon
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.PolicyConsentUpdateListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The launch's consent step for [activity]: asks the consent platform whether its form must show (a VIP
 * is never asked), and whether the in-app policy page is still to be agreed ("hasAgreePolicyPage").
 * The dev tools' "Mock in EEA" (pref EEAMode) asks as from the EEA and forces the form.
 */
class Policy(val activity: Activity) : KoinComponent {

    @JvmField
    val prefDaemonLazy: Lazy<PrefDaemon> = inject()

    val prefDaemonMgr: Lazy<PrefDaemon> get() = prefDaemonLazy

    @JvmField
    var consentInformation: ConsentInformation? = null

    /** Set when the consent form is to show; cleared by [skipConsent]. */
    @JvmField
    var showConsentForm = false

    @JvmField
    var forceShow = false

    private val eeaMode: Boolean get() = prefDaemonLazy.value.preferences.getBoolean("EEAMode", false)

    /** The consent platform asked for its form (rather than the in-app policy page). */
    val requiresConsent: Boolean get() = showConsentForm

    /** The in-app policy page has not been agreed yet. */
    val shouldShowPolicy: Boolean
        get() = !prefDaemonLazy.value.preferences.getBoolean("hasAgreePolicyPage", false)

    fun skipConsent() {
        showConsentForm = false
    }

    /** Whether the launch shows a policy step: the consent form, or the policy page when no consent is asked. */
    suspend fun shouldShow(): Boolean {
        forceShow = eeaMode
        val information = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation = information
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
        if (eeaMode) {
            params.setConsentDebugSettings(
                ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build()
            )
        }
        val consent = suspendCancellableCoroutine { co ->
            val listener = PolicyConsentUpdateListener(this, co)
            information.requestConsentInfoUpdate(activity, params.build(), listener, listener)
        }
        return consent || shouldShowPolicy
    }
}
