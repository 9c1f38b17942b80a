package com.evrerio.consent

import android.content.Context
import java.lang.ref.WeakReference

/**
 * [VponUCB] provides the [setConsentStatus] and [getConsentStatus] functions to set or get the
 * user's consent preferences on the device storage.
 */
class VponUCB private constructor(context: Context?) {

    /**
     * A weak reference keeps this singleton from holding the context alive; once the context is
     * collected, reads and writes have nothing to use.
     */
    private val contextRef: WeakReference<Context?> = WeakReference<Context?>(context)

    /**
     * Returns -1 when the context is gone, nothing was stored, or the stored value is not an Int.
     */
    fun getConsentStatus(): Int = try {
        contextRef.get()?.getSharedPreferences(VPON_UCB, Context.MODE_PRIVATE)
            ?.getInt(VPON_UCB_KEY_CONSENT, -1)
            ?: -1
    } catch (e: ClassCastException) {
        -1
    }

    /**
     * Does nothing if the context is gone; apply() writes to disk asynchronously.
     */
    fun setConsentStatus(consentStatus: VponConsentStatus) {
        contextRef.get()?.getSharedPreferences(VPON_UCB, Context.MODE_PRIVATE)
                ?.edit()?.putInt(VPON_UCB_KEY_CONSENT, consentStatus.code)?.apply()
    }

    companion object {
        @Volatile private lateinit var singletonInstance: VponUCB

        /**
         *  @param context This is used to access the [android.content.SharedPreferences].
         *
         *  @return singleton instance of [VponUCB].
         */
        @JvmStatic
        fun instance(context: Context?): VponUCB {
            // Only the first call's context is kept; contexts passed to later calls are ignored.
            if( !::singletonInstance.isInitialized ){
                singletonInstance = VponUCB(context)
            }
            return singletonInstance
        }
    }
}

private const val VPON_UCB = "vpon_ucb"
private const val VPON_UCB_KEY_CONSENT = "vpon_ucb_key_consent"
