/*
 * Tests CollectionShareListActivity, the page of a shared collection, against StandInServer. aList
 * builds a two-recipe collection under one of two test accounts and can enter that owner in voter
 * campaign 21. It then clears the token, so the page is opened without a login through a hashId
 * extra. The tests cover reaching the page from a history event, the voter-campaign share path and
 * the list campaign shown outside the vote. The voter-campaign path runs through the share sheet,
 * the app-list sheet and the leave alert, then to the prompt on return. A further test covers a
 * list with no recipes. Every activity built goes into opened so that tearDown can destroy it.
 */
package com.dalnorix.icook.collections

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.history.HistoryActivity
import com.dalnorix.icook.history.HistoryEvent
import com.dalnorix.icook.history.HistoryVM
import com.dalnorix.icook.collections.modelview.CollectionShareListCampaignViewModel_
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StandInServer
import android.view.ViewGroup
import androidx.core.view.children
import com.dalnorix.icook.share.modelview.ShareItemView

/** The share-list page a history row opens, and its voter campaign. */
@RunWith(RobolectricTestRunner::class)
class CollectionShareListScreenTest {

    /**
     * Written as getters, so each use resolves from Koin's current global context rather than from
     * a value captured when the test object was built.
     */
    private val koin get() = GlobalContext.get()
    private val prefDaemon get() = koin.get<PrefDaemon>()
    private lateinit var service: ICookService
    /**
     * Holds the controllers built in a test; tearDown pauses, stops and destroys each of them in
     * turn.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        StandInServer.start()
        service = koin.get()
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        ICook.authToken = null
        prefDaemon.loginResult = null
        // Restores the XML defaults, because two tests overwrite them with ShouldEnableWixAPI set
        // to true.
        koin.get<FirebaseRemoteConfig>().setDefaults(R.xml.remote_config_defaults)
    }

    private fun waitFor(done: () -> Boolean) {
        // Runs up to 200 rounds of idle, check, then a 25 ms sleep, which is about 5 seconds in
        // all. The condition is checked after idling, so work already posted counts on the first
        // pass. A timeout returns quietly.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * A list "Weeknight" with two recipes, by Mei or else Tomas; [enterVote] also enters its owner in
     * the voter campaign (the server counts every list of an entered owner as attending).
     */
    private fun aList(enterVote: Boolean, byMei: Boolean = true): Int {
        // The chosen login Single is only subscribed on the next line, through blockingGet.
        val login = if (byMei) service.login("mei@example.test", "dumpling88", "Pixel") else service.login("tomas@example.test", "paella2020", "Pixel")
        ICook.updateAuthToken(login.blockingGet().authToken)
        val collection = service.createCollection("Weeknight").blockingGet().collection
        service.saveRecipeToCollections(listOf(101, 102), listOf(collection.id)).blockingGet()
        // Enters the owner in campaign 21 with an empty JSON body.
        if (enterVote) service.applyCampaign(21, "{}".toRequestBody("application/json".toMediaTypeOrNull())).blockingGet()
        // Cleared again so that the page under test loads without a login.
        ICook.authToken = null
        return collection.id
    }

    private fun open(intent: Intent): CollectionShareListActivity {
        val controller = Robolectric.buildActivity(CollectionShareListActivity::class.java, intent).setup()
        opened.add(controller)
        val activity = controller.get()
        // Waits until the list controller holds recipes, so callers get a loaded page. An empty
        // list would never meet this, which is why the empty-list test builds its activity
        // directly.
        waitFor { activity.listController.recipeCount > 0 }
        return activity
    }

    /**
     * The collection id, as a string, goes in the hashId extra that the page reads.
     */
    private fun sharedList(id: Int) = Intent().putExtra("hashId", id.toString())

    @Test
    fun aHistoryRowOpensTheSharedListWithItsRecipes() {
        val id = aList(enterVote = false)
        val historyController = Robolectric.buildActivity(HistoryActivity::class.java).setup()
        opened.add(historyController)
        val history = historyController.get()
        // Posting this event to the history view model triggers the launch. The recorded intent is
        // then opened as the page.
        history.getViewModel<HistoryVM>().events.value = HistoryEvent.LaunchCollectionShareList(id.toString())
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(history).nextStartedActivity
        assertEquals(CollectionShareListActivity::class.java.name, started.component!!.className)

        val page = open(started)
        assertEquals("Weeknight", page.findViewById<TextView>(R.id.tv_collection_title)!!.text.toString())
        val list = page.findViewById<RecyclerView>(R.id.collection_recycler_view)!!
        // At least two child views must be bound before the first row's title is read.
        waitFor { list.childCount >= 2 }
        assertEquals("Tomato egg drop soup", list.getChildAt(0).findViewById<TextView>(R.id.text_title)!!.text.toString())
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun aListInTheVoteSharesThroughTheLeaveAlertAndPromptsOnReturn() {
        // Turns the ShouldEnableWixAPI remote-config key on through its defaults, which tearDown
        // resets.
        koin.get<FirebaseRemoteConfig>().setDefaults(mapOf<String, Any>("ShouldEnableWixAPI" to true))
        // Describes a resolvable ACTION_SEND target so that the app-list sheet has a row to click.
        val line = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "jp.naver.line.android"
                name = "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity"
            }
        }
        val page = open(sharedList(aList(enterVote = true)))
        // Registered for text/plain sends after the page opens but before any share is started.
        shadowOf(page.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), line)
        // shareEnabled must turn true for a list whose owner has entered the vote.
        waitFor { page.shareEnabled }
        assertEquals(View.VISIBLE, page.binding.layoutVoterCampaign.visibility)
        assertEquals("Vote for the best weeknight list", page.binding.tvVoterCampaignTitle.text.toString())
        // Attended: the list campaign's banner stays hidden.
        assertEquals(View.GONE, page.binding.layoutListCampaign.visibility)

        // The voter-campaign button opens the share sheet under the tag share.
        page.binding.btnVoterCampaign.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share sheet knows the list is in the vote; its row hands on to the app list.
        val first = page.supportFragmentManager.findFragmentByTag("share") as ShareBottomSheetDialogFragment
        assertTrue(first.shareEnabled)
        // The row whose item is other hands on to the app-list sheet.
        first.requireView().findViewById<ViewGroup>(R.id.recycler_view)!!.children.single { (it as ShareItemView).item == "other" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("IntentActivitiesShareBottomSheetDialogFragment")
            as IntentActivitiesShareBottomSheetDialogFragment
        // Here the app-list sheet gets a shareEventListener; the third test expects it to be null
        // for a recipe share.
        assertNotNull(sheet.shareEventListener)
        val apps = sheet.binding!!.listRecyclerView
        waitFor { apps.childCount > 0 }
        // Clicks the first listed app, which is the target registered above.
        apps.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // LINE goes through the leave alert; nothing starts before it is confirmed.
        assertNull(shadowOf(page).nextStartedActivity)
        val alert = page.supportFragmentManager.findFragmentByTag("alert") as CollectionVoterCampaignLeaveAlertDialogFragment
        // Confirming the alert starts the send and leaves isParticipatingVoterCampaign stored as
        // true.
        alert.requireView().findViewById<View>(R.id.btn_submit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val share = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must carry the list-share campaign parameter followed by an s= value.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("utm_campaign=list-share&s="))
        assertTrue(prefDaemon.preferences.getBoolean("isParticipatingVoterCampaign", false))

        // Back from LINE: the campaign prompt shows once and the flag is cleared.
        val controller = opened.last()
        // Pausing and then resuming the page plays the part of returning from the other app.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = page.supportFragmentManager.findFragmentByTag("prompt") as CollectionVoterCampaignPromptDialogFragment
        assertEquals("Your list is in the vote",
            prompt.requireView().findViewById<TextView>(R.id.text_prompt_title)!!.text.toString())
        // By the time the prompt shows, the stored flag is already false.
        assertFalse(prefDaemon.preferences.getBoolean("isParticipatingVoterCampaign", false))
        prompt.requireView().findViewById<View>(R.id.btn_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel dismisses the prompt and removes its fragment.
        assertNull(page.supportFragmentManager.findFragmentByTag("prompt"))
    }

    @Test
    fun aListOutsideTheVoteShowsTheListCampaignAndARecipeSharesWithoutTheCampaignListener() {
        koin.get<FirebaseRemoteConfig>().setDefaults(mapOf<String, Any>("ShouldEnableWixAPI" to true))
        // This list is made by the other account and not entered, so its owner is outside the
        // vote.
        val page = open(sharedList(aList(enterVote = false, byMei = false)))
        waitFor { page.binding.layoutListCampaign.visibility == View.VISIBLE }
        assertEquals("Enter a list of your own", page.binding.tvListCampaignSubtitle.text.toString())
        assertEquals(View.GONE, page.binding.layoutVoterCampaign.visibility)
        // Outside the vote, the page's share is not campaign-enabled.
        assertFalse(page.shareEnabled)

        // The campaign still gets its card at the end of the list.
        assertTrue(page.listController.adapter.copyOfModels.any { it is CollectionShareListCampaignViewModel_ })

        // A row's menu: "Share" opens the app-list sheet for the recipe, without the campaign listener.
        val list = page.binding.collectionRecyclerView
        waitFor { list.childCount > 0 }
        // The first row's btn_more opens an alert dialog, and item 1 of that dialog is the Share
        // entry.
        list.getChildAt(0).findViewById<View>(R.id.btn_more)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        shadowOf(Looper.getMainLooper()).idle()
        (page.supportFragmentManager.findFragmentByTag("share") as ShareBottomSheetDialogFragment)
            .requireView().findViewById<ViewGroup>(R.id.recycler_view)!!.children.single { (it as ShareItemView).item == "other" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("IntentActivitiesShareBottomSheetDialogFragment")
            as IntentActivitiesShareBottomSheetDialogFragment
        assertNull(sheet.shareEventListener)
        // The share params in the sheet's arguments have the type recipe, not list.
        assertEquals("recipe", (sheet.requireArguments().getSerializable("share_event_param") as ShareEventParams).type)
    }

    @Test
    fun aListWithNoRecipesEndsItsLoadingSpinner() {
        // Creates a collection to which no recipes are ever saved.
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val id = service.createCollection("Someday").blockingGet().collection.id
        ICook.authToken = null
        // Built directly rather than through open(), whose wait for recipeCount > 0 could never be
        // met here.
        val controller = Robolectric.buildActivity(CollectionShareListActivity::class.java, sharedList(id)).setup()
        opened.add(controller)
        val page = controller.get()
        // Waits on the title, which shows that the data arrived. The spinner, list and refresh
        // checks then confirm that loading ended with an empty result.
        waitFor { page.binding.tvCollectionTitle.text.toString() == "Someday" }
        assertEquals("Someday", page.binding.tvCollectionTitle.text.toString())
        assertEquals(View.GONE, page.binding.progressBar.visibility)
        assertEquals(View.VISIBLE, page.binding.collectionRecyclerView.visibility)
        assertFalse(page.binding.swipeRefreshLayout.isRefreshing)
    }
}
