/*
 * Opens VIPNewUserPromoLandingActivity under Robolectric while a promo start time is stored in
 * PrefDaemon's preferences. It then checks the entry extra, the first list model and a buy that
 * ends in the generic-error toast. Last, it checks that the activity finishes once the promo
 * manager resolves the promo as inactive. tearDown removes the stored start time, so a later test
 * does not see a running promo.
 */
package com.dalnorix.icook.vip

import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.vip.modelview.VipNewUserPromoHeaderViewModel_
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The new-user promo landing, opened as the VIP landing opens it while the promo runs; unpaid without the store. */
@RunWith(RobolectricTestRunner::class)
class VIPNewUserPromoLandingActivityTest {

    private val prefs get() = GlobalContext.get().get<PrefDaemon>()

    @After
    fun tearDown() {
        prefs.preferences.edit().remove("vipNewUserPromoStartTime").commit()
    }

    @Test
    fun thePromoLandingShowsThePromoABuyStaysUnpaidAndThePromoEndingClosesIt() {
        // A start time of now puts the promo at the very beginning of its window for this test.
        prefs.preferences.edit().putLong("vipNewUserPromoStartTime", System.currentTimeMillis()).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), VIPNewUserPromoLandingActivity::class.java)
            .putExtra("VIPEntry", "deep_link")
        val controller = Robolectric.buildActivity(VIPNewUserPromoLandingActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs the tasks that setup posted to the main looper before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("deep_link", activity.getViewModel<VIPLandingVM>().emptyText)

        val fragment = activity.supportFragmentManager.findFragmentByTag("new_user_promo_landing") as VIPNewUserPromoLandingFragment
        val models = fragment.controller.adapter.copyOfModels
        assertTrue(models.first() is VipNewUserPromoHeaderViewModel_)

        // No store: the promo product is unknown, so the buy stops at a message and nothing is paid.
        activity.findViewById<android.view.View>(R.id.btn_vip_landing_cta)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.error_generic_message), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.isVip)
        assertFalse(activity.isFinishing)

        // The promo resolves as not offered (no promo product): the page closes.
        fragment.promoMgr.loadProductDetails()
        // Advances six seconds of main-looper time, so delayed tasks posted after
        // loadProductDetails come due. The expected end is promoActiveData false and the activity
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(false, fragment.promoMgr.promoActiveData.value)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
