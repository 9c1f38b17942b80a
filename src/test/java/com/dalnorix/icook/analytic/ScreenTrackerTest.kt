/*
 * Tests the ScreenTracker from Koin. trackScreen makes a screen current and, when the screen
 * changes, moves the old one into screenBundle under previous_screen_name. resolveScreenName maps
 * a class name to a screen name, or falls back to its second argument when the class has no
 * mapping. The asserts read getCurrentScreenName and the bundle's previous and first-entry keys
 * after a series of calls.
 */
package com.dalnorix.icook.analytic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenTrackerTest {

    /**
     * The tracker is fetched from the Koin container when the test class is built.
     */
    private val tracker = GlobalContext.get().get<ScreenTracker>()

    @Test
    fun aScreenChangeMovesTheCurrentScreenToPreviousAndRecordsTheFirstEntry() {
        // resolveScreenName maps HomepageFragment to "home" and RecipeDetailActivity to
        // "recipe_detail", as the asserts below show.
        tracker.trackScreen("HomepageFragment", ScreenTracker.resolveScreenName("HomepageFragment", null), "", false)
        tracker.trackScreen("RecipeDetailActivity", ScreenTracker.resolveScreenName("RecipeDetailActivity", null), "ignored", true)

        assertEquals("recipe_detail", tracker.getCurrentScreenName())
        assertEquals("home", tracker.screenBundle.getString("previous_screen_name"))
        // With shouldWriteToLocal the previous screen, not the argument, becomes the first entry.
        assertEquals("home", tracker.screenBundle.getString("first_entry_screen_name"))
    }

    @Test
    fun theSameScreenAgainOrAnUnmappedOneChangesNothing() {
        tracker.trackScreen("HomepageFragment", "home", "", false)
        // The same screen again, even with a different third argument, leaves previous_screen_name
        // at "".
        tracker.trackScreen("HomepageFragment", "home", "other", false)
        // RecipeGridFragment has no mapping, so the fallback "unknown" is passed, and "home" stays
        // the current screen.
        tracker.trackScreen("RecipeGridFragment", ScreenTracker.resolveScreenName("RecipeGridFragment", "unknown"), "x", false)

        assertEquals("home", tracker.getCurrentScreenName())
        assertEquals("", tracker.screenBundle.getString("previous_screen_name"))
        assertEquals("", tracker.screenBundle.getString("first_entry_screen_name"))
        // With a null fallback an unmapped class resolves to null.
        assertNull(ScreenTracker.resolveScreenName("RecipeGridFragment", null))
    }
}
