/*
 * Opens recipe 101's detail screen against StandInServer, waits for the recipe, taps the share
 * icon and returns the activity with its ShareBottomSheetDialogFragment. rows reads the sheet's
 * laid-out ShareItemView rows, each identified by its item string. One test checks the channel
 * order and the copy channel. The other follows the "ig" channel into ShareToStoryRecipeActivity,
 * registers a receiver for the story action, and checks the outgoing intent, the two cached images
 * and that the screen finishes.
 */
package com.dalnorix.icook.share

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.share.modelview.ShareItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.io.File

/** A recipe's share button opens the share sheet of channels; copy and the Instagram story share the recipe. */
@RunWith(RobolectricTestRunner::class)
class RecipeShareSheetTest {

    /**
     * Up to 400 tries of 25 ms, about ten seconds, with no failure on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun openSheet(): Pair<RecipeDetailActivity, ShareBottomSheetDialogFragment> {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        // The sheet is opened only after the recipe arrives, because the assertions read
        // recipeDetailVm.recipe.
        waitFor { activity.recipeDetailVm.recipe != null }
        activity.binding.iconTextFourth.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("ShareBottomSheetDialogFragment") as ShareBottomSheetDialogFragment
    }

    private fun rows(sheet: ShareBottomSheetDialogFragment) =
        sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.children.map { it as ShareItemView }.toList()

    @Test
    fun copyPutsTheRecipesLinkOnTheClipboard() {
        val (activity, sheet) = openSheet()
        // The exact channel order, which the row lookups below do not depend on.
        assertEquals(listOf("facebook", "ig", "fb_stories", "line", "copy", "other"), rows(sheet).map { it.item })

        rows(sheet).single { it.item == "copy" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard must hold the recipe URL with the copy channel's tracking query appended
        // verbatim, so any change to those parameters fails here.
        assertEquals(activity.recipeDetailVm.recipe!!.url + "?utm_source=copy&utm_medium=sharev3&utm_campaign=recipe-share",
            clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.text_url_copied), ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theInstagramStoryScreenSendsItsTwoPicturesAndCloses() {
        val (activity, sheet) = openSheet()
        rows(sheet).single { it.item == "ig" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ShareToStoryRecipeActivity::class.java.name, opened.component!!.className)
        // The channel travels to the story screen in the "share_to" key of the "data" bundle.
        assertEquals("ig", opened.getBundleExtra("data")!!.getString("share_to"))

        // The story app, as an installed Instagram declares it.
        val instagram = ComponentName("com.instagram.android", "com.instagram.share.AddToStoryActivity")
        val packages = shadowOf(activity.packageManager)
        // Registered before the story screen is built, so the share button finds an activity for
        // the story action with an image type.
        packages.addActivityIfNotPresent(instagram)
        packages.addIntentFilterForActivity(instagram, IntentFilter("com.instagram.share.ADD_TO_STORY").apply { addDataType("image/*") })

        val story = Robolectric.buildActivity(ShareToStoryRecipeActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.recipeDetailVm.recipe!!.name, story.binding.textStickerTitle.text.toString())
        story.binding.btnShare.performClick()

        // The intent's data is the background image and the interactive_asset_uri extra is the
        // sticker; both are checked by file name.
        val sent = shadowOf(story).nextStartedActivity
        assertEquals("com.instagram.share.ADD_TO_STORY", sent.action)
        assertEquals("image/*", sent.type)
        val sticker = sent.getParcelableExtra<Uri>("interactive_asset_uri")!!
        assertEquals(listOf("story_recipe_background.png", "story_recipe_sticker.png"), listOf(sent.data!!, sticker).map { it.lastPathSegment })
        for (name in listOf("story_recipe_background.png", "story_recipe_sticker.png")) {
            // File.length() is 0 for a missing file, so this proves both images were written under
            // cacheDir/shared.
            assertTrue(File(story.cacheDir, "shared/$name").length() > 0)
        }
        assertTrue(story.isFinishing)
    }
}
