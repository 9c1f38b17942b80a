/*
 * Exercises the email login and password-reset screens against StandInServer, which is started
 * before every test, and checks the dialog from SignInUpUtils.showLogin. loginWithEmail builds the
 * screen, types an address and a password, taps login, then polls the main looper until the screen
 * finishes, a toast appears or ten seconds pass. That lets one helper serve both success and
 * failure. tearDown clears the stored login and the static ICook.authToken, which would otherwise
 * carry a login into the next test.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The email login screen logs in at the server; SignInUpUtils sends a guest to login. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    /**
     * A getter, so each use fetches PrefDaemon from the current Koin graph.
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

    private fun loginWithEmail(password: String): LoginWithEmailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginWithEmailActivity::class.java)
            .putExtra("entry_point", "recipe_save")
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java, intent).setup().get()
        // Idles once so the screen's initial posted work runs before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.edit_account)!!.setText("mei@example.test")
        activity.findViewById<EditText>(R.id.edit_pwd)!!.setText(password)
        // Idles again so the screen reacts to the typed text before login is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.btn_login)!!.performClick()
        val until = System.currentTimeMillis() + 10_000
        // The result arrives asynchronously, so the loop idles until one of the outcomes shows: a
        // finishing screen for success, a toast for failure.
        while (!activity.isFinishing && ShadowToast.getLatestToast() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return activity
    }

    @Test
    fun theEmailScreenLogsInAndThePrefsKeepTheLogin() {
        val activity = loginWithEmail("dumpling88")
        // A finishing screen is the success outcome the helper waited for.
        assertTrue(activity.isFinishing)
        assertEquals("mei@example.test", prefs.loadLoginResult()?.email)
        assertNotNull(ICook.authToken)
    }

    @Test
    fun aWrongPasswordShowsTheServerError() {
        val activity = loginWithEmail("not-the-password")
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
        // A failed login stores nothing, so loadLoginResult stays null.
        assertEquals(null, prefs.loadLoginResult())
    }

    @Test
    fun aToastEventShowsTheMessageItCarries() {
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        // showFragmentForTag is handed the event directly, so the toast path is checked without a
        // server call.
        activity.showFragmentForTag(LoginVM.LoginResponse.ShowToastWithStrRes(R.string.api_error_server_unavailable))
        assertEquals("The server is unavailable right now, please try again later", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun forgotPasswordOnTheEmailScreenSendsTheTypedAddressItsReset() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginWithEmailActivity::class.java)
        val activity = Robolectric.buildActivity(LoginWithEmailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.edit_account)!!.setText("mei@example.test")
        // The intent carries no email extra, so the typed address must reach the reset screen
        // through the intent this link starts.
        activity.findViewById<TextView>(R.id.text_forget_password)!!.performClick()
        val forgot = shadowOf(activity).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, forgot.component?.className)
        val reset = Robolectric.buildActivity(ForgotPasswordActivity::class.java, forgot).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The reset screen prefills its field from the intent it was started with.
        assertEquals("mei@example.test", reset.findViewById<TextView>(R.id.edit_account)!!.text.toString())
        reset.findViewById<TextView>(R.id.btn_ok)!!.performClick()
        val until = System.currentTimeMillis() + 10_000
        // Polls until the screen finishes or ten seconds pass; a failed reset would leave it open
        // and fail the assert below.
        while (!reset.isFinishing && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The server took the reset for the address: success closes the screen.
        assertTrue(reset.isFinishing)
    }

    @Test
    fun aResetForAnAddressNoAccountUsesSaysSoAndCanBeSentAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity::class.java)
            .putExtra("email", "nobody@example.test")
        val reset = Robolectric.buildActivity(ForgotPasswordActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Sending twice checks that the button still works after a refusal.
        repeat(2) {
            // Clearing the last toast first means the wait below ends only on this round's toast.
            ShadowToast.reset()
            reset.findViewById<TextView>(R.id.btn_ok)!!.performClick()
            val until = System.currentTimeMillis() + 10_000
            while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            assertEquals("No account uses this email", ShadowToast.getTextOfLatestToast())
        }
        // A refusal keeps the screen open.
        assertTrue(!reset.isFinishing)
    }

    @Test
    fun showLoginOpensTheLoginSheetForAGuest() {
        // The activity only serves as a host with a support fragment manager.
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // showLogin adds the "LoginDialog" fragment, which holds the sheet in its child fragment
        // manager under the tag "sheet".
        SignInUpUtils.showLogin(activity, activity.supportFragmentManager, "recipe_save")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("LoginDialog") as LoginDialogMainFragment
        assertTrue(dialog.childFragmentManager.findFragmentByTag("sheet") is LoginDialogSheetFragment)
    }

    @Test
    fun theLoginSheetShowsOnceAfterTheScreenTurns() {
        val controller = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup()
        SignInUpUtils.showLogin(controller.get(), controller.get().supportFragmentManager, "recipe_save")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() rebuilds the activity the way a rotation does, so the fragment manager
        // restores the dialog and its children.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("LoginDialog") as LoginDialogMainFragment
        // Exactly one sheet: restoring the dialog must not add a new sheet next to the restored
        // one.
        assertEquals(1, dialog.childFragmentManager.fragments.count { it is LoginDialogSheetFragment })
    }
}
