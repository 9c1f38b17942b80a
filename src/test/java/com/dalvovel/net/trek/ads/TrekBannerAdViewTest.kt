/*
 * Checks TrekBannerAdView's auto refresh. With the ad endpoint pointed at a closed local port, the
 * first loadAd fails. Advancing the main looper by the banner's refreshTime should then bring a
 * second failure.
 */
package com.dalvovel.net.trek.ads

import android.os.Looper
import com.dalnorix.icook.settle
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TrekBannerAdViewTest {

    /** With auto-refresh on, a request that fails is asked again at the next refresh. */
    @Test
    fun aFailedRequestIsAskedAgainAtTheNextRefresh() {
        // An ad server that can't be reached: every request fails.
        val port = ServerSocket(0).use { it.localPort }
        TrekSdkSettingsUtils.clientId = "client"
        TrekSdkSettingsUtils.ATSSPDomain = "http://127.0.0.1:$port/"
        TrekSdkSettingsUtils.ATSSPPathFetchAd = "api/ads"
        val failures = mutableListOf<String>()
        val banner = TrekBannerAdView(RuntimeEnvironment.getApplication())
        banner.autoRefresh = true
        banner.setAdListener(object : TrekAdListener {
            override fun onAdFailedToLoad(message: String) {
                failures += message
            }
        })
        banner.loadAd(TrekAdRequest.Builder().build())
        settle { failures.size == 1 }
        // The test expects that advancing main-looper time by refreshTime.ms makes the next
        // request due. settle then waits for that request's failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(banner.refreshTime.ms))
        settle { failures.size == 2 }
        assertEquals(2, failures.size)
        banner.destroy()
    }
}
