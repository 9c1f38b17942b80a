/*
 * Launches PolicyActivity with Robolectric and clicks either its agree button or its privacy link.
 * After running the main looper, it checks through Policy.shouldShowPolicy whether the policy step
 * is still pending. The agreement lives in the "hasAgreePolicyPage" preference, which tearDown
 * removes so that each test starts before agreement.
 */
package com.dalnorix.icook

import android.os.Looper
import android.view.View
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.Policy
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The policy page of the launch; agreeing ends the policy step, the link opens the privacy page. */
@RunWith(RobolectricTestRunner::class)
class PolicyActivityTest {

    /**
     * Looked up from Koin on each use rather than held.
     */
    private val prefs get() = GlobalContext.get().get<PrefDaemon>()

    @After
    fun tearDown() {
        prefs.preferences.edit().remove("hasAgreePolicyPage").commit()
    }

    @Test
    fun agreeingStoresTheAgreementAndClosesThePage() {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        assertTrue(Policy(activity).shouldShowPolicy)
        activity.findViewById<View>(R.id.btn_policy_agree)!!.performClick()
        // Runs the work the click posted to the main thread before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertFalse(Policy(activity).shouldShowPolicy)
    }

    @Test
    fun theLinkOpensThePrivacyPageAndKeepsThePolicyStep() {
        val activity = Robolectric.buildActivity(PolicyActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.text_policy_link)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Any started activity will do; the test does not check which.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertTrue(Policy(activity).shouldShowPolicy)
    }
}
