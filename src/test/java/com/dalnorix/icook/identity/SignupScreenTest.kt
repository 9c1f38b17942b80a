/*
 * Drives SignupActivity under Robolectric against StandInServer, which setUp starts before every
 * test, and checks the toast, whether the screen finishes, the stored login and the sign-up
 * button's enabled state. The signUp helper fills every field, ticks the license box and taps
 * sign-up, then waits for an outcome. One test passes a server answer straight to SignupHandler
 * instead of tapping, and one edits the password after its confirmation. tearDown clears the
 * stored login result and ICook.authToken, so a test never starts with the user that the success
 * test signed in.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import app.bindings.SignupHandler
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.LoginResult
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** The sign-up screen creates an account at the server, logs it in and opens VIP onboarding. */
@RunWith(RobolectricTestRunner::class)
class SignupScreenTest {

    /**
     * A getter, so each access looks up the PrefDaemon in the current Koin context rather than
     * holding one from an earlier test.
     */
    private val prefs get() = GlobalContext.get().get<PrefDaemon>()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() {
        prefs.updateLoginResult(null)
        ICook.authToken = null
    }

    /** Opens the screen as the email login sheet's sign-up button does, fills it and taps sign-up. */
    private fun signUp(email: String): SignupActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SignupActivity::class.java)
            .putExtra("loginType", 1)
            .putExtra("entry_point", "app_open")
        // setup() takes the activity through create, start and resume, so the views exist before
        // the fields are filled.
        val activity = Robolectric.buildActivity(SignupActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.edit_account)!!.text = email
        activity.findViewById<TextView>(R.id.edit_nickname)!!.text = "Lina"
        activity.findViewById<TextView>(R.id.edit_pwd)!!.text = "noodles42"
        activity.findViewById<TextView>(R.id.confirm_pwd)!!.text = "noodles42"
        activity.findViewById<CheckBox>(R.id.signup_license_checkbox)!!.isChecked = true
        // Runs the work that the text and checkbox changes post, so the button's enabled state is
        // current before the click.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.btn_signup)!!.performClick()
        // The request completes off the main thread, so the loop alternates idling the main looper
        // with short sleeps. It stops at the first outcome, either a finishing screen or a toast.
        // After 10,000 ms it gives up, so a request that never answers fails the assertions
        // instead of hanging the test.
        val until = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return activity
    }

    @Test
    fun signingUpCreatesTheAccountAndLogsIn() {
        // nanoTime makes the address new on every run, so the server does not already hold it.
        val email = "lina${System.nanoTime()}@example.test"
        val activity = signUp(email)
        assertEquals("Welcome! Your account is ready", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertEquals(email, prefs.loadLoginResult()?.email)
        assertNotNull(ICook.authToken)
        // The click marks the sign-up pending and only a billing event clears it: without a store, no VIP onboarding.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anEmailAlreadyRegisteredShowsTheServerErrorAndKeepsTheScreen() {
        // An address the server already has registered, so the sign-up is refused.
        val activity = signUp("mei@example.test")
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The button has to come back on after the error so that the user can retry.
        assertTrue(activity.findViewById<TextView>(R.id.btn_signup)!!.isEnabled)
        assertEquals(null, prefs.loadLoginResult())
    }

    @Test
    fun aSignUpTheServerDidNotCompleteSaysSoAndLetsTheUserTryAgain() {
        // No entry_point extra here: only the handler's reaction to the answer is tested, not the
        // tap path.
        val intent = Intent(RuntimeEnvironment.getApplication(), SignupActivity::class.java).putExtra("loginType", 1)
        val activity = Robolectric.buildActivity(SignupActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val signup = activity.findViewById<TextView>(R.id.btn_signup)!!
        // As after a tap: the button is off while the request runs, then the server's answer arrives.
        signup.isEnabled = false
        // Calls SignupHandler directly with a LoginResult parsed from JSON that carries only a
        // code. This skips the network, and the result should be the generic error toast, the
        // button back on and nothing stored.
        SignupHandler(activity.signupFragment!!, 12)(Gson().fromJson("""{"code":"157"}""", LoginResult::class.java))
        assertEquals("Something went wrong, please try again later", ShadowToast.getTextOfLatestToast())
        assertTrue(signup.isEnabled)
        assertFalse(activity.isFinishing)
        assertEquals(null, prefs.loadLoginResult())
    }

    @Test
    fun changingThePasswordAfterItsConfirmationTurnsSignUpOff() {
        // The license box is never ticked here, yet the button is enabled once the four fields
        // match, so the box plays no part in that state.
        val intent = Intent(RuntimeEnvironment.getApplication(), SignupActivity::class.java).putExtra("loginType", 1)
        val activity = Robolectric.buildActivity(SignupActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.edit_account)!!.text = "lina@example.test"
        activity.findViewById<TextView>(R.id.edit_nickname)!!.text = "Lina"
        activity.findViewById<TextView>(R.id.edit_pwd)!!.text = "noodles42"
        activity.findViewById<TextView>(R.id.confirm_pwd)!!.text = "noodles42"
        shadowOf(Looper.getMainLooper()).idle()
        val signup = activity.findViewById<TextView>(R.id.btn_signup)!!
        assertTrue(signup.isEnabled)
        // Only the first password changes, so the button must react to edits of either field, not
        // just to the confirmation.
        activity.findViewById<TextView>(R.id.edit_pwd)!!.text = "noodles43"
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(signup.isEnabled)
    }
}
