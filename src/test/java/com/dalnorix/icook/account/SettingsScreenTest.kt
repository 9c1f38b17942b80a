/*
 * Uses two activities named SettingsActivity. The unqualified one in this package is the user
 * menu, built by an Epoxy controller. com.dalnorix.icook.activities.SettingsActivity holds the
 * preference screen. Menu rows are found by title in the controller's current models and clicked
 * through their stored listeners. settle waits out menu builds and StandInServer answers, while
 * Koin's PrefDaemon supplies the login and preference values the tests set and read.
 */
package com.dalnorix.icook.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.fb_friend.view.MenuLogoutViewModel_
import com.dalnorix.icook.activities.AboutActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.notification.NotificationSettingsActivity
import com.dalnorix.icook.settle
import com.dalnorix.icook.views.MenuButtonView
import com.dalnorix.icook.views.MenuButtonViewModel_
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.fragments.SettingsFragment
import com.dalnorix.icook.util.DevToolDialogFragment
import org.junit.After
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The settings screen, opened from the user page's menu, and what its entries do. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    /**
     * Holds the login state and the preference values checked below.
     */
    private lateinit var prefs: PrefDaemon

    @Before
    fun setUp() {
        StandInServer.start()
        prefs = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // The token lives on ICook's class rather than in one test's app, so it is cleared to keep
        // a login from one test out of the next.
        ICook.authToken = null
    }

    /**
     * copyOfModels is a copy, so it is fetched again after each change to see the rebuilt menu.
     */
    private fun models(activity: SettingsActivity): List<EpoxyModel<*>> = activity.userMenuController.adapter.copyOfModels

    /** Taps the menu row titled [title] as its view would. */
    private fun tap(activity: SettingsActivity, title: Int) {
        // single fails when no row or several rows carry the title; each title is resolved to text
        // against the activity.
        val row = models(activity).filterIsInstance<MenuButtonViewModel_>()
            .single { it.title_StringAttributeData.toString(activity).toString() == activity.getString(title) }
        // Calls the row's click listener directly with a throwaway view, so the row needn't be
        // laid out in the list.
        row.clickCallback_OnClickListener!!.onClick(View(activity))
    }

    @Test
    fun theUserMenuOpensSettingsWhoseEntriesWork() {
        val service: ICookService = GlobalContext.get().get()
        // Logs in first so the menu is built for a signed-in user.
        prefs.updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
        val pageIntent = Intent().putExtra("username", prefs.getUsername).putExtra("nickname", prefs.getNickname)
        // The user page opens for the signed-in user's own username and nickname.
        val page = Robolectric.buildActivity(UserPageActivity::class.java, pageIntent).setup()
        val fragment = page.get().supportFragmentManager.fragments.filterIsInstance<UserPageFragment>().single()
        fragment.binding!!.actionSettings.performClick()
        val opened = shadowOf(page.get()).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component!!.className)
        // The page is torn down before the captured intent starts the settings menu.
        page.pause().stop().destroy()

        val controller = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup()
        val activity = controller.get()
        // The menu is filled after setup, so the test waits for its first models.
        settle { models(activity).isNotEmpty() }
        tap(activity, R.string.menu_notification)
        // nextStartedActivity takes the recorded start off the queue, so the next check sees only
        // the next tap's activity.
        assertEquals(NotificationSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap(activity, R.string.menu_about)
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Logging out signs out at the server and builds the menu again for a guest: no logout row.
        models(activity).filterIsInstance<MenuLogoutViewModel_>().single().onBtnClick.onClick(View(activity))
        // none is true on an empty list, so isNotEmpty keeps the wait from ending while the menu
        // is mid-rebuild.
        settle { !prefs.isLoggedIn && models(activity).isNotEmpty() && models(activity).none { it is MenuLogoutViewModel_ } }
        assertFalse(prefs.isLoggedIn)
        assertTrue(models(activity).none { it is MenuLogoutViewModel_ })
        controller.pause().stop().destroy()
    }

    @Test
    fun aGuestAskingForNotificationSettingsIsAskedToLogIn() {
        // With no login in this test, the menu is built for a guest.
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        settle { models(activity).isNotEmpty() }
        tap(activity, R.string.menu_notification)
        // The login dialog is added by a fragment transaction, so the test waits for its tag.
        settle { activity.supportFragmentManager.findFragmentByTag("LoginDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("LoginDialog") as LoginDialogMainFragment
        // A guest reaching it from this row is recorded with entry point "unknown", and no
        // activity is started instead.
        assertEquals("unknown", dialog.requireArguments().getString("entry_point"))
        assertTrue(shadowOf(activity).nextStartedActivity == null)
        controller.pause().stop().destroy()
    }

    /** The preference screen shows the version, clears the search history, and in debug mode a long press on its bar opens the dev tools. */
    @Test
    fun thePreferenceScreenClearsTheHistoryAndOpensTheDevTools() {
        // The fully qualified class is the preference screen, whose fragment sits in
        // R.id.simple_fragment.
        val controller = Robolectric.buildActivity(com.dalnorix.icook.activities.SettingsActivity::class.java).setup()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.simple_fragment) as SettingsFragment
        assertTrue(fragment.findPreference<Preference>("version")!!.summary!!.isNotEmpty())
        // Opens the clear-history preference's dialog as the fragment would on a tap.
        fragment.onDisplayPreferenceDialog(fragment.findPreference<Preference>("clear_search_history")!!)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing stores the history as the text of an empty JSON array.
        assertEquals("[]", prefs.preferences.getString("keywordHistory", null))

        // The long press opens the dev tools only in debug mode, so debug mode is switched on
        // first.
        prefs.setDebugMode(true)
        activity.findViewById<Toolbar>(R.id.toolbar)!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tools are added under their class's simple name.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(DevToolDialogFragment::class.java.simpleName) is DevToolDialogFragment)
        controller.pause().stop().destroy()
    }

    /** In the dev tools, a last version too long for a number is not saved, and the tools stay up. */
    @Test
    fun theDevToolsKeepTheLastVersionWhenTheTypedOneIsTooLong() {
        prefs.setDebugMode(true)
        // A known last version that must survive the bad input.
        prefs.preferences.edit().putInt("versionCode", 96640).commit()
        val controller = Robolectric.buildActivity(com.dalnorix.icook.activities.SettingsActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<Toolbar>(R.id.toolbar)!!.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tools = activity.supportFragmentManager.findFragmentByTag(DevToolDialogFragment::class.java.simpleName)!!
        // The tools' root view is a RecyclerView whose Epoxy adapter holds the rows.
        fun rows() = ((tools.requireView() as RecyclerView).adapter as EpoxyControllerAdapter).copyOfModels
        settle { rows().isNotEmpty() }
        rows().filterIsInstance<MenuButtonViewModel_>()
            .single { it.title_StringAttributeData.toString(activity).toString() == "Set last version" }
            .clickCallback_OnClickListener!!.onClick(View(activity))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("12345678901")
        // Submits the typed text through the dialog's neutral button.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored value is unchanged after the rejected input.
        assertEquals(96640, prefs.preferences.getInt("versionCode", 0))
        controller.pause().stop().destroy()
    }

    /** The VIP row's icon is drawn on its red background icon, which is set when the row is bound. */
    @Test
    fun theVipRowsBackgroundIconSitsUnderItsIcon() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        settle { models(activity).isNotEmpty() }
        // The VIP row's adapter position, found by its title.
        val index = models(activity).indexOfFirst {
            it is MenuButtonViewModel_ && it.title_StringAttributeData.toString(activity).toString() == activity.getString(R.string.menu_join_vip)
        }
        val list = activity.requireViewById<RecyclerView>(R.id.menu_recycler_view)
        // Rows are bound only when on screen, so the list scrolls there and the test waits for the
        // view holder.
        list.scrollToPosition(index)
        settle { list.findViewHolderForAdapterPosition(index) != null }
        val icon = (list.findViewHolderForAdapterPosition(index)!!.itemView as MenuButtonView).binding.buttonIcon
        val anchors = icon.iconTextView.layoutParams as ConstraintLayout.LayoutParams
        // The icon's top and bottom are both tied to the background icon, so it sits vertically
        // within it.
        assertEquals(icon.backgroundIconTextView.id, anchors.topToTop)
        assertEquals(icon.backgroundIconTextView.id, anchors.bottomToBottom)
        controller.pause().stop().destroy()
    }

    /** Turning the phone keeps one preference screen: the one the system restored, none added over it. */
    @Test
    fun aRotatedPreferenceScreenShowsOnce() {
        val controller = Robolectric.buildActivity(com.dalnorix.icook.activities.SettingsActivity::class.java).setup()
        // recreate takes the activity through a configuration change with saved state, as turning
        // the phone does.
        controller.recreate()
        // The fragment manager restores the old fragment, so a count of exactly one means none was
        // added over it.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().size)
        controller.pause().stop().destroy()
    }
}
