/*
 * Observes the BillingClientLifecycle from Koin through a LifecycleOwner made by hand, and moves
 * it to CREATED so the observer starts. It then waits up to 5 s for billingEvents to get a value,
 * idling the main looper each round. With no store the value is SetupFailed. After queryPurchases
 * and checkFreeTrial, purchases and trialState stay null and PrefDaemon still reports no VIP.
 */
package com.dalnorix.icook.billing

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalnorix.icook.daemons.PrefDaemon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Without a Play Store: billing never gets ready, no purchase arrives, and the VIP gate stays shut. */
@RunWith(RobolectricTestRunner::class)
class BillingWithoutStoreTest {

    @Test
    fun withoutAStoreBillingAnswersUnpaidAndTheGateStaysShut() {
        val billing: BillingClientLifecycle = GlobalContext.get().get()
        val owner = object : LifecycleOwner {
            // createUnsafe builds a registry without the main-thread check, so the test thread can
            // move its state.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(billing)
        // Moving to CREATED sends the observer its create event, which is what starts the billing
        // connection.
        owner.registry.currentState = Lifecycle.State.CREATED

        val deadline = System.currentTimeMillis() + 5000
        while (billing.billingEvents.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(BillingEvent.SetupFailed, billing.billingEvents.value)

        billing.queryPurchases()
        billing.checkFreeTrial()
        // Idling lets anything posted by the two calls run before the null checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(billing.purchases.value)
        assertNull(billing.trialState.value)
        assertFalse(GlobalContext.get().get<PrefDaemon>().isVip)
    }
}
