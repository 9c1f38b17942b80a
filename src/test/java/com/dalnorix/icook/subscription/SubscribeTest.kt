package com.dalnorix.icook.subscription

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A member without a paid plan opens the subscription page: no subscription, not premium. */
@RunWith(RobolectricTestRunner::class)
class SubscribeTest {

    @After
    fun tearDown() {
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null
    }

    @Test
    fun anUnpaidMembersSubscriptionPageHasNoPlan() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(login)

        val vm = SubscribeVM()
        vm.fetchSubscription()
        // The fetch answers on another thread, so the loop sleeps and drains the main looper until
        // an event arrives or 5 s pass. A timeout leaves events null, which fails the assertion
        // below.
        val deadline = System.currentTimeMillis() + 5000
        while (vm.events.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(SubscribeVM.SubscribeEvent.OnError(R.string.on_error_retry), vm.events.value)
        val account: AccountPreferences = GlobalContext.get().get()
        assertNull(account.subscription)
        assertFalse(account.premiumStatus)
    }
}
