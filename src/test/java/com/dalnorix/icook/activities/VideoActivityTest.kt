package com.dalnorix.icook.activities

import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.S3Service
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.ICookExoPlayerView
import com.google.android.exoplayer2.Player
import com.google.gson.JsonParser
import java.nio.channels.Channels
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.mp4parser.muxer.MemoryDataSourceImpl
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.builder.FragmentedMp4Builder
import org.mp4parser.muxer.builder.Mp4Builder
import org.mp4parser.muxer.tracks.AACTrackImpl
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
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

    /** The player's thread schedules its work on the looper clock, which only the main looper's idling moves. */
    private fun idleUntilReady(state: () -> Int) {
        val end = System.currentTimeMillis() + 10_000
        while (state() != Player.STATE_READY && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Mei uploads [file] as recipe 101's video; the address it went to. */
    private fun uploadVideo(file: ByteArray): String {
        StandInServer.start()
        val service = GlobalContext.get().get<ICookService>()
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)
        val upload = service.getVideoUploadUrl(101).blockingGet()
        GlobalContext.get().get<S3Service>().uploadAsset(upload.presignedUrl, file.toRequestBody(null)).blockingGet()
        return upload.presignedUrl
    }

    private fun recipePage() = Robolectric.buildActivity(RecipeDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)).setup()

    /** The recipe page's video button opens the video page; the recipe page closes. */
    private fun videoPage(page: ActivityController<RecipeDetailActivity>): ActivityController<VideoActivity> {
        page.get().binding.iconTextSeventh.performClick()
        val started = shadowOf(page.get()).nextStartedActivity
        page.pause().stop().destroy()
        return Robolectric.buildActivity(VideoActivity::class.java, started).setup()
    }

    @Test
    fun anUploadedVideoLoadsInTheRecipePageAndTheVideoPage() {
        val uploaded = uploadVideo(ByteArray(4096) { it.toByte() })

        val page = recipePage()
        waitFor { page.get().exoPlayer?.currentManifest != null }
        // The playlist came from the stand-in; it lists the uploaded file, which no decoder here reads.
        val manifest = page.get().exoPlayer!!.currentManifest as androidx.media3.exoplayer.hls.HlsManifest
        assertEquals(uploaded, manifest.mediaPlaylist.segments.single().url)
        assertEquals(null, page.get().exoPlayer!!.playerError?.takeIf { it.errorCode in 2000..2999 })

        val video = videoPage(page)
        val player = video.get().findViewById<ICookExoPlayerView>(R.id.playerView)!!.player!!
        waitFor { player.currentManifest != null }
        val playlist = (player.currentManifest as com.google.android.exoplayer2.source.hls.HlsManifest).mediaPlaylist
        assertEquals(uploaded, playlist.segments.single().url)
        assertEquals(null, player.playerError?.takeIf { it.errorCode in 2000..2999 })
        video.pause().stop()
    }

    /** Frames of AAC in ADTS, the packed audio form an HLS segment may take: the players here read it without a decoder. */
    private fun adtsAudio(frames: Int, size: Int = 200): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        repeat(frames) {
            // AAC LC, 44.1 kHz, stereo, no CRC; the frame length (header included) spans bytes 3 to 5.
            out.write(byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, (0x80 or (size shr 11)).toByte(), (size shr 3).toByte(),
                ((size and 7) shl 5 or 0x1F).toByte(), 0xFC.toByte()))
            out.write(ByteArray(size - 7))
        }
        return out.toByteArray()
    }

    @Test
    fun theVideoPagesCloseButtonLeavesItAndItsWatchedAndLeftLogsReachTheLogCollector() {
        StandInServer.start()
        val earlier = StandInServer.logs().size // the server, and its logs, outlive the class's other tests
        uploadVideo(adtsAudio(100))
        val page = recipePage()
        waitFor { page.get().binding.iconTextSeventh.isShown }

        val video = videoPage(page)
        val player = video.get().findViewById<ICookExoPlayerView>(R.id.playerView)!!.player!!
        idleUntilReady { player.playbackState }
        assertEquals(Player.STATE_READY, player.playbackState)
        // The controls' close button leaves the page: the first tap is the interstitial's, which the ad stand-in never loads.
        val close = video.get().findViewById<android.widget.Button>(R.id.exo_finish)!!
        assertEquals(true, close.isShown)
        close.performClick()
        close.performClick()
        assertEquals(true, video.get().isFinishing)
        video.pause().stop().destroy()

        // Both logs go out through the app's log output, tagged "video", with the user info filter's fields.
        fun sent() = StandInServer.logs().drop(earlier).filter { it.startsWith("video ") }.map { JsonParser.parseString(it.substringAfter(' ')).asJsonObject }
        waitFor { sent().size >= 2 }
        assertEquals(listOf("Video Watched", "Video Left"), sent().map { it["event"].asString })
        assertEquals(listOf("101", "101"), sent().map { it["recipe_id"].asString })
        assertEquals(true, sent().all { it.has("app_version") && it.has("time") })
    }

    /** An MP4 of the AAC frames, as [builder] lays it out: plain (moov and one mdat, as a phone records) or fragmented. */
    private fun mp4(builder: Mp4Builder): ByteArray {
        val movie = Movie().apply { addTrack(AACTrackImpl(MemoryDataSourceImpl(adtsAudio(100)))) }
        return java.io.ByteArrayOutputStream().also { builder.build(movie).writeContainer(Channels.newChannel(it)) }.toByteArray()
    }

    @Test
    fun aPlainOrFragmentedMp4PlaysInTheRecipePageAndTheVideoPage() {
        for (file in listOf(mp4(DefaultMp4Builder()), mp4(FragmentedMp4Builder()))) {
            uploadVideo(file)
            val page = recipePage()
            idleUntilReady { page.get().exoPlayer?.playbackState ?: Player.STATE_IDLE }
            assertEquals(Player.STATE_READY, page.get().exoPlayer!!.playbackState)

            val video = videoPage(page)
            val player = video.get().findViewById<ICookExoPlayerView>(R.id.playerView)!!.player!!
            idleUntilReady { player.playbackState }
            assertEquals(Player.STATE_READY, player.playbackState)
            video.pause().stop().destroy()
        }
        // The pages' logs go out (in a second's batch) before another test of the class counts its own.
        waitFor { StandInServer.logs().count { it.startsWith("video ") } >= 4 }
    }
}
