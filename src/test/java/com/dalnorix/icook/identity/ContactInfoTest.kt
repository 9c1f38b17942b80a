/*
 * Drives the contact-support flow from the settings menu. reportAnIssue taps the issue-report row
 * and returns the Intent it started: ContactInfoActivity when Zendesk has no identity,
 * RequestListActivity when one is set. The main test fills the form, confirms through
 * SubmitConfirmActivity, resumes the form and checks the identity handed to Zendesk. Zendesk's
 * identity is process-wide, so tearDown resets it after each test.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.account.SettingsActivity
import com.dalnorix.icook.views.MenuButtonViewModel_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.requestlist.RequestListActivity

/** Contacting support first asks for a name and an email, then goes on to its confirm step. */
@RunWith(RobolectricTestRunner::class)
class ContactInfoTest {

    @After
    fun tearDown() {
        // Without this reset, an identity set by one test would send the next test's report
        // straight to the request list.
        Zendesk.INSTANCE.setIdentity(null)
    }

    /**
     * Runs every task queued on the main looper, so posted UI work lands before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the settings menu's issue-report row (ContactUsUtils.openContactSupport) and returns what it starts. */
    private fun reportAnIssue(): Intent {
        StandInServer.start()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // This is a lambda, so each call reads the controller's current models, which are not yet
        // filled right after setup.
        val models = { settings.get().userMenuController.adapter.copyOfModels.filterIsInstance<MenuButtonViewModel_>() }
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the looper every 5 ms, until the menu holds at least
        // one button model.
        while (models().isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(5) }
        // single() picks the row by its resolved title text, so it fails if no row, or more than
        // one, carries the menu_comment string.
        models().single { it.title_StringAttributeData.toString(settings.get()).toString() == settings.get().getString(R.string.menu_comment) }
            .clickCallback_OnClickListener!!.onClick(View(settings.get()))
        // Read before the settings activity is torn down, because the started activity is recorded
        // on that activity's shadow.
        val opened = shadowOf(settings.get()).nextStartedActivity
        settings.pause().stop().destroy()
        return opened
    }

    @Test
    fun aConfirmedContactGivesZendeskTheTypedIdentityAndTheNextContactGoesStraightOn() {
        val opened = reportAnIssue()
        assertEquals(ContactInfoActivity::class.java.name, opened.component!!.className)
        // "appform-issue" is the type extra the issue-report row passes to the form.
        assertEquals("appform-issue", opened.getStringExtra("type"))
        val controller = Robolectric.buildActivity(ContactInfoActivity::class.java, opened).setup()
        val activity = controller.get()
        activity.findViewById<android.widget.TextView>(R.id.edit_name)!!.text = "Mei"
        activity.findViewById<android.widget.TextView>(R.id.edit_email)!!.text = "mei@example.test"
        // Lets the form react to both typed fields before the confirm button's state is read.
        idle()
        val confirm = activity.findViewById<View>(R.id.btn_confirm)!!
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SubmitConfirmActivity::class.java.name, next.component!!.className)
        // An issue report passes an empty contentId.
        assertEquals("", next.getStringExtra("contentId"))
        // The form is paused as it would be behind the confirm step, and resumed only after that
        // step is finishing.
        controller.pause()
        val confirmStep = Robolectric.buildActivity(SubmitConfirmActivity::class.java, next).setup()
        // An issue report is no content report: the confirm step names the issue.
        assertEquals(confirmStep.get().getString(R.string.text_submit_confirm_issue),
            confirmStep.get().findViewById<android.widget.TextView>(R.id.text_submit_confirm)!!.text.toString())
        confirmStep.get().findViewById<View>(R.id.btn_submit_confirm)!!.performClick()
        assertTrue(confirmStep.get().isFinishing)
        confirmStep.pause()
        controller.resume()
        confirmStep.stop().destroy()
        // Back on the form, the contact goes to support with the typed identity and the form closes.
        val identity = Zendesk.INSTANCE.identity as AnonymousIdentity
        assertEquals("Mei" to "mei@example.test", identity.name to identity.email)
        assertEquals(RequestListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        // A second report now skips the form, because Zendesk kept the identity typed into it.
        assertEquals(RequestListActivity::class.java.name, reportAnIssue().component!!.className)
    }

    @Test
    fun anInvalidEmailKeepsConfirmDisabled() {
        // Builds the form directly with a type extra, without going through the settings menu.
        val controller = Robolectric.buildActivity(ContactInfoActivity::class.java, Intent().putExtra("type", "Feedback")).setup()
        val activity = controller.get()
        activity.findViewById<android.widget.TextView>(R.id.edit_name)!!.text = "Mei"
        // "mei@" has nothing after the @, so the email check must reject it.
        activity.findViewById<android.widget.TextView>(R.id.edit_email)!!.text = "mei@"
        idle()
        assertFalse(activity.findViewById<View>(R.id.btn_confirm)!!.isEnabled)
        assertEquals(activity.getString(R.string.error_email_invalid),
            activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.layout_email)!!.error.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun withANameAndEmailSupportOpensDirectly() {
        // With a name and email already set on Zendesk, the settings row goes past the contact
        // form.
        Zendesk.INSTANCE.setIdentity(AnonymousIdentity.Builder().withNameIdentifier("Mei").withEmailIdentifier("mei@example.test").build())
        assertEquals(RequestListActivity::class.java.name, reportAnIssue().component!!.className)
    }
}
