/*
 * Drives the profile editor activity for the signed-in account. It covers editing the Facebook
 * entry on its sub-page, the rule that enables done, a save the server refuses, and picking and
 * cropping a cover photo. open builds the activity with the username and waits for its content
 * layout before any view is touched. Edits reach the server only through the update action.
 * tearDown clears the social profiles and the auth token so each test starts from the same state.
 */
package com.dalnorix.icook.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import com.yalantis.ucrop.UCropActivity
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The profile editor's rules: a social profile is edited on its own page and saved with the profile; a failed save keeps the screen. */
@RunWith(RobolectricTestRunner::class)
class UserPageProfileEditorRulesTest {

    private lateinit var service: ICookService
    private lateinit var username: String

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        val prefs: PrefDaemon = GlobalContext.get().get()
        prefs.updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
        // The username is read after login, so the editor and the later getUser calls use the same
        // account.
        username = prefs.getUsername!!
    }

    @After
    fun tearDown() {
        // The stand-in server is shared by the whole run: drop the social profiles again.
        runCatching {
            // Sends an empty user object; runCatching keeps a failed reset from hiding the test's
            // own result.
            service.setSocialProfile("{\"user\":{}}".toRequestBody("application/json".toMediaTypeOrNull())).blockingGet()
        }
        ICook.authToken = null
    }

    private fun open(): UserPageProfileEditorActivity {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test looks them up.
        val activity = Robolectric.buildActivity(UserPageProfileEditorActivity::class.java, Intent().putExtra("username", username)).setup().get()
        settle { activity.findViewById<View>(R.id.layout_content)!!.visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun aFacebookPageIsEditedOnItsOwnPageAndSavedWithTheProfile() {
        val activity = open()
        activity.findViewById<View>(R.id.layout_social_profile_fb)!!.performClick()
        // The Facebook sub-page's fields exist only after the click, so the test waits for the URL
        // field.
        settle { activity.findViewById<View>(R.id.edit_text_url) != null }
        val done = activity.findViewById<TextView>(R.id.action_done)!!
        activity.findViewById<EditText>(R.id.edit_text_name)!!.setText("Mei's kitchen")
        // Only a Facebook address enables done.
        activity.findViewById<EditText>(R.id.edit_text_url)!!.setText("https://example.test/mei")
        // A name is filled in, so the address alone is what keeps done off here.
        assertFalse(done.isEnabled)
        activity.findViewById<EditText>(R.id.edit_text_url)!!.setText("https://www.facebook.com/meikitchen")
        assertTrue(done.isEnabled)
        done.performClick()
        // Done closes the sub-page and hides its container, and the chosen name shows on the main
        // form; nothing has been sent to the server yet.
        settle { activity.findViewById<View>(R.id.container)!!.visibility == View.GONE }
        assertEquals("Mei's kitchen", activity.findViewById<TextView>(R.id.text_fb_name)!!.text.toString())

        activity.findViewById<View>(R.id.action_update)!!.performClick()
        // A refused save keeps the screen open, so waiting for isFinishing means the save
        // succeeded before getUser reads it back.
        settle { activity.isFinishing }
        val saved = service.getUser(username).blockingGet().user!!.socialProfiles!!.facebook!!
        assertEquals("https://www.facebook.com/meikitchen", saved.url)
        assertEquals("Mei's kitchen", saved.name)
    }

    @Test
    fun editingTheNameKeepsDoneOffForAnAddressThatIsNotFacebooks() {
        val activity = open()
        activity.findViewById<View>(R.id.layout_social_profile_fb)!!.performClick()
        settle { activity.findViewById<View>(R.id.edit_text_url) != null }
        // The name is set after the address here, so this checks that a later name edit does not
        // enable done again.
        activity.findViewById<EditText>(R.id.edit_text_url)!!.setText("https://example.test/mei")
        activity.findViewById<EditText>(R.id.edit_text_name)!!.setText("Mei's kitchen")
        assertFalse(activity.findViewById<TextView>(R.id.action_done)!!.isEnabled)
    }

    @Test
    fun aSaveTheServerRefusesKeepsTheScreenOpen() {
        val activity = open()
        // The session has ended at the server's side: the save is refused.
        ICook.authToken = null
        activity.findViewById<View>(R.id.action_update)!!.performClick()
        settle { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.text_error_data_is_null), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar)!!.visibility)
    }

    @Test
    fun aCroppedCoverIsKeptAndShownOnTheCover() {
        val activity = open()
        // A 12 KiB file is written to the app's cache directory and handed back as the picked
        // image.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "cover_photo.jpg").apply { writeBytes(ByteArray(12 * 1024)) }
        activity.findViewById<View>(R.id.btn_cover_editor)!!.performClick()
        // The cover button starts a picker for a result; returning RESULT_OK with the file Uri
        // makes the activity start the crop screen next.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        // UCropActivity really runs through setup, so its own result code and intent are delivered
        // back, not hand-built ones.
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        shadowOf(activity).receiveResult(crop.intent, cropScreen.resultCode, cropScreen.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The cover view's image controller must mention the URL the view model stored after the
        // crop, so the cover loads the cropped image.
        assertTrue(activity.binding.imgCover.controller.toString().contains(activity.viewModel.coverUrl!!))
    }
}
