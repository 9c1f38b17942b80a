/*
 * Logs in through the service directly and stores the result in PrefDaemon. Then it fills
 * PasswordEditorActivity's three fields and submits through its options-menu handler. It polls
 * until the screen finishes and proves the change by logging in with the new password. The finally
 * block changes the password back and clears ICook.authToken whether or not the asserts pass.
 */
package com.dalnorix.icook.identity

import android.os.Looper
import android.widget.EditText
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import stubs.server.StandInServer

/** The password editor screen changes the logged-in user's password at the server. */
@RunWith(RobolectricTestRunner::class)
class PasswordEditorTest {

    @Test
    fun theScreenChangesThePassword() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        // Storing the login gives the screen a logged-in user and that user's token.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
        try {
            val activity = Robolectric.buildActivity(PasswordEditorActivity::class.java).setup().get()
            activity.findViewById<EditText>(R.id.edit_text_original_password)!!.setText("dumpling88")
            activity.findViewById<EditText>(R.id.edit_text_new_password)!!.setText("wonton2026")
            activity.findViewById<EditText>(R.id.edit_text_new_password_confirm)!!.setText("wonton2026")
            // The submit action is triggered through onOptionsItemSelected with a RoboMenuItem
            // carrying its ID.
            activity.onOptionsItemSelected(RoboMenuItem(R.id.action_submit))
            val until = System.currentTimeMillis() + 10_000
            while (!activity.isFinishing && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            // The screen closes on success, and the new password now logs in.
            assertTrue(activity.isFinishing)
            // A non-null username marks a login the server accepted.
            assertTrue(service.login("mei@example.test", "wonton2026", "Pixel").blockingGet().username != null)
        } finally {
            // The stand-in server is shared by the whole run: give the seed password back.
            runCatching { service.modifyPassword("wonton2026", "dumpling88", "dumpling88").blockingGet() }
            ICook.authToken = null
        }
    }
}
