package com.dalnorix.icook.collections

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.ad.search.SearchAdViewModelModel_
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.CollectionListItemViewModel_
import com.dalnorix.icook.collections.modelview.CollectionRecipeItemViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.dish.DishEditorActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StandInServer
import android.view.ViewGroup
import androidx.core.view.children
import com.dalnorix.icook.share.modelview.ShareItemView

/** A collection opened from the FAV tab's collection list shows its recipes from the server. */
@RunWith(RobolectricTestRunner::class)
class CollectionRecipeActivityTest {

    /**
     * Polls for up to ten seconds in 20 ms sleeps, draining the main looper each time; a timeout
     * just returns and leaves the failure to the next assertion.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<PrefDaemon>().loginResult = null
        ICook.authToken = null
    }

    @Test
    fun openingACollectionFromTheListShowsItsRecipes() {
        val service = signIn()
        val made = service.createCollection("Sunday baking").blockingGet().collection
        // Recipes 101 and 102 are put into the new collection at the server before any screen
        // opens, so the recipe screen has exactly these to show.
        service.saveRecipeToCollections(listOf(101, 102), listOf(made.id)).blockingGet()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val list = CollectionListFragment.newInstance()
        // commitNow attaches the list fragment synchronously, so its view exists on the next line.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val listView = list.requireView().findViewById<RecyclerView>(R.id.collection_recycler_view)!!
        // Finds the row model for the new collection among the Epoxy models, or null until the
        // list has loaded it.
        fun row() = (listView.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<CollectionListItemViewModel_>().firstOrNull { it.name_String == "Sunday baking" }
        waitFor { row() != null }
        // Invokes the row's click listener directly instead of a touch, which is expected to start
        // the recipe screen from the host activity.
        row()!!.onItemClickListener_CollectionItemClickListener!!.onClick(listView)

        // The started intent is taken from the host's shadow and used to build the recipe screen,
        // so the screen gets the extras the row supplied.
        val started = shadowOf(host.get()).nextStartedActivity
        assertEquals(CollectionRecipeActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(CollectionRecipeActivity::class.java, started).setup()
        val recipes = screen.get().binding.collectionRecyclerView
        fun shown() = (recipes.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<CollectionRecipeItemViewModel_>().map { it.recipe!!.id }
        waitFor { shown().isNotEmpty() }
        assertEquals(setOf(101, 102), shown().toSet())
        // The collection's name is also expected as the view model's keyword.
        assertEquals("Sunday baking", screen.get().viewModel.keyword)

        screen.pause().stop().destroy()
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCollectionRenamedFromItsPageIsRenamedAtTheServerAndInTheList() {
        val service = signIn()
        val made = service.createCollection("Soups").blockingGet().collection
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val list = CollectionListFragment.newInstance()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val listView = list.requireView().findViewById<RecyclerView>(R.id.collection_recycler_view)!!
        fun names() = (listView.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<CollectionListItemViewModel_>().map { it.name_String }
        waitFor { "Soups" in names() }

        // The recipe screen is opened directly by id and name while the list fragment is still
        // alive, so the list is expected to pick up the rename while it stays on screen.
        val screen = Robolectric.buildActivity(CollectionRecipeActivity::class.java, Intent()
            .putExtra("collectionId", made.id).putExtra("collectionName", "Soups")).setup()
        // The menu's more button, then the options' first item: edit the name.
        shadowOf(screen.get()).clickMenuItem(R.id.action_more)
        // Item 0 of the options dialog opens the name editor, which appears as a dialog fragment
        // once the looper drains.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = screen.get().supportFragmentManager.fragments.filterIsInstance<CollectionNameEditorDialogFragment>().single()
        // The new name is typed into the editor's field and confirmed with its enter button.
        editor.requireDialog().findViewById<TextView>(R.id.text_editor_content)!!.text = "Winter soups"
        editor.requireDialog().findViewById<View>(R.id.btn_enter)!!.performClick()

        waitFor { "Winter soups" in names() }
        // The rename is checked on the server's first page of bookmarks, in the recipe screen's
        // title and in the list, where only one soups row may remain.
        assertEquals("Winter soups", service.getBookmarks(null, "updated_at", 1).blockingGet().collections.single { it.id == made.id }.name)
        assertEquals("Winter soups", screen.get().title.toString())
        assertEquals(listOf("Winter soups"), names().filter { it.contains("soups", true) })

        screen.pause().stop().destroy()
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs Tomas in at the stand-in server and in the app. */
    private fun signIn(): ICookService {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login
        return service
    }

    /** A new collection holding recipe 101, opened, with its row's more menu shown. */
    private fun openRecipesMoreMenu(name: String): ActivityController<CollectionRecipeActivity> {
        // Uses the current sign-in, so callers run signIn first.
        val service: ICookService = GlobalContext.get().get()
        val made = service.createCollection(name).blockingGet().collection
        service.saveRecipeToCollections(listOf(101), listOf(made.id)).blockingGet()
        val screen = Robolectric.buildActivity(CollectionRecipeActivity::class.java, Intent()
            .putExtra("collectionId", made.id).putExtra("collectionName", name)).setup()
        val list = screen.get().binding.collectionRecyclerView
        waitFor { (list.adapter as EpoxyControllerAdapter).copyOfModels.any { it is CollectionRecipeItemViewModel_ } }
        // The RecyclerView is given an exact 1080 by 2000 pixel size and laid out so its row views
        // exist; without layout, findViewById would find no more button.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // Clicking the first row's more button shows its options as an alert dialog, which the
        // caller picks from.
        list.findViewById<View>(R.id.btn_more)!!.performClick()
        return screen
    }

    @Test
    fun aDishPhotoPickedFromARecipesMoreMenuGoesThroughTheDishEditorAndShowsFromTheServer() {
        val service = signIn()

        // The row's more button, then the menu's third item: upload a dish.
        val screen = openRecipesMoreMenu("Cooked this week")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        shadowOf(Looper.getMainLooper()).idle()
        // Picking the upload item asks for a photo through an ACTION_GET_CONTENT request for a
        // result.
        val pick = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Writes 12 KiB following a repeating byte pattern to the cache as the picked photo, so
        // the copy the server serves later can be compared byte for byte.
        val photo = File(screen.get().cacheDir, "dish.jpg").apply { writeBytes(ByteArray(12 * 1024) { (it * 7).toByte() }) }
        // Delivering the file's Uri as the pick result makes the screen start the dish editor,
        // captured next.
        shadowOf(screen.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The dish editor, for that recipe, sends the photo to the crop screen.
        val opened = shadowOf(screen.get()).nextStartedActivity
        // The collection screen is destroyed before the editor is built from the captured intent.
        screen.pause().stop().destroy()
        val editor = Robolectric.buildActivity(DishEditorActivity::class.java, opened).setup()
        val activity = editor.get()
        // The editor's content becomes visible once it has loaded, and its reference recipe is
        // then checked as 101.
        waitFor { activity.binding.layoutContent.visibility == View.VISIBLE }
        assertEquals(101, activity.viewModel.referenceRecipe!!.id)
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        // The crop activity is really run on the crop intent, and its result code and data are
        // handed back to the editor as if cropping had finished.
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        shadowOf(activity).receiveResult(crop.intent, cropScreen.resultCode, cropScreen.resultIntent)
        activity.binding.editTextDishDescription.setText("Second try")
        shadowOf(Looper.getMainLooper()).idle()
        // The view model is expected to report isPublishing once it has the cropped photo and a
        // description.
        assertTrue(activity.viewModel.isPublishing)
        shadowOf(activity).clickMenuItem(R.id.action_upload)
        // The editor finishing is taken as the sign that the upload has returned.
        waitFor { activity.isFinishing }

        // The dish feed lists the dish; its photo's address answers with the photo.
        val dish = service.getDishes(1, null).blockingGet().dishes.first()
        // The first dish on page 1 of the feed is expected to carry the typed description and,
        // when fetched singly, recipe 101.
        assertEquals("Second try" to 101, dish.description to service.getDish(dish.id).blockingGet().recipe!!.id)
        // A plain OkHttp client downloads the dish's large photo address, and the bytes must equal
        // those written to the picked file.
        val served = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(dish.photos.largeURL).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo.readBytes(), served)
        editor.pause().stop().destroy()
        // Deleting the dish keeps it from heading the feed in later tests.
        service.deleteDish(dish.id).blockingGet()
    }

    @Test
    fun aRecipesShareFromItsMoreMenuOpensTheShareSheetThatLeadsToTheAppList() {
        signIn()
        val screen = openRecipesMoreMenu("To share")
        // Item 3 of the row's options dialog opens the share sheet under the tag share.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        shadowOf(Looper.getMainLooper()).idle()
        val fm = screen.get().supportFragmentManager
        val sheet = fm.findFragmentByTag("share") as ShareBottomSheetDialogFragment
        // The share sheet's list holds ShareItemView children, and the one whose item is other is
        // clicked to open the app list.
        sheet.requireView().findViewById<ViewGroup>(R.id.recycler_view)!!.children.single { (it as ShareItemView).item == "other" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val apps = fm.findFragmentByTag("IntentActivitiesShareBottomSheetDialogFragment") as IntentActivitiesShareBottomSheetDialogFragment
        // The app list receives the share parameters as a serializable argument whose contentId is
        // the shared recipe's id.
        assertEquals(101, (apps.requireArguments().getSerializable("share_event_param") as ShareEventParams).contentId)

        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAdLoadedAfterItsSlotWasListedReKeysTheSlot() {
        // Only the view model exists here; its ad pool is asked for the model at position 4 with
        // this config key.
        val vm = CollectionRecipeVM()
        val model = vm.adModelPool.getOrCreateModel(4, "Ad_V2_SaveTopAdUnit") as SearchAdViewModelModel_
        // The model is added to a throwaway controller and built, so it is listed before any ad
        // exists.
        object : EpoxyController() { override fun buildModels() = model.addTo(this) }.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        // An ad view is then handed to the loader's position for the same key, and resolveAdType
        // lets the wrapper see it.
        GlobalContext.get().get<CollectionAdLoader>().getPosition(configKey = "Ad_V2_SaveTopAdUnit")
            .addAdManagerAdView(AdManagerAdView(RuntimeEnvironment.getApplication()))
        model.adWrapV3.resolveAdType()

        // Signalling that the ad is ready is expected to re-key the slot: the pool's model for
        // position 4 gets the id Epoxy derives from the string 4:PUBLISHER_AD and keeps the same
        // ad wrapper.
        model.listener!!.onAdReady()
        val slot = vm.adModelPool.getOrCreateModel(4, "Ad_V2_SaveTopAdUnit")!!
        assertEquals(SearchAdViewModelModel_().id("4:PUBLISHER_AD").id(), slot.id())
        assertSame(model.adWrapV3, (slot as SearchAdViewModelModel_).adWrapV3)
    }
}
