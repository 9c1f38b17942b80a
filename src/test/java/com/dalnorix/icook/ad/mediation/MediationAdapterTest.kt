/*
 * Robolectric tests that drive two mediation adapters, TAmediaGAMCustomEvent and CFAdapter,
 * through the Google Mobile Ads mediation API with configurations built by hand. config makes a
 * banner configuration from a running activity and a server-parameter bundle whose "parameter" key
 * carries the slot's placement or ad unit. Recorder keeps whichever of success or failure the
 * adapter reports. Tests idle the main looper before reading a failure that arrives later, and
 * read at once one that an adapter reports during the load call.
 */
package com.dalnorix.icook.ad.mediation

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.dalnorix.icook.ad.ixvinix.TAmediaGAMCustomEvent
import com.dalnorix.icook.ad.velvozo.CFAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAdOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediationAdapterTest {

    /**
     * onSuccess hands no event callback back to the adapter; the tests read only loaded and error.
     */
    private class Recorder : MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> {
        var error: AdError? = null
        var loaded: MediationBannerAd? = null
        override fun onSuccess(ad: MediationBannerAd): MediationBannerAdCallback? { loaded = ad; return null }
        override fun onFailure(adError: AdError) { error = adError }
    }

    private fun config(parameter: String?): MediationBannerAdConfiguration {
        // The configuration needs a real context, so a Robolectric activity is taken through
        // create, start and resume first.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val params = Bundle().apply { putString("parameter", parameter) }
        return MediationBannerAdConfiguration(activity, params, Bundle(), AdSize.BANNER)
    }

    // Mediation: a banner asked of the app's TAmedia adapter ends in its shared no-fill error.
    @Test
    fun tamediaBannerReportsNoFill() {
        val callback = Recorder()
        TAmediaGAMCustomEvent().loadBannerAd(config("placement-1"), callback)
        // Idling runs the work the adapter posted, so its failure reaches the callback before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(callback.loaded)
        assertEquals(3, callback.error!!.code)
        assertEquals("No fill", callback.error!!.message)
    }

    // A native slot's JSON parameter starts a TWM request, and it is the SDK's no fill that ends the load.
    @Test
    fun tamediaNativeRequestsItsPlacement() {
        var error: AdError? = null
        val callback = object : MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> {
            override fun onSuccess(ad: UnifiedNativeAdMapper): MediationNativeAdCallback? = null
            override fun onFailure(adError: AdError) { error = adError }
        }
        // The banner configuration is used here only for its context and server parameters. Its
        // parameter is JSON naming a placement and a media type.
        val slot = config("""{"placement":"placement-1","mediaType":"BIG_IMAGE"}""")
        val native = MediationNativeAdConfiguration(slot.context, slot.serverParameters, Bundle(), NativeAdOptions.Builder().build())
        TAmediaGAMCustomEvent().loadNativeAd(native, callback)
        // No error before the looper runs shows that loadNativeAd itself reports nothing at once;
        // the failure comes only after idling.
        assertNull(error)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, error!!.code)
    }

    // The VelvoZo adapter fails a slot with no ad unit id at once (101), and a failed banner load with 2.
    @Test
    fun velvozoBannerFailures() {
        val empty = Recorder()
        // An empty parameter fails inside loadBannerAd itself, so no idle is needed before the
        // assert.
        CFAdapter().loadBannerAd(config(""), empty)
        assertEquals(101, empty.error!!.code)

        val noFill = Recorder()
        CFAdapter().loadBannerAd(config("1234"), noFill)
        // A non-empty id goes on to a real load, whose failure is delivered only once the main
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, noFill.error!!.code)
        // The domain shows the error comes from the VelvoZo SDK's load, not from the check for an
        // empty id.
        assertEquals("com.velvozo.ad", noFill.error!!.domain)
    }
}
