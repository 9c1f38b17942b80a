/*
 * Robolectric tests of the editor's view-models, repository and Recipe.checkRecipe, against
 * StandInServer and logged in as a user. One test follows a draft from creation through a step and
 * publishing to a server completion for the next step. The others check checkRecipe's verdicts and
 * EditorRecipeDetailVM's daily limit on AI completions. That limit is stored in PrefDaemon's
 * preferences as a date and a count. LiveData results are awaited by idling the main looper.
 */
package com.dalnorix.icook.editor

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.editor.EditorNewRecipeVM.NewRecipeResponse
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailSseResponse
import com.dalnorix.icook.editor.data.EditorRepository
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A draft made through the editor's view-models and repository, given a step, published. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {

    /**
     * Sets up server data directly and reads the server's answers the view-models are checked
     * against.
     */
    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        // A blocking login stored in ICook and in PrefDaemon, which the repository and view-models
        // may read.
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(login)
    }

    @After
    fun tearDown() {
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(null)
        ICook.authToken = null
    }

    /**
     * Returns the first non-null value, trying up to 200 rounds 25 ms apart, about 5 seconds, then
     * fails.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aNewDraftGetsAStepIsPublishedAndTheServerCompletesTheNextStep() {
        val newRecipeVM = GlobalContext.get().get<EditorNewRecipeVM>()
        // The repository is reached through the view-model's Lazy.
        val repository = newRecipeVM.editorRepository.value
        var launched: NewRecipeResponse? = null
        // Observed before the request, so the launch event is not missed.
        newRecipeVM.singleEvent.observeForever { launched = it }
        // The view-model's own handlers receive the result, as on the new-recipe screen.
        repository.createRecipe("Leek omelette").subscribe(newRecipeVM::onRecipeCreated, newRecipeVM::onCreateRecipeError)
        // The cast fails if the event is anything other than a launch of the editor.
        val recipeId = (await { launched } as NewRecipeResponse.LaunchRecipeEditor).recipeId

        var drafts: List<Recipe>? = null
        // The error is ignored; a failed request ends in await's timeout.
        repository.getUserDraftRecipes(1).subscribe({ drafts = it.recipes }, {})
        assertTrue(await { drafts }.any { it.id == recipeId && it.name == "Leek omelette" })

        val vm = GlobalContext.get().get<EditorRecipeDetailVM>()
        // The editor view-model works on the recipe as the server returns it.
        vm.recipe = service.getRecipe(recipeId, null).blockingGet().recipe
        vm.addStep()
        // The first step added gets position 1.
        assertEquals(1, vm.recipe!!.steps!![0].position)
        vm.recipe!!.steps!![0].body = "Beat the eggs with the leek"
        // The body that RecipeSaveFunction (still out of the build) sends: the recipe's groups and steps.
        val steps = """{"recipe":{"steps":[{"position":1,"body":"Beat the eggs with the leek"}],
            "ingredient_groups":[{"group_name":"","ingredients":[{"name":"Eggs","quantity":"3"},{"name":"Leek","quantity":"1"}]}]}}"""
        // The groups and steps are written on the server through the repository's service.
        vm.editorRepository.cookService.modifyRecipe(recipeId, steps.toRequestBody("application/json".toMediaTypeOrNull())).blockingGet()
        vm.editorRepository.cookService.publishRecipe(recipeId).blockingGet()
        val published = service.getRecipe(recipeId, null).blockingGet().recipe
        // A non-null publishedAt marks the recipe as published.
        assertNotNull(published.publishedAt)
        assertEquals("Beat the eggs with the leek", published.steps!![0].body)

        // The server completes the step after the last with the ingredient no step mentions yet.
        vm.recipe = published
        // A new, empty step after the last one is what the completion fills.
        vm.addStep()
        var completion: EditorRecipeDetailSseResponse? = null
        // Observed before the request, so the result is not missed.
        vm.sseResponses.observeForever { completion = it }
        vm.fetchAutoCompletion(1, "step")
        val result = await { completion } as EditorRecipeDetailSseResponse.AutoCompleteResult
        // The result arrives in pieces, joined here into one sentence.
        assertEquals("Taste, adjust the seasoning and serve the leek omelette.", result.results.joinToString(""))
        // The server's state is shared by the JVM's tests: the editor's delete leaves the feeds as seeded.
        vm.editorRepository.cookService.deleteRecipe(recipeId).blockingGet()
    }

    @Test
    fun publishingAsksForANameAndAStep() {
        // A recipe from the server with a cover set passes the publish check.
        val recipe = service.getRecipe(101, null).blockingGet().recipe
        recipe.cover = Cover(url = "https://images.example/101.jpg")
        assertEquals(Recipe.DataState.PASS, recipe.checkRecipe(true))
        // With no steps the check reports NoValidStep.
        recipe.steps = arrayListOf()
        assertTrue(recipe.checkRecipe(true) is Recipe.DataState.NoValidStep)
        // With both no steps and an empty name, the name's verdict is the one reported.
        recipe.name = ""
        assertTrue(recipe.checkRecipe(true) is Recipe.DataState.OutOfBoundRecipeName)
    }

    @Test
    fun theEditorAllowsFiveHundredAiCompletionsADay() {
        val vm = GlobalContext.get().get<EditorRecipeDetailVM>()
        val preferences = GlobalContext.get().get<PrefDaemon>().preferences
        // Today's date in the same format the count's date key is compared with.
        val today = java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.getDefault()).format(java.util.Date())
        // With 499 used today, the 500th completion is allowed and the 501st is refused.
        preferences.edit().putString("aiOperationDate", today).putInt("aiOperationCount", 499).commit()
        assertTrue(vm.tryConsumeAiOperation())
        assertFalse(vm.tryConsumeAiOperation())
        // Another day starts the count again.
        preferences.edit().putString("aiOperationDate", "2000/01/01").commit()
        // A stored date other than today resets the count, so this completion counts as 1.
        assertTrue(vm.tryConsumeAiOperation())
        assertEquals(1, preferences.getInt("aiOperationCount", 0))
    }

    @Test
    fun aFreshInstallsFirstAiCompletionStartsTodaysCount() {
        val vm = GlobalContext.get().get<EditorRecipeDetailVM>()
        val preferences = GlobalContext.get().get<PrefDaemon>().preferences
        // No date and no count, as on a fresh install.
        preferences.edit().remove("aiOperationDate").remove("aiOperationCount").commit()
        assertTrue(vm.tryConsumeAiOperation())
        // The day is kept, so the next day's first completion starts the count again.
        val today = java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.getDefault()).format(java.util.Date())
        // The first completion stores today's date along with the count.
        assertEquals(today, preferences.getString("aiOperationDate", null))
    }
}
