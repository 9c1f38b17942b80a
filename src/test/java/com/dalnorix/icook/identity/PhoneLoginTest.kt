/*
 * Checks the phone login flow from the login sheet. phoneScreen shows the sheet on a
 * ForgotPasswordActivity host, taps its phone button, builds the LoginWithPhoneActivity that was
 * started, and sets a country code and number. Tapping send shows the "phone_verification"
 * fragment. A +886 number asks the server for a code, while a +1 number goes through Firebase, and
 * both paths here end in an error toast. waitFor polls the main looper for up to ten seconds until
 * its condition holds.
 */
package com.dalnorix.icook.identity

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.hbb20.CountryCodePicker
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** Phone login: the login sheet's phone option opens the number step, whose code step asks for a code. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the phone screen from the login sheet's phone option and types a number. */
    private fun phoneScreen(countryCode: Int, number: String): LoginWithPhoneActivity {
        // Used only as a host with a support fragment manager for the login dialog.
        val host = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        SignInUpUtils.showLogin(host, host.supportFragmentManager, "recipe_save")
        idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("LoginDialog") as LoginDialogMainFragment
        val sheet = dialog.childFragmentManager.findFragmentByTag("sheet") as LoginDialogSheetFragment
        // The phone button starts an activity, so the result is read from the host's started
        // activities.
        sheet.binding.btnPhone.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(LoginWithPhoneActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(LoginWithPhoneActivity::class.java, started).setup().get()
        idle()
        // The picker supplies the country code that is joined with the typed number.
        activity.findViewById<CountryCodePicker>(R.id.ccp)!!.setCountryForPhoneCode(countryCode)
        activity.findViewById<EditText>(R.id.edit_phone_number)!!.setText(number)
        idle()
        return activity
    }

    private fun waitFor(activity: LoginWithPhoneActivity, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aTaiwanNumberAsksTheServerForACodeAndShowsItsRefusal() {
        val activity = phoneScreen(886, "912345678")
        val send = activity.findViewById<TextView>(R.id.btn_send)!!
        assertTrue(send.isEnabled)
        send.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("phone_verification") is PhoneVerificationFragment)
        // The view model keeps the number in E.164 form: "+" and 886 joined with 912345678 give
        // "+886912345678".
        assertEquals("+886912345678", activity.viewModel.phoneNumber)
        waitFor(activity) { ShadowToast.getLatestToast() != null }
        // The stand-in server sends no SMS: its refusal is the screen's message; nobody is signed in.
        assertEquals("This sign-in method is not available", ShadowToast.getTextOfLatestToast())
        assertNull(GlobalContext.get().get<PrefDaemon>().loadLoginResult())
    }

    @Test
    fun anotherCountryGoesToFirebaseWhoseFailureSendsNoCode() {
        val activity = phoneScreen(1, "2025550143")
        activity.findViewById<TextView>(R.id.btn_send)!!.performClick()
        idle()
        val step = activity.supportFragmentManager.findFragmentByTag("phone_verification") as PhoneVerificationFragment
        // A +1 number makes the code step use Firebase instead of the server.
        assertTrue(step.shouldUseFirebaseAuth)
        // A further idle lets the Firebase failure come back before the view model is read.
        idle()
        // The Firebase stand-in fails the verification: no code was sent, no resend token kept.
        assertNull(activity.viewModel.verificationId)
        assertNull(activity.viewModel.resendToken)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aFailedFirebaseVerificationIsShownToTheUser() {
        val activity = phoneScreen(1, "2025550143")
        activity.findViewById<TextView>(R.id.btn_send)!!.performClick()
        waitFor(activity) { ShadowToast.getLatestToast() != null }
        // The Firebase error message reaches the user unchanged as a toast.
        assertEquals("Firebase Authentication is not available.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sendStaysOffForANumberThatIsNotValid() {
        val activity = phoneScreen(886, "1234")
        // Four digits after +886 do not make a valid number, so send stays disabled.
        assertFalse(activity.findViewById<TextView>(R.id.btn_send)!!.isEnabled)
        // This one counts 19 digits, over E.164's limit of 15, so the check rejects it.
        assertFalse("+886 1234 5678 9012 3456".isValidE164)
        // Spaces and hyphens do not fail the check: the 12 digits 886912345678 pass.
        assertTrue("+886 912-345-678".isValidE164)
    }

    @Test
    fun backOnTheCodeStepClearsTheNumberAndShowsTheNumberStep() {
        val activity = phoneScreen(1, "2025550143")
        activity.findViewById<TextView>(R.id.btn_send)!!.performClick()
        idle()
        // Back goes through the activity's back dispatcher, which the code step handles instead of
        // finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(activity.viewModel.phoneNumber)
        assertNull(activity.supportFragmentManager.findFragmentByTag("phone_verification"))
        // The number step's fragment, tagged "phone", is still present and shown again.
        assertFalse(activity.supportFragmentManager.findFragmentByTag("phone")!!.isHidden)
    }
}
