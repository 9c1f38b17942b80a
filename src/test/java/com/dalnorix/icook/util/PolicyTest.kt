/*
 * Checks when Policy says the policy page should show, based on the preferences it reads: before
 * agreement, after agreement, and with EEA mode on. Each check builds a fresh Activity and
 * resolves a new Policy for it from Koin.
 */
package com.dalnorix.icook.util

import android.app.Activity
import android.os.Looper
import com.dalnorix.icook.ICook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyTest {

    private fun shouldShow(): Boolean? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val policy = GlobalContext.get().get<Policy> { parametersOf(activity) }
        var result: Boolean? = null
        // The Unconfined dispatcher runs the coroutine on this thread until it first suspends.
        // Idling the main looper then lets any work posted there finish. If shouldShow has not
        // completed by then, null is returned.
        CoroutineScope(Dispatchers.Unconfined).launch { result = policy.shouldShow() }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun policyPageShowsUntilAgreedWhenNoConsentIsRequired() {
        val preferences = (RuntimeEnvironment.getApplication() as ICook).prefDaemon.preferences
        assertEquals(true, shouldShow())
        preferences.edit().putBoolean("hasAgreePolicyPage", true).commit()
        assertEquals(false, shouldShow())
        // The dev tools' EEA mode forces the consent step.
        preferences.edit().putBoolean("EEAMode", true).commit()
        assertEquals(true, shouldShow())
    }
}
