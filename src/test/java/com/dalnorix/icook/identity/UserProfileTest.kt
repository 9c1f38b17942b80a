package com.dalnorix.icook.identity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.view.menu.MenuItemImpl
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.SettingsActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import com.dalnorix.icook.views.MenuButtonViewModel_
import org.junit.After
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

/** The profile form, opened from the user menu, loads the user's profile and saves edits at the server. */
@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    /**
     * Taken from Koin only after StandInServer has started; it is used both to log in and to read
     * back what the form saved.
     */
    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        // blockingGet waits for the login reply, so the account is stored before any activity is
        // built.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        // Only the static token is reset here; the stored login result is replaced by the next
        // setUp.
        ICook.authToken = null
    }

    /**
     * single() fails the test if the activity hosts no profile fragment or more than one.
     */
    private fun form(activity: UserProfileActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()

    /** Opens the form as the user menu's profile row does. */
    private fun openFromMenu(): Intent {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val models = { settings.get().userMenuController.adapter.copyOfModels.filterIsInstance<MenuButtonViewModel_>() }
        // The user menu's rows are built asynchronously, so the code waits until the adapter holds
        // any button models.
        settle { models().isNotEmpty() }
        // Finds the row by its resolved title against the profile string resource, so the order of
        // the rows does not matter. The click listener gets a throwaway View because the test
        // drives the model, not a laid-out row.
        models().single { it.title_StringAttributeData.toString(settings.get()).toString() == settings.get().getString(R.string.menu_user_profile) }
            .clickCallback_OnClickListener!!.onClick(View(settings.get()))
        // The started intent is taken before the settings screen is torn down, so the caller
        // builds the profile activity from exactly what the menu sent.
        val opened = shadowOf(settings.get()).nextStartedActivity
        settings.pause().stop().destroy()
        return opened
    }

    @Test
    fun theMenuOpensTheFormWithTheUsersDataAndAnEditIsSaved() {
        val opened = openFromMenu()
        assertEquals(UserProfileActivity::class.java.name, opened.component!!.className)
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, opened).setup()
        val fragment = form(controller.get())
        // The profile and the update menu item both arrive asynchronously, and the item must exist
        // before it is invoked below.
        settle { fragment.viewModel.profile != null && fragment.updateMenuItem != null }
        assertEquals("Mei", fragment.binding!!.textName.text.toString())
        assertEquals("mei@example.test", fragment.binding!!.textEmail.text.toString())
        assertEquals("+886912345678", fragment.binding!!.textPhoneNumber.text.toString())

        fragment.binding!!.textName.setText("Mei Lin")
        fragment.binding!!.textZipCode.setText("10617")
        fragment.binding!!.textAddress.setText("1 Roosevelt Rd")
        (fragment.updateMenuItem as MenuItemImpl).invoke()
        // The form closes after saving. The profile is then read back from the server, which shows
        // that the edit reached it and not only the fields.
        settle { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
        val saved = service.getProfile().blockingGet().profile!!
        assertEquals("Mei Lin", saved.name)
        assertEquals("10617", saved.zipCode)
        assertEquals("1 Roosevelt Rd", saved.shippingAddress)
        controller.pause().stop().destroy()
    }

    @Test
    fun withinACampaignAZipCodeIsDigitsOnly() {
        // The field checks run only within a campaign flow.
        val intent = Intent().putExtra("campaignFlow", CampaignFlow())
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val fragment = form(controller.get())
        settle { fragment.viewModel.profile != null }
        // The hyphen breaks the digits-only rule; idling lets the field's check set the layout's
        // error text.
        fragment.binding!!.textZipCode.setText("106-17")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(controller.get().getString(R.string.error_invalid_zipcode), fragment.binding!!.layoutZipCode.error.toString())
        // Digits only again, so the error must clear to null.
        fragment.binding!!.textZipCode.setText("10617")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragment.binding!!.layoutZipCode.error)
        controller.pause().stop().destroy()
    }

    @Test
    fun withinACampaignAnIncompleteProfileIsNotSent() {
        val intent = Intent().putExtra("campaignFlow", CampaignFlow())
        val controller = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup()
        val fragment = form(controller.get())
        settle { fragment.viewModel.profile != null && fragment.updateMenuItem != null }
        // No address: a campaign's required field is missing.
        fragment.binding!!.textName.setText("Mei Campaign")
        (fragment.updateMenuItem as MenuItemImpl).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The tip toast is the only response. The screen stays open and the server's name is
        // unchanged, so the profile was not saved.
        assertEquals(controller.get().getString(R.string.user_contact_tips_top_text), ShadowToast.getTextOfLatestToast())
        assertFalse(controller.get().isFinishing)
        assertFalse(service.getProfile().blockingGet().profile!!.name == "Mei Campaign")
        controller.pause().stop().destroy()
    }
}
