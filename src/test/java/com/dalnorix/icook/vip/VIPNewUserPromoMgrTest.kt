/*
 * Tests VIPNewUserPromoMgr, taken from Koin, against the start time kept under
 * vipNewUserPromoStartTime in PrefDaemon's preferences. tearDown removes that key, so each test
 * begins with no promo started.
 */
package com.dalnorix.icook.vip

import android.os.Looper
import com.dalnorix.icook.daemons.PrefDaemon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The new-user promo as the launch asks it (MainActivity.onCreate, MainVM's start-up pages). */
@RunWith(RobolectricTestRunner::class)
class VIPNewUserPromoMgrTest {

    private val prefs get() = GlobalContext.get().get<PrefDaemon>()

    @After
    fun tearDown() {
        prefs.preferences.edit().remove("vipNewUserPromoStartTime").commit()
    }

    @Test
    fun withoutAPromoStartTheLaunchResolvesThePromoInactiveAtOnce() {
        val mgr = GlobalContext.get().get<VIPNewUserPromoMgr>()
        assertFalse(mgr.shouldShowPromo())
        mgr.loadProductDetails()
        shadowOf(Looper.getMainLooper()).idle()
        // promoActiveData is expected to be false after a single idle of the main looper, with no
        // delay advanced.
        assertEquals(false, mgr.promoActiveData.value)
        // No billing connection was opened for a promo that cannot show.
        assertNull(mgr.billingLifecycle)
    }

    @Test
    fun aStartedPromoRunsForTheDefaultFortyEightHours() {
        val mgr = GlobalContext.get().get<VIPNewUserPromoMgr>()
        // The promo started 47 hours ago, so with a 48-hour window about 1 hour remains.
        // getRemainingMillis should fall between 59 and 60 minutes; the lower bound allows for
        // time passing between the two clock reads.
        val started = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(47)
        prefs.preferences.edit().putLong("vipNewUserPromoStartTime", started).commit()
        val remaining = mgr.getRemainingMillis()
        assertTrue(remaining in TimeUnit.MINUTES.toMillis(59)..TimeUnit.HOURS.toMillis(1))
        assertTrue(mgr.shouldShowPromo())
    }
}
