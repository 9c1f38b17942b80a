/*
 * Checks the VIP landing view model and BillingVM under Robolectric. setUp starts the local
 * StandInServer and seeds the remote-config plan section, so loadLandingContent has two plans to
 * parse. tearDown clears the stored login, so a login made in one test does not reach the next.
 */
package com.dalnorix.icook.vip

import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** The VIP landing page lists the remote-config plans; a purchase without the store leaves the gate shut. */
@RunWith(RobolectricTestRunner::class)
class VIPLandingTest {

    /**
     * The two plans are in declared order, and only the yearly one has default_selected true, so
     * the first test expects it to become selectedProduct.
     */
    private val plans = """{"skus":[
        {"android_plan_id":"com.dalnorix.icook.vip","plan_type":"month","plan_duration":1,"plan_duration_unit":"month","default_selected":false},
        {"android_plan_id":"com.dalnorix.icook.vip.yearly","plan_type":"year","plan_duration":12,"plan_duration_unit":"month","default_selected":true}]}"""

    /**
     * This is a getter, so each use fetches PrefDaemon from the Koin context that is current at
     * that moment.
     */
    private val prefDaemon get() = GlobalContext.get().get<PrefDaemon>()

    @Before
    fun setUp() {
        StandInServer.start()
        // The plans are set as a default rather than a fetched value, so they are what the landing
        // reads while no remote fetch has happened.
        GlobalContext.get().get<FirebaseRemoteConfig>().setDefaults(mapOf<String, Any>("vip_v3_plan_section" to plans))
    }

    @After
    fun tearDown() = prefDaemon.updateLoginResult(null)

    @Test
    fun theLandingShowsThePlansAndABuyWithoutTheStoreStaysUnpaid() {
        val landing = VIPLandingVM()
        landing.loadLandingContent()
        assertEquals(listOf("com.dalnorix.icook.vip", "com.dalnorix.icook.vip.yearly"),
            landing.vipLandingPlanSection.skus.map { it.androidPlanId })
        assertEquals("com.dalnorix.icook.vip.yearly", landing.selectedProduct)
        assertEquals(5, landing.fqaItems.size)

        // No store: no product details arrive, so choosing a plan selects no purchasable SKU.
        landing.selectProduct("com.dalnorix.icook.vip")
        assertNull(landing.selectedSku.value)

        val service: ICookService = GlobalContext.get().get()
        prefDaemon.updateLoginResult(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet())
        val billing = BillingVM()
        // productDetails has no entry for the plan, so buy gets null details. With a logged-in
        // user, the expected result is a generic-error toast and no billing flow params.
        billing.buy(landing.selectedProduct, landing.productDetails[landing.selectedProduct])
        assertEquals(BillingEvent.ShowToast(R.string.error_generic_message), billing.events.value)
        assertNull(billing.billingFlowParams.value)
        assertFalse(prefDaemon.isVip)
    }

    @Test
    fun aGuestsBuyGoesToLoginFirst() {
        BillingVM().apply {
            // This test makes no login, so the expected event is RedirectToLogin.
            buy("com.dalnorix.icook.vip", null)
            assertEquals(BillingEvent.RedirectToLogin, events.value)
        }
    }

    @Test
    fun togglingAQuestionExpandsOnlyThatOne() {
        val landing = VIPLandingVM()
        landing.loadLandingContent()
        // Index 1 is the second of the five FAQ items. A second toggle on the same index is
        // expected to collapse it again.
        landing.toggleFqa(1)
        assertEquals(listOf(false, true, false, false, false), landing.fqaItems.map { it.expanded })
        landing.toggleFqa(1)
        assertFalse(landing.fqaItems[1].expanded)
    }
}
