package com.dalnorix.icook.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The profile editor loads the signed-in user and saves a new name and description at the server. */
@RunWith(RobolectricTestRunner::class)
class UserPageProfileEditorTest {

    private lateinit var service: ICookService
    private lateinit var username: String
    private var nickname = ""
    private var description: String? = null

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        val prefs: PrefDaemon = GlobalContext.get().get()
        prefs.updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
        username = prefs.getUsername!!
        service.getUser(username).blockingGet().user!!.let { nickname = it.nickname; description = it.description }
    }

    @After
    fun tearDown() {
        // The stand-in server is shared by the whole run: give the seed name back.
        runCatching {
            service.updateUserPageProfile(
                okhttp3.RequestBody.create(null, nickname),
                description?.let { okhttp3.RequestBody.create(null, it) }, null, null
            ).blockingGet()
        }
        ICook.authToken = null
    }

    @Test
    fun theEditorSavesNameAndDescription() {
        val intent = Intent().putExtra("username", username)
        val activity = Robolectric.buildActivity(UserPageProfileEditorActivity::class.java, intent).setup().get()
        val name = activity.findViewById<EditText>(R.id.edit_text_nickname)!!
        settle { activity.findViewById<View>(R.id.layout_content)!!.visibility == View.VISIBLE && name.text.isNotEmpty() }
        assertEquals(nickname, name.text.toString())

        name.setText("  Mei Cooks  ")
        activity.findViewById<EditText>(R.id.edit_text_description)!!.setText("Dumplings every Sunday")
        // The edits reach the view model through main-thread streams before the user taps save.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.action_update)!!.performClick()
        settle { activity.isFinishing }

        // The screen closes with the edited user, and the server keeps the trimmed name.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = service.getUser(username).blockingGet().user!!
        assertEquals("Mei Cooks", saved.nickname)
        assertEquals("Dumplings every Sunday", saved.description)
    }
}
