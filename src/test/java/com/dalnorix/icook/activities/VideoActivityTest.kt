package com.dalnorix.icook.activities

import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.S3Service
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.ICookExoPlayerView
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A video uploaded for a recipe loads from the stand-in, as an HLS stream, in the recipe page's player and on the video page. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @After
    fun tearDown() {
        ICook.updateAuthToken(null)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun anUploadedVideoLoadsInTheRecipePageAndTheVideoPage() {
        StandInServer.start()
        val service = GlobalContext.get().get<ICookService>()
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val upload = service.getVideoUploadUrl(101).blockingGet()
        GlobalContext.get().get<S3Service>().uploadAsset(upload.presignedUrl, ByteArray(4096) { it.toByte() }.toRequestBody(null)).blockingGet()

        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)
        val page = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup()
        waitFor { page.get().exoPlayer?.currentManifest != null }
        // The playlist came from the stand-in; it lists the uploaded file, which no decoder here reads.
        val manifest = page.get().exoPlayer!!.currentManifest as androidx.media3.exoplayer.hls.HlsManifest
        assertEquals(upload.presignedUrl, manifest.mediaPlaylist.segments.single().url)
        assertEquals(null, page.get().exoPlayer!!.playerError?.takeIf { it.errorCode in 2000..2999 })
        page.get().binding.iconTextSeventh.performClick()
        val started = shadowOf(page.get()).nextStartedActivity
        page.pause().stop().destroy()

        val video = Robolectric.buildActivity(VideoActivity::class.java, started).setup()
        val player = video.get().findViewById<ICookExoPlayerView>(R.id.playerView)!!.player!!
        waitFor { player.currentManifest != null }
        val playlist = (player.currentManifest as com.google.android.exoplayer2.source.hls.HlsManifest).mediaPlaylist
        assertEquals(upload.presignedUrl, playlist.segments.single().url)
        assertEquals(null, player.playerError?.takeIf { it.errorCode in 2000..2999 })
        video.pause().stop()
    }
}
