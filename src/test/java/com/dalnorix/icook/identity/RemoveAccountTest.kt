/*
 * Signs up a fresh account through the service, logs it in and stores the login in PrefDaemon. It
 * then walks RemoveAccountActivity: pick a reason, tick both confirmations, press remove and
 * confirm in the dialog. It waits until PrefDaemon reports logged out and the screen finishes,
 * then checks that the server refuses the old credentials. The finally block clears
 * ICook.authToken so the login does not carry into later tests.
 */
package com.dalnorix.icook.identity

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Removing the account through its screen removes it at the server and logs out. */
@RunWith(RobolectricTestRunner::class)
class RemoveAccountTest {

    /**
     * Idles the main looper every 5 ms until done holds or ten seconds pass.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theScreenRemovesTheAccountAndLogsOut() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val prefs: PrefDaemon = GlobalContext.get().get()
        // nanoTime makes the address unique, so a later run never signs up an address that already
        // exists on the same server.
        val email = "leaving${System.nanoTime()}@example.test"
        service.signup(email.toRequestBody(null), "secret123".toRequestBody(null), "Ren".toRequestBody(null),
            null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        prefs.updateLoginResult(service.login(email, "secret123", "Pixel").blockingGet())
        try {
            val activity = Robolectric.buildActivity(RemoveAccountActivity::class.java).setup().get()
            // Waits until the content layout is visible before tapping any of its options.
            idleUntil { activity.findViewById<View>(R.id.layout_content)!!.visibility == View.VISIBLE }
            activity.findViewById<View>(R.id.option_reason_junk)!!.performClick()
            activity.findViewById<View>(R.id.layout_confirm_own_items)!!.performClick()
            // The button stays off until the last confirmation is ticked.
            assertFalse(activity.findViewById<View>(R.id.btn_remove_account)!!.isEnabled)
            activity.findViewById<View>(R.id.layout_confirm_final_call)!!.performClick()
            assertTrue(activity.findViewById<View>(R.id.btn_remove_account)!!.isEnabled)
            // This is button_remove_account, not the btn_remove_account checked above; tapping it
            // shows the dialog tagged "confirm_dialog".
            activity.findViewById<View>(R.id.button_remove_account)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("confirm_dialog") as DialogFragment
            // text_editor_enter is the view in the dialog that confirms the removal.
            dialog.requireView().findViewById<View>(R.id.text_editor_enter)!!.performClick()
            // Waits for both the logout and the finish, as they may land in separate turns of the
            // main looper.
            idleUntil { !prefs.isLoggedIn && activity.isFinishing }
            assertFalse(prefs.isLoggedIn)
            assertTrue(activity.isFinishing)
            // The account is gone at the server: its password no longer logs in.
            assertTrue(runCatching { service.login(email, "secret123", "Pixel").blockingGet() }.isFailure)
        } finally {
            ICook.authToken = null
        }
    }
}
