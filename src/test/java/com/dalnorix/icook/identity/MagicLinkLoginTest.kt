/*
 * Drives the magic-link path of the email screen. sendMagicLink switches the form to magic-link
 * mode, types an address, taps send and checks that the verification fragment is shown. It then
 * polls until the screen finishes. The login comes through SSEConnectionUtil's event stream, so
 * tearDown cancels that stream and clears the stored login and ICook.authToken before the next
 * test.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.utils.SSEConnectionUtil
import com.dalnorix.icook.vip.VIPOnBoardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The email screen's magic-link step waits on the server's stream, whose login ends the screen; a new address's link signs it up. */
@RunWith(RobolectricTestRunner::class)
class MagicLinkLoginTest {

    private val prefs get() = GlobalContext.get().get<PrefDaemon>()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() {
        // An open event source would otherwise keep listening into the next test.
        GlobalContext.get().get<SSEConnectionUtil>().cancelEventSource()
        prefs.updateLoginResult(null)
        ICook.authToken = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Sends [email]'s magic link from the email screen's magic-link form and waits for the screen to end. */
    private fun sendMagicLink(email: String): LoginWithEmailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginWithEmailActivity::class.java)
            .putExtra("entry_point", "recipe_save")
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java, intent).setup().get()
        idle()
        // Switches the form to its magic-link mode, so only the address is filled and no password.
        activity.findViewById<TextView>(R.id.text_magic_link)!!.performClick()
        idle()
        activity.findViewById<EditText>(R.id.edit_account)!!.setText(email)
        idle()
        activity.findViewById<TextView>(R.id.btn_login)!!.performClick()
        idle()
        // The verification fragment is in place right after sending, before the stream delivers
        // any login.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("magic_link_verification") is MagicLinkVerificationFragment)
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds until the stream's login ends the screen.
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(5)
        }
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun theMagicLinkOfAnAccountLogsIn() {
        val activity = sendMagicLink("mei@example.test")
        assertEquals("mei@example.test", prefs.loadLoginResult()?.email)
        // A login is no sign-up: no VIP onboarding follows.
        assertNull(shadowOf(activity).nextStartedActivity)
        // A verified link is used up: its token is not kept.
        assertNull(prefs.preferences.getString("magicLinkToken", null))
    }

    @Test
    fun theMagicLinkOfANewAddressSignsItUpAndOpensTheVipOnboarding() {
        val activity = sendMagicLink("newcomer@example.test")
        assertEquals("newcomer@example.test", prefs.loadLoginResult()?.email)
        // The newcomer address had no account, so the link signed it up and the onboarding screen
        // followed.
        assertEquals(VIPOnBoardingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
