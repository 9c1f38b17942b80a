/*
 * Robolectric tests for VIPOnBoardingActivity with a user logged in against the local
 * StandInServer. The login goes into both ICook's auth token and PrefDaemon, and tearDown clears
 * both. The first test waits for the collection share list to answer, then checks the list models
 * and a buy with no product details. The second posts ChangeAccountAlert, confirms the dialog and
 * waits for the sign-out.
 */
package com.dalnorix.icook.vip

import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.collections.CollectionShareListVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.vip.modelview.VipOnBoardingFeaturesViewModel_
import com.dalnorix.icook.vip.modelview.VipOnBoardingHeaderViewModel_
import com.dalnorix.icook.vip.modelview.VipOnBoardingSkuItemViewModel_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import stubs.server.StandInServer

/** The VIP onboarding page, opened as sign-up opens it; without the store a buy stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class VIPOnBoardingActivityTest {

    private val prefs get() = GlobalContext.get().get<PrefDaemon>()

    @After
    fun tearDown() {
        prefs.loginResult = null
        ICook.authToken = null
    }

    @Test
    fun theOnboardingShowsTheFeaturesAndABuyWithoutTheStoreStaysUnpaid() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        // blockingGet waits for the server's login answer on this thread, so the token and login
        // result are set before the activity starts.
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefs.loginResult = login

        val intent = Intent(RuntimeEnvironment.getApplication(), VIPOnBoardingActivity::class.java)
        val controller = Robolectric.buildActivity(VIPOnBoardingActivity::class.java, intent).setup()
        val activity = controller.get()
        // The pager's collection is asked for at once; wait for its answer.
        val shareList = activity.getViewModel<CollectionShareListVM>()
        // Polls in wall-clock time, idling the main looper and sleeping 5 ms each round. It stops
        // when the share list's events hold a value or after ten seconds. Past the limit the test
        // goes on and the later asserts fail.
        val end = System.currentTimeMillis() + 10_000
        while (shareList.events.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One more idle runs whatever the arrival of that answer posted.
        shadowOf(Looper.getMainLooper()).idle()

        // The feature list shows; no plan row without the store's product details.
        val models = activity.controller.adapter.copyOfModels
        assertTrue(models[0] is VipOnBoardingHeaderViewModel_)
        assertTrue(models[1] is VipOnBoardingFeaturesViewModel_)
        // none passes on an empty list too, but the two index checks above already require at
        // least two models.
        assertTrue(models.none { it is VipOnBoardingSkuItemViewModel_ })

        activity.binding.btnVipLandingCta.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val billingVM = activity.getViewModel<BillingVM>()
        assertEquals(BillingEvent.ShowToast(R.string.error_generic_message), billingVM.events.value)
        assertNull(billingVM.billingFlowParams.value)
        assertFalse(prefs.isVip)
        controller.pause().stop().destroy()
    }

    @Test
    fun restoringUnderAnotherAccountSignsTheAccountOut() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefs.loginResult = login
        val intent = Intent(RuntimeEnvironment.getApplication(), VIPOnBoardingActivity::class.java)
        val activity = Robolectric.buildActivity(VIPOnBoardingActivity::class.java, intent).setup().get()

        // The event is set straight on BillingVM's LiveData. The main-thread setter works here
        // because Robolectric runs the test on the main thread.
        activity.getViewModel<BillingVM>().events.value = BillingEvent.ChangeAccountAlert
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val end = System.currentTimeMillis() + 10_000
        // Sign-out completes later, so the same ten-second poll waits for isLoggedIn to turn
        // false.
        while (prefs.isLoggedIn && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertFalse(prefs.isLoggedIn)
    }
}
