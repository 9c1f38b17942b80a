package com.dalnorix.icook.network

import com.dalnorix.icook.ICook
import com.dalnorix.icook.error.ApiError
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

/** The app's services, as Koin builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    private lateinit var service: ICookService
    private var startedKoin = false

    @Before
    fun setUp() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The shared client as DefinitionDispatcher #17 builds it (cache of #25), unless the app
        // has started Koin with its own definitions.
        startedKoin = GlobalContext.getOrNull() == null
        if (startedKoin) startKoin {
            modules(module {
                single {
                    val interceptor = RoutingInterceptor(4)
                    OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .addNetworkInterceptor(interceptor)
                        .cache(Cache(File(app.cacheDir, "Cache"), 1024 * 1024 * 10L))
                        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build()
                }
                // As DefinitionDispatcher2 #4, #6 and #10 define the services.
                single { ICookClient().createClientImp() }
                single { MarketClient().createClientImp() }
                single { S3Client().createClientImp() }
            })
        }
        service = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
        if (startedKoin) stopKoin()
    }

    private fun text(value: String): RequestBody = value.toRequestBody(null)

    @Test
    fun signsUpLogsInAndReadsTheHomeFeed() {
        val signup = service.signup(text("ana@example.test"), text("secret123"), text("Ana"),
            null, null, null, null, null, text("Pixel"), null).blockingGet()
        assertNotNull(signup.authToken)

        val login = service.login("ana@example.test", "secret123", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        assertEquals("Ana", service.getMe().blockingGet().nickname)

        // The newest seed recipe leads the feed; the most popular (views plus 100 a like) leads the second.
        val feed = service.getHomepage(true, null).blockingGet()
        assertEquals("Garlic shrimp pasta", feed.stories[0].items!![0].recipe!!.name)
        assertEquals("Mango pudding", feed.stories[1].items!![0].recipe!!.name)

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
        assertEquals("Please log in again", ApiError.fromThrowable(error).message)
    }

    @Test
    fun aCommentIsKeptAndReachesTheAuthorsNotifications() {
        ICook.updateAuthToken(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet().authToken)
        service.commentRecipe(101, "Lovely and quick", null).blockingGet()
        assertEquals("Lovely and quick", service.getRecipeComments(101, 1).blockingGet().comments.last().message)

        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val notifications = service.getNotifications(1).blockingGet().notifications
        assertTrue(notifications.any {
            it.type == "comment" && it.values.recipeName == "Tomato egg drop soup" && it.user?.username == "tomas_cooks"
        })
    }

    @Test
    fun searchesTheMarketThroughItsOwnClient() {
        val found = GlobalContext.get().get<MarketService>().searchProduct("chili", 1).blockingGet()
        assertEquals(listOf("Chili crisp"), found.skus!!.map { it.name })
    }

    @Test
    fun anEditorDraftGetsItsVideoThroughThePresignedUrl() {
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val draft = service.createRecipe("Scallion pancakes").blockingGet().recipe
        val upload = service.getVideoUploadUrl(draft.id).blockingGet()
        GlobalContext.get().get<S3Service>().uploadAsset(upload.presignedUrl, ByteArray(2048).toRequestBody(null)).blockingGet()
        assertEquals("2048", service.getRecipe(draft.id, null).blockingGet().recipe.videoSize)
    }
}
