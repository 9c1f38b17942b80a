/*
 * Exercises RecipeDetailVM against StandInServer: loading recipe 101, showing its parts through
 * the detail view models, parsing a deep link, and the save and like actions for a guest and for a
 * signed-in member. loadedVM is the common start. It parses an intent, loads, waits for SetView
 * and then clears the event, so later awaitEvent calls see only the next response. signIn creates
 * a unique account and sets both the auth token and PrefDaemon's login result, and tearDown clears
 * the token.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dalnorix.icook.R
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientView
import com.dalnorix.icook.recipe.modelview.RecipeDetailIngredientViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailNameAndMetadataView
import com.dalnorix.icook.recipe.modelview.RecipeDetailNameAndMetadataViewModel_
import com.dalnorix.icook.recipe.modelview.RecipeDetailStepView
import com.dalnorix.icook.recipe.modelview.RecipeDetailStepViewModel_
import com.dalnorix.icook.ICook
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RecipeDetailVMTest {

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /**
     * Polls vm.event up to 200 times at 25 ms (about five seconds) and idles the main looper
     * between tries. It returns whatever value is present, or null if nothing arrived, so a
     * missing event fails the caller's assertEquals instead of hanging.
     */
    private fun awaitEvent(vm: RecipeDetailVM): RecipeDetailVM.RecipeDetailResponse? {
        var tries = 0
        while (vm.event.value == null && tries++ < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return vm.event.value
    }

    private fun loadedVM(recipeId: Int): RecipeDetailVM {
        val vm = RecipeDetailVM()
        vm.parseIntent(Intent().putExtra("recipe_id", recipeId).putExtra("recipe_name", "soup"))
        vm.loadRecipe()
        assertEquals(RecipeDetailVM.RecipeDetailResponse.SetView, awaitEvent(vm))
        // Clearing the event lets a later awaitEvent wait for the action's own response instead of
        // returning the old SetView at once.
        vm.event.value = null
        return vm
    }

    @Test
    fun theRecipeTheServerHoldsIsLoadedWithItsIngredientsStepsAndAuthor() {
        StandInServer.start()
        val vm = loadedVM(101)

        val recipe = vm.recipe!!
        assertEquals(101, vm.recipeId)
        assertEquals("Tomato egg drop soup", recipe.name)
        assertTrue(recipe.ingredientGroups!!.flatMap { it.ingredients }.isNotEmpty())
        assertTrue(recipe.steps!!.isNotEmpty())
        assertEquals("mei_kitchen", vm.user!!.username)
    }

    @Test
    fun theLoadedRecipeShowsThroughTheDetailModels() {
        StandInServer.start()
        val recipe = loadedVM(101).recipe!!
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so that views built from the detail models have the app's
        // theme to inflate against. The FrameLayout only serves as the parent for buildView.
        controller.get().setTheme(R.style.AppTheme)
        val parent = FrameLayout(controller.setup().get())

        val nameModel = RecipeDetailNameAndMetadataViewModel_().apply { recipeName_String = recipe.name }
        val nameView = nameModel.buildView(parent) as RecipeDetailNameAndMetadataView
        nameModel.bind(nameView)
        nameModel.handlePostBind(nameView, 0)
        assertEquals("Tomato egg drop soup", nameView.binding.textRecipeName.text.toString())

        val ingredient = recipe.ingredientGroups!!.first().ingredients.first()
        val ingredientModel = RecipeDetailIngredientViewModel_().apply {
            ingredientName = ingredient.name
            ingredientQuantity = ingredient.quantity
        }
        val ingredientView = ingredientModel.buildView(parent) as RecipeDetailIngredientView
        ingredientModel.bind(ingredientView)
        ingredientModel.handlePostBind(ingredientView, 0)
        val line = ingredientView.binding.textIngredientInformation.text.toString()
        // The line itself is the failure message, so a failed check shows what was rendered. Only
        // containment of name and quantity is checked, not how they are joined.
        assertTrue(line, line.contains(ingredient.name) && line.contains(ingredient.quantity))

        val step = recipe.steps!!.first()
        val stepModel = RecipeDetailStepViewModel_().apply { this.step = step }
        val stepView = stepModel.buildView(parent) as RecipeDetailStepView
        stepModel.bind(stepView)
        assertEquals(step.body, stepView.binding.textStepDescription.text.toString())
    }

    /** A recipe link whose id is too big to be a recipe's opens no recipe instead of crashing. */
    @Test
    fun aRecipeLinkWithAnOverlongIdFallsBackToNoRecipe() {
        val vm = RecipeDetailVM()
        // Eleven digits exceed Int's maximum of 2147483647, so the id cannot be read as an Int and
        // recipeId is expected to stay 0.
        vm.parseIntent(Intent().putExtra("is_deep_link_flag", true).putExtra("id", "99999999999"))
        assertEquals(0, vm.recipeId)
    }

    @Test
    fun aGuestAtTheSaveLimitIsAskedToSignInAndTheRecipeIsKeptPending() {
        StandInServer.start()
        val vm = loadedVM(101)
        val guestSaveMgr: GuestSaveMgr = GlobalContext.get().get()
        // Adding ten saved ids puts the guest at the save limit, so the next save must be refused
        // with the login dialog.
        guestSaveMgr.addSavedIds((1..10).toList())

        vm.toggleSave()

        assertEquals(RecipeDetailVM.RecipeDetailResponse.ShowLoginDialog("recipe_save_limit"), vm.event.value)
        // assertSame requires the very recipe object from the view model to be held as pending,
        // not a copy.
        assertSame(vm.recipe, guestSaveMgr.pendingGuestRecipe)
        assertTrue(101 !in guestSaveMgr.savedIds)
    }

    private fun signIn(service: ICookService) {
        val email = "detail${System.nanoTime()}@example.test"
        service.signup(email.toRequestBody(null), "secret123".toRequestBody(null), "Dee".toRequestBody(null),
            null, null, null, null, null, "Pixel".toRequestBody(null), null).blockingGet()
        val login = service.login(email, "secret123", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login
    }

    @Test
    fun aSignedInSaveBookmarksTheRecipeInTheDefaultCollection() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        signIn(service)
        val vm = loadedVM(101)
        // A new account has saved nothing yet, so the recipe starts unsaved.
        assertEquals(false, vm.recipe!!.savedByLoginUser)

        vm.toggleSave()

        assertEquals(RecipeDetailVM.RecipeDetailResponse.ShowSavedSnackbar, awaitEvent(vm))
        // The recipe is fetched again from the server instead of reading vm.recipe, so the check
        // shows that the save reached the server.
        assertEquals(true, service.getRecipe(101, null).blockingGet().recipe.savedByLoginUser)
    }

    @Test
    fun aLikeGoesToTheServerBeforeTheRecipeIsMarkedLiked() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        signIn(service)
        // The account's username is read here to find this account among the recipe's likers
        // later.
        val me = service.getMe().blockingGet()
        val vm = loadedVM(101)
        assertEquals("no", vm.recipe!!.favoritedByLoginUser)

        vm.toggleLike(true)

        assertEquals(RecipeDetailVM.RecipeDetailResponse.OnBtnLikeClicked(true), awaitEvent(vm))
        assertEquals("yes", vm.recipe!!.favoritedByLoginUser)
        // Page 1 of the likers must contain this account, which ties the local "yes" and the event
        // to a like the server recorded.
        assertTrue(service.getRecipeLikes(101, 1).blockingGet().users.any { it.username == me.username })
    }
}
