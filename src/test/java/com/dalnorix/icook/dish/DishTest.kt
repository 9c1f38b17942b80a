/*
 * Robolectric tests of DishVM and ReferenceRecipeSelectorVM against StandInServer, logged in
 * through ICook's auth token. Each view-model comes from Koin and is observed through its
 * responses LiveData. The main looper is idled in a polling loop until responses arrive. Dishes
 * posted here are deleted at the end of their test.
 */
package com.dalnorix.icook.dish

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.dish.DishVM.DishResponse
import com.dalnorix.icook.dish.data.DishRepository
import com.dalnorix.icook.network.ICookService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A dish page loads through DishVM, and a comment on the dish joins its comments. */
@RunWith(RobolectricTestRunner::class)
class DishTest {

    /**
     * Sets up server data directly and reads the server's answers the view-models are checked
     * against.
     */
    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /**
     * Returns every response seen by the first idle that delivers any. Two responses posted
     * together therefore come back as one list. It tries up to 200 rounds 25 ms apart, about 5
     * seconds, then fails.
     */
    private fun awaitResponse(vm: DishVM, block: () -> Unit): List<DishResponse> {
        val seen = mutableListOf<DishResponse>()
        // Registered before block runs, so a response delivered during block is not missed; the
        // observer is never removed.
        vm.responses.observeForever { seen += it }
        block()
        repeat(200) {
            // LiveData values reach the observer only when the main looper runs, so each round
            // drains it first.
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.isNotEmpty()) return seen
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aDishPageLoadsAndACommentJoinsIt() {
        // A dish as UploadDishService posts it (that service is not in the build yet).
        val text = "text/plain".toMediaTypeOrNull()
        // The first part is the recipe id: the dish posted with 101 is later expected to load
        // recipe 101.
        val posted = service.postDish(
            "101".toRequestBody(text), "Came out well".toRequestBody(text),
            ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaTypeOrNull()), null, null, null
        ).blockingGet().dish!!

        val vm = GlobalContext.get().get<DishVM>()
        // dishId must be set before loadDish, which reads it.
        vm.dishId = posted.id
        // Exactly these two responses, in this order.
        assertEquals(listOf(DishResponse.SetLayoutActionLike, DishResponse.SetDish), awaitResponse(vm) { vm.loadDish() })
        assertEquals("Came out well", vm.dish!!.description)
        assertEquals(101, vm.recipe!!.id)

        // The comment goes through the repository's service, not through the view-model.
        GlobalContext.get().get<DishRepository>().service.postDishComment(posted.id, "Looks tasty").blockingGet()
        // A second view-model from Koin loads the comments; its responses are collected separately
        // from the first one's.
        val vm2 = GlobalContext.get().get<DishVM>()
        vm2.dishId = posted.id
        // single() also fails if the load gives more than one response.
        assertEquals(DishResponse.NotifyCommentChanged(true), awaitResponse(vm2) { vm2.loadComments() }.single())
        assertEquals("Looks tasty", vm2.comments.single().message)
        // With one comment the view-model reports no further page.
        assertFalse(vm2.hasMoreComments)
        service.deleteDish(posted.id).blockingGet()
    }

    @Test
    fun theReferenceRecipeSelectorOffersTheRecipesLastViewedFirst() {
        // Recipes 102 and then 104 are viewed; the selector should list the later one, 104, first.
        service.getRecipe(102, null).blockingGet()
        service.getRecipe(104, null).blockingGet()
        val vm = GlobalContext.get().get<ReferenceRecipeSelectorVM>()
        var response: ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse? = null
        vm.responses.observeForever { response = it }
        vm.fetchRecipes()
        // Polls up to 200 rounds 25 ms apart for the selector's response.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (response != null) return@repeat
            Thread.sleep(25)
        }
        assertEquals(ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse.NotifyDataChanged(true), response)
        assertEquals(listOf(104, 102), vm.recipes.map { it.id }.take(2))
        // One fetch leaves the page counter at 2, the page after the first.
        assertEquals(2, vm.page)
    }
}
