/*
 * Covers DishEditorActivity against StandInServer as a signed-in user. It posts a new dish from a
 * recipe page, picks the reference recipe from browsing history, edits a posted dish's text, and
 * checks the photo-size and text-length limits that gate posting. openEditor waits until the
 * content layout is visible. pickPhoto feeds a file of a given size through the picker result and
 * a real crop screen, so the view model's dishName and isPublishing reflect what a user would get.
 * Tests that post delete their dish at the server afterwards.
 */
package com.dalnorix.icook.dish

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.modelview.DishEditorHistoryItemViewModel_
import com.dalnorix.icook.dish.modelview.DishEditorMoreHistoryViewModel_
import com.dalnorix.icook.dish.modelview.DishEditorReferencedItemViewModel_
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipe.RecipeDetailController
import com.dalnorix.icook.recipe.modelview.RecipeDetailDiscussButtonViewModel_
import com.dalnorix.icook.settle
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer

/** A dish photo posted from a recipe's page, with the recipe it was made from. */
@RunWith(RobolectricTestRunner::class)
class DishEditorActivityTest {

    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /** Opens the editor and waits until it has read the user's recipe history (SetView). */
    private fun openEditor(intent: Intent): ActivityController<DishEditorActivity> {
        val editor = Robolectric.buildActivity(DishEditorActivity::class.java, intent).setup()
        settle { editor.get().binding.layoutContent.visibility == View.VISIBLE }
        return editor
    }

    /** Picks [bytes] bytes of "photo" through the picker and the crop screen, as the user would. */
    private fun pickPhoto(activity: DishEditorActivity, bytes: Int) {
        // The file has the same name on every call, so each pick overwrites the previous photo
        // with bytes bytes.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "dish_photo.jpg").apply { writeBytes(ByteArray(bytes) { it.toByte() }) }
        // Tapping the empty cover starts the picker for a result. That result is fed back next as
        // a file URI.
        activity.binding.layoutDishCoverDefault.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // A good pick makes the editor start the crop screen, and the request code below confirms
        // it.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        // Building the crop activity runs the crop on the file. Its result code and intent are
        // then returned to the editor.
        val cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get())
        assertEquals(Activity.RESULT_OK, cropScreen.resultCode)
        shadowOf(activity).receiveResult(crop.intent, cropScreen.resultCode, cropScreen.resultIntent)
        // Lets the editor handle the crop result before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPhotoWithTextPostedFromARecipesPageBecomesADishOfThatRecipe() {
        val detail = Robolectric.buildActivity(RecipeDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)).setup()
        // Stays null until the recipe page's models include the dish button.
        fun addDish() = detail.get().recipeDetailController.adapter.copyOfModels
            .filterIsInstance<RecipeDetailDiscussButtonViewModel_>().firstOrNull { it.type_Integer == RecipeDetailController.DISH_BUTTON }
        settle { addDish() != null }
        addDish()!!.onBtnClickListener_OnClickListener!!.onClick(detail.get().binding.recyclerView)
        val opened = shadowOf(detail.get()).nextStartedActivity
        assertEquals(DishEditorActivity::class.java.name, opened.component!!.className)
        // The recipe page's database checks run off the main thread; they end before the test's files go.
        val detailJobs = detail.get().recipeDetailVm.viewModelScope.coroutineContext[Job]!!
        // Waits until no child job of the view model's scope is still active.
        settle { detailJobs.children.none { it.isActive } }
        detail.pause().stop().destroy()

        val editor = openEditor(opened)
        val activity = editor.get()
        // The editor takes recipe 101 from the intent that the recipe page's button built.
        assertEquals(101, activity.viewModel.referenceRecipe!!.id)
        assertEquals(101, activity.controller.adapter.copyOfModels.filterIsInstance<DishEditorReferencedItemViewModel_>().single().recipe!!.id)

        // 12 × 1024 = 12288 bytes, which is above the 10240-byte minimum tested below.
        pickPhoto(activity, 12 * 1024)
        // The cropped picture shows as the cover.
        assertTrue(activity.binding.imageDishCover.controller.toString().contains(activity.viewModel.dishName!!))
        activity.binding.editTextDishDescription.setText("Crispy at the edges")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.viewModel.isPublishing)
        // clickMenuItem returns true only if the upload item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_upload))
        settle { activity.isFinishing }

        val dishPage = shadowOf(activity).nextStartedActivity
        assertEquals(DishActivity::class.java.name, dishPage.component!!.className)
        // The dish page started by the editor carries the new dish's id, which is used to fetch it
        // back.
        val posted = service.getDish(dishPage.getIntExtra("id", 0)).blockingGet()
        assertEquals("Crispy at the edges", posted.dish!!.description)
        assertEquals(101, posted.recipe!!.id)
        editor.pause().stop().destroy()
        service.deleteDish(posted.dish!!.id).blockingGet()
    }

    @Test
    fun theReferenceRecipeSelectorListsTheHistoryAndHandsThePickedRecipeToTheEditor() {
        // Fetches 102 and then 104 so both enter the history. The rows are expected in reverse
        // order, 104 before 102.
        service.getRecipe(102, null).blockingGet()
        service.getRecipe(104, null).blockingGet()
        val editor = openEditor(Intent(RuntimeEnvironment.getApplication(), DishEditorActivity::class.java).putExtra("isEditMode", false))
        val activity = editor.get()
        // The "more history" model opens the selector bottom sheet under the tag "dialog".
        activity.controller.adapter.copyOfModels.filterIsInstance<DishEditorMoreHistoryViewModel_>().single()
            .onItemClickListener.onClick(activity.binding.dishEditorRecipeReferenceRecyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        val selector = activity.supportFragmentManager.findFragmentByTag("dialog") as ReferenceRecipeSelectorBottomDialogFragment
        fun rows() = selector.controller.adapter.copyOfModels.filterIsInstance<DishEditorHistoryItemViewModel_>()
        settle { rows().isNotEmpty() }
        assertEquals(listOf(104, 102), rows().map { it.recipe!!.id }.take(2))

        rows().first { it.recipe!!.id == 102 }.onItemClickListener!!.onClick(selector.requireView())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(102, activity.viewModel.referenceRecipe!!.id)
        assertEquals(102, activity.controller.adapter.copyOfModels.filterIsInstance<DishEditorReferencedItemViewModel_>().single().recipe!!.id)
        // Picking a row hands the recipe to the editor and dismisses the selector.
        assertFalse(selector.isAdded)
        editor.pause().stop().destroy()
    }

    @Test
    fun aDishOpenedForEditingSavesItsNewText() {
        val text = "text/plain".toMediaTypeOrNull()
        val posted = service.postDish(
            "101".toRequestBody(text), "First try".toRequestBody(text),
            ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaTypeOrNull()), null, null, null
        ).blockingGet()
        // Edit mode gets the dish id and the recipe taken from the post response.
        val editor = openEditor(Intent(RuntimeEnvironment.getApplication(), DishEditorActivity::class.java)
            .putExtra("isEditMode", true).putExtra("dishId", posted.dish!!.id).putExtra("referencedRecipe", posted.recipe))
        val activity = editor.get()
        assertEquals(View.VISIBLE, activity.binding.layoutEditMode.visibility)
        assertEquals("First try", activity.binding.editTextDishDescriptionEditMode.text.toString())

        activity.binding.editTextDishDescriptionEditMode.setText("Second try, better")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_update))
        settle { activity.isFinishing }
        assertEquals("Second try, better", service.getDish(posted.dish!!.id).blockingGet().dish!!.description)
        editor.pause().stop().destroy()
        service.deleteDish(posted.dish!!.id).blockingGet()
    }

    @Test
    fun aPhotoUnder10KbOrATextOver400CharactersCannotBePosted() {
        val editor = openEditor(Intent(RuntimeEnvironment.getApplication(), DishEditorActivity::class.java).putExtra("isEditMode", false))
        val activity = editor.get()
        // 10 × 1024 − 1 = 10239 bytes is one byte under the limit. The photo is refused, the cover
        // stays hidden and posting stays off.
        pickPhoto(activity, 10 * 1024 - 1)
        assertFalse(activity.viewModel.isPublishing)
        assertEquals(View.GONE, activity.binding.imageDishCover.visibility)

        // Exactly 10240 bytes is accepted, so the size limit is inclusive.
        pickPhoto(activity, 10 * 1024)
        assertTrue(activity.viewModel.isPublishing)
        // 401 characters sets the field's error and turns posting off. 400 characters clears the
        // block, so 400 is the largest length accepted.
        activity.binding.editTextDishDescription.setText("a".repeat(401))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.binding.layoutTextInputDishDescription.error)
        assertFalse(activity.viewModel.isPublishing)
        activity.binding.editTextDishDescription.setText("a".repeat(400))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.viewModel.isPublishing)
        editor.pause().stop().destroy()
    }

    @Test
    fun aPhotoUnder10KbPickedAfterAGoodOneLeavesTheGoodOneToPost() {
        val editor = openEditor(Intent(RuntimeEnvironment.getApplication(), DishEditorActivity::class.java).putExtra("isEditMode", false))
        val activity = editor.get()
        pickPhoto(activity, 12 * 1024)
        val good = activity.viewModel.dishName!!
        // The crop's file is named by the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Without the one-second advance, both crops could get the same name, and the dishName
        // check could pass for the wrong reason.
        pickPhoto(activity, 10 * 1024 - 1)
        assertEquals(good, activity.viewModel.dishName)
        assertTrue(activity.viewModel.isPublishing)
        editor.pause().stop().destroy()
    }
}
