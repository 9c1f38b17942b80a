/*
 * Opens SettingsActivity and taps its licenses preference. It then follows the started intent into
 * OssLicensesMenuActivity and reads the library names in that activity's list.
 */
package com.dalnorix.icook.activities

import android.widget.ListView
import androidx.preference.Preference
import com.dalnorix.icook.R
import com.dalnorix.icook.fragments.SettingsFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The preference screen's open-source licences list the app's libraries, as the build wrote them. */
@RunWith(RobolectricTestRunner::class)
class SettingsLicensesTest {

    @Test
    fun theLicencesEntryListsTheLibraries() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // The settings fragment is looked up in the simple_fragment container; the cast fails if
        // another fragment is there.
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.simple_fragment) as SettingsFragment
        fragment.findPreference<Preference>("licenses")!!.performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, opened.component!!.className)
        // The settings screen is torn down before the menu is built from the captured intent.
        controller.pause().stop().destroy()

        val menu = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, opened).setup().get()
        // The menu's list is taken as the first child of the content view; the cast fails if the
        // layout puts anything else there.
        val list = menu.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // containsAll allows any other libraries, and the full list of names is the failure
        // message.
        assertTrue(names.toString(), names.containsAll(listOf("Gson", "okhttp", "AppCompat")))
    }
}
