/*
 * Tests ICookService, MarketService and S3Service as Koin's GlobalContext provides them, calling
 * them against StandInServer with blockingGet. ICook.updateAuthToken sets the token that later
 * calls carry. tearDown nulls ICook.authToken so each test starts logged out. Server refusals
 * surface as retrofit HttpException, and ApiError.fromThrowable turns them into the app's
 * messages.
 */
package com.dalnorix.icook.network

import com.dalnorix.icook.ICook
import com.dalnorix.icook.error.ApiError
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.server.StandInServer

/** The app's services, as Koin builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        // The service is resolved after the server is started.
        service = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // The token is process-wide, so leaving it set would log in the next test.
        ICook.authToken = null
    }

    /**
     * Builds a body with no media type, used for the signup's plain text parts.
     */
    private fun text(value: String): RequestBody = value.toRequestBody(null)

    @Test
    fun signsUpLogsInAndReadsTheHomeFeed() {
        val signup = service.signup(text("ana@example.test"), text("secret123"), text("Ana"),
            null, null, null, null, null, text("Pixel"), null).blockingGet()
        assertNotNull(signup.authToken)

        val login = service.login("ana@example.test", "secret123", "Pixel").blockingGet()
        // Later calls on the same service send this token; getMe then returns the nickname given
        // at signup.
        ICook.updateAuthToken(login.authToken)
        assertEquals("Ana", service.getMe().blockingGet().nickname)

        // The newest seed recipe leads the feed; the most popular (views plus 100 a like) leads the second.
        val feed = service.getHomepage(true, null).blockingGet()
        assertEquals("Garlic shrimp pasta", feed.stories[0].items!![0].recipe!!.name)
        assertEquals("Mango pudding", feed.stories[1].items!![0].recipe!!.name)

        // A wrong password ends in HTTP 401, which blockingGet throws as HttpException.
        val wrong = assertThrows(HttpException::class.java) {
            service.login("ana@example.test", "secret124", "Pixel").blockingGet()
        }
        assertEquals(401, wrong.code())
        assertEquals("Wrong email or password", ApiError.fromThrowable(wrong).message)
    }

    @Test
    fun anUnknownTokenGetsTheAppsError() {
        ICook.updateAuthToken("not-a-token")
        val error = assertThrows(HttpException::class.java) { service.getMe().blockingGet() }
        // The server's refusal of an unknown token maps to this message, not a generic HTTP error.
        assertEquals("Please log in again", ApiError.fromThrowable(error).message)
    }

    @Test
    fun aCommentIsKeptAndReachesTheAuthorsNotifications() {
        ICook.updateAuthToken(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet().authToken)
        service.commentRecipe(101, "Lovely and quick", null).blockingGet()
        // The new comment is expected last on page 1, after the recipe's existing comments.
        assertEquals("Lovely and quick", service.getRecipeComments(101, 1).blockingGet().comments.last().message)

        // Switching the token to the recipe author's account shows the comment from the other
        // side, as a notification of type "comment" naming the recipe.
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val notifications = service.getNotifications(1).blockingGet().notifications
        assertTrue(notifications.any {
            it.type == "comment" && it.values.recipeName == "Tomato egg drop soup" && it.user?.username == "tomas_cooks"
        })
    }

    @Test
    fun searchesTheMarketThroughItsOwnClient() {
        val found = GlobalContext.get().get<MarketService>().searchProduct("chili", 1).blockingGet()
        // The search for "chili" must match exactly one product.
        assertEquals(listOf("Chili crisp"), found.skus!!.map { it.name })
    }

    @Test
    fun anEditorDraftGetsItsVideoThroughThePresignedUrl() {
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val draft = service.createRecipe("Scallion pancakes").blockingGet().recipe
        val upload = service.getVideoUploadUrl(draft.id).blockingGet()
        // The upload goes straight to the presigned URL through S3Service, not through
        // ICookService.
        GlobalContext.get().get<S3Service>().uploadAsset(upload.presignedUrl, ByteArray(2048).toRequestBody(null)).blockingGet()
        // The server records the uploaded size, 2048 bytes, and returns it as the string
        // videoSize.
        assertEquals("2048", service.getRecipe(draft.id, null).blockingGet().recipe.videoSize)
    }
}
