/*
 * Robolectric tests for VIPUpgradeActivity. One test reaches it through SettingsActivity's
 * user-menu VIP banner with a logged-in monthly subscriber; the other opens it as a guest. setUp
 * starts the local StandInServer, and logIn stores the server's login in both ICook's auth token
 * and PrefDaemon. tearDown clears those and AccountPreferences' subscription, so no test inherits
 * a login or a plan.
 */
package com.dalnorix.icook.vip

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.SettingsActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.SubscriptionResult
import com.dalnorix.icook.settle
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.modelview.VipPromoBannerViewModel_
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The month-to-year upgrade page, opened from the user menu's VIP banner; without the store it stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class VIPUpgradeActivityTest {

    private val prefs get() = GlobalContext.get().get<PrefDaemon>()
    private val accountPreferences get() = GlobalContext.get().get<AccountPreferences>()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() {
        accountPreferences.subscription = null
        prefs.loginResult = null
        ICook.authToken = null
    }

    private fun logIn() {
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefs.loginResult = login
    }

    @Test
    fun theMenuBannerOpensTheUpgradePageAndAnUpgradeWithoutTheStoreStaysUnpaid() {
        logIn()
        // The banner shows for a known, non-premium subscription, kept where SubscribeVM stores a fetched one.
        prefs.subscription = Gson().fromJson(
            """{"vip_channel":"google","price":"$6.99","auto_renewing":true,"subscription_channel":"google",
               "subscription_channel_name":"Google Play","subscription_plan_id":"com.dalnorix.icook.vip",
               "subscription_plan":"Monthly","subscribed_at":"2026-11-01T00:00:00Z","expires_at":"2027-01-01T00:00:00Z",
               "subscription_setting_url":""}""",
            SubscriptionResult::class.java)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent()).setup()
        // The banner model is waited for before it is looked up. single then fails unless exactly
        // one banner exists.
        settle { settings.get().userMenuController.adapter.copyOfModels.any { it is VipPromoBannerViewModel_ } }
        val banner = settings.get().userMenuController.adapter.copyOfModels.filterIsInstance<VipPromoBannerViewModel_>().single()
        // Calling the model's click listener with a throwaway View runs the banner's click
        // handling without laying the list out.
        banner.onItemClick_OnClickListener!!.onClick(View(settings.get()))
        // nextStartedActivity is the intent the settings page asked to start. Robolectric does not
        // launch it, so the test builds the upgrade page from that same intent.
        val opened = shadowOf(settings.get()).nextStartedActivity
        assertEquals(VIPUpgradeActivity::class.java.name, opened.component!!.className)
        settings.pause().stop().destroy()

        val page = Robolectric.buildActivity(VIPUpgradeActivity::class.java, opened).setup()
        val activity = page.get()
        // Waits until the cta text is filled before any text is asserted.
        settle { activity.binding.cta.text.isNotEmpty() }
        // The page's texts come from remote config; the store never answers, so no plan is priced.
        assertEquals("Upgrade to yearly", activity.binding.cta.text.toString())
        assertEquals("Keep VIP and pay less each month", activity.binding.subtitle.text.toString())
        // An empty yearly price is the expected result when no product details have arrived.
        assertEquals("", activity.binding.yearlyPrice.text.toString())
        // The yearly plan starts when the monthly one expires.
        assertEquals("The yearly plan starts on " + ICookUtils.convertIsoDateToChinese("2027-01-01T00:00:00Z"),
            activity.binding.nextEffectiveDate.text.toString())
        assertNull(activity.billingClientLifecycle.productDetails.value)

        // The upgrade tap finds no store product: no billing flow starts and the account stays unpaid.
        activity.binding.layoutYearlySku.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // There must be no flow params, and neither PrefDaemon nor AccountPreferences may report
        // VIP.
        assertNull(activity.billingVM.billingFlowParams.value)
        assertFalse(prefs.isVip)
        assertFalse(accountPreferences.isVip)
        page.pause().stop().destroy()
    }

    @Test
    fun aGuestSeesTheGeneralTextsAndTheServerTakingThePendingPlanClosesThePage() {
        // No logIn happens here, so the page is expected to show the general subtitle and badge
        // hint strings.
        val intent = Intent(RuntimeEnvironment.getApplication(), VIPUpgradeActivity::class.java)
        val page = Robolectric.buildActivity(VIPUpgradeActivity::class.java, intent).setup()
        val activity = page.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.vip_upgrade_subtitle_normal), activity.binding.subtitle.text.toString())
        assertEquals(activity.getString(R.string.vip_upgrade_badge_hint), activity.binding.badgeHint.text.toString())

        // The success callback is called straight on the view model. After the main looper runs,
        // the activity is expected to be finishing.
        activity.viewModel.onUploadPendingSubscriptionSuccess()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        page.pause().stop().destroy()
    }
}
