/*
 * Gathers many unrelated callback interfaces into one class: Media3, Epoxy, Play services tasks,
 * RxJava, ListenerSet and DrmSessionManager. The type code picks the behaviour only for the shader
 * error, span size and listener-event callbacks. The Optional combiners, extractor factory,
 * success listener and release act the same for any code. A companion object holds static helpers
 * for the Configuration colour mode and for casting objects to ShortcutManager or
 * OnBackInvokedDispatcher.
 */
package app.dispatch3

import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.window.OnBackInvokedDispatcher
import androidx.media3.common.Player
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.Log
import androidx.media3.effect.GlShaderProgram
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.ogg.OggExtractor
import app.events.ListenerErrors
import com.airbnb.epoxy.EpoxyModel
import com.fernandocejas.arrow.optional.Optional
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inappmessaging.internal.Logging
import com.dalnorix.icook.account.UserPageFeaturedRecipesController
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import tv.melsadex.android.exoplayer2.drm.DrmSessionManager
import tv.melsadex.android.exoplayer2.util.ListenerSet

class SwitchListener(val type: Int) : ListenerSet.Event<Any?>, ExtractorsFactory, EpoxyModel.SpanSizeOverrideCallback,
    GlShaderProgram.ErrorListener, OnSuccessListener<String>, BiFunction<Optional<*>, Optional<*>, Boolean>,
    Function3<Optional<*>, Optional<*>, Optional<*>, Boolean>,
    Function4<Optional<*>, Optional<*>, Optional<*>, Optional<*>, Boolean>,
    DrmSessionManager.DrmSessionReference, androidx.media3.common.util.ListenerSet.Event<Any?> {
    /**
     * Code 11 logs under the BaseGlShaderProgram tag and any other code under
     * DebugViewShaderProgram; the exception is only logged, never rethrown.
     */
    override fun onError(e: VideoFrameProcessingException) {
        when (type) {
            11 -> Log.e(
                "BaseGlShaderProgram",
                "Exception caught by default BaseGlShaderProgram errorListener.",
                e
            )

            else -> Log.e("DebugViewShaderProgram", "Exception caught by errorListener.", e)
        }
    }

    /**
     * Returns true only when d() returns false on both arguments; if first.d() is true, the &&
     * stops there and second.d() is never called.
     */
    override fun apply(first: Optional<*>, second: Optional<*>): Boolean {
        when(type){
            14 -> {
                return !first.d() && !second.d()
            }
        }
        return !first.d() && !second.d()
    }

    /**
     * Extends the same rule to three and four arguments: a single true d() result makes the whole
     * answer false.
     */
    override fun apply(
        first: Optional<*>,
        second: Optional<*>,
        third: Optional<*>
    ): Boolean {
        return !first.d() && !second.d() && !third.d()
    }

    override fun apply(
        first: Optional<*>,
        second: Optional<*>,
        third: Optional<*>,
        fourth: Optional<*>
    ): Boolean {
        return !first.d() && !second.d() && !third.d() && !fourth.d()
    }

    /**
     * Code 9 sizes header cells and every other code sizes item cells; both are delegated to
     * UserPageFeaturedRecipesController with the grid's span count.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return when (type) {
            9 -> UserPageFeaturedRecipesController.headerSpanSize(spanCount, position, itemCount)
            else -> UserPageFeaturedRecipesController.itemSpanSize(spanCount, position, itemCount)
        }
    }

    /**
     * Each call builds a new array holding a single OggExtractor, so this factory supplies no
     * extractor other than Ogg.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(OggExtractor())
    }

    /**
     * Codes 0 to 7 throw, and 23 tells a Player.Listener that its first frame rendered. Any other
     * code requires an AnalyticsListener, and the cast throws on any other listener.
     */
    override fun invoke(listener: Any?) {
        when (type) {
            // ListenerErrors.toError turns the listener value into the Throwable thrown here, so
            // these codes never return normally.
            0 -> throw ListenerErrors.toError(listener)
            1 -> throw ListenerErrors.toError(listener)
            2 -> throw ListenerErrors.toError(listener)
            3 -> throw ListenerErrors.toError(listener)
            4 -> throw ListenerErrors.toError(listener)
            5 -> throw ListenerErrors.toError(listener)
            6 -> throw ListenerErrors.toError(listener)
            7 -> throw ListenerErrors.toError(listener)

            23 -> {
                val playerListener = listener as Player.Listener
                playerListener.onRenderedFirstFrame()
            }

            else -> {
                val analyticsListener = listener as AnalyticsListener
                analyticsListener.javaClass
            }
        }
    }

    override fun onSuccess(installationId: String?) {
        // A null installation ID is interpolated as the text null.
        Logging.b("Starting InAppMessaging runtime with Installation ID $installationId")
    }

    override fun release() {
    }

    companion object {
        @JvmStatic
        fun getColorMode(configuration: Configuration): Int {
            // Configuration.getColorMode exists only from API 26, so callers must check the SDK
            // level first.
            return configuration.getColorMode()
        }

        @JvmStatic
        fun setColorMode(configuration: Configuration, colorMode: Int) {
            configuration.setColorMode(colorMode)
        }

        @JvmStatic
        fun asShortcutManager(obj: Any?): ShortcutManager {
            // Throws if obj is null or not a ShortcutManager, since the return type is non-null.
            return obj as ShortcutManager
        }

        @JvmStatic
        fun asBackInvokedDispatcher(obj: Any?): OnBackInvokedDispatcher {
            return obj as OnBackInvokedDispatcher
        }

        @JvmStatic
        fun getShortcutManagerClass(): Class<*> {
            return ShortcutManager::class.java
        }
    }
}
