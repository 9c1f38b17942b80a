/*
 * Starts AboutActivity under Robolectric and reads what it leaves behind: the intent it launched
 * and the dynamic shortcuts it published to ShortcutManager.
 */
package com.dalnorix.icook.activities

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Both tests build AboutActivity; the shortcut test only needs a screen that publishes them.
 */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /** The About screen opens the newsroom page and leaves no blank screen behind. */
    @Test
    fun aboutOpensTheNewsroomAndFinishes() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The launched intent is read from the shadow, since nothing is really started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://newsroom.recipes.example"), opened.data)
        assertTrue(activity.isFinishing)
    }

    /** Every screen publishes the launcher shortcuts; the search one opens the main screen on its SEARCH tab. */
    @Test
    fun shortcutsOpenTheirTabs() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Keyed by id, so the set check ignores the order in which the shortcuts were published.
        val shortcuts = activity.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.associateBy { it.id }
        assertEquals(setOf("survey", "search", "shopping", "fav", "create"), shortcuts.keys)
        val search = shortcuts.getValue("search").intent!!
        assertEquals("com.dalnorix.icook.main.MainActivity", search.component!!.className)
        assertEquals("SEARCH", search.getStringExtra("tag"))
        // The shopping shortcut names its destination in the subtag extra, next to the tag the
        // search one carries.
        assertEquals("shoppingList", shortcuts.getValue("shopping").intent!!.getStringExtra("subtag"))
    }
}
