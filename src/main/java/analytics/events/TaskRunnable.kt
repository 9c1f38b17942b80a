package analytics.events

import android.media.MediaCodec
import android.os.HandlerThread
import android.os.Trace
import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.firebase.ui.auth.ui.InvisibleFragmentBase
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.inappmessaging.internal.ForegroundNotifier
import com.dalnorix.icook.collections.TabBookmarkFragment
import com.dalnorix.icook.shop.ShoppingListFragment
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import com.dalnorix.icook.views.ExpandableTextView
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor
import kotlinx.coroutines.Job
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.concurrent.TimedSemaphore
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable
import tv.melsadex.sdk.renderer.InReadAdView
import pelvarix.c_2
import pelvarix.d_2
import pelvarix.l

// Runs one of several deferred actions on [target]; [kind] picks the action.
class TaskRunnable(val target: Any?, val kind: Int) : Runnable  {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind outside 0..28 falls to the last branch and treats target as an
        // ExpandableTextView.
        when (kind) {
            0 -> {
                val collector = target as DefaultAnalyticsCollector
                collector.n(collector.g(), 1028, ListenerEvent(21))
                collector.f.d()
            }
            1 -> {
                val notifier = target as ForegroundNotifier
                val current = notifier.b
                // Net effect is b = b && !c. For example, b=true with c=false stays true, b=true
                // with c=true becomes false, and b=false stays false.
                notifier.b = if (current && notifier.c || !current) false else true
            }
            2 -> { (target as InReadAdView).visibility = View.GONE }
            3 -> { (target as AudioCapabilitiesReceiver).c() }
            4 -> {
                val set = target as ListenerSet<Any>
                // Does nothing unless the calling thread equals set.a.
                if (Thread.currentThread() == set.a) {
                    set.f(-1, androidx.media3.exoplayer.audio.a_2(1))
                }
            }
            5 -> {
                val fragment = target as ShoppingListFragment
                // Only ever shows the view, never hides it. binding!! throws if the binding is
                // already null.
                if (fragment.binding!!.hiddenView.visibility != View.VISIBLE) {
                    fragment.binding!!.hiddenView.visibility = View.VISIBLE
                }
            }
            6 -> {
                with (target as ShoppingListIngredientAdderDialogFragment) {
                    if (binding!!.hiddenView.visibility != View.VISIBLE) {
                        binding!!.hiddenView.visibility = View.VISIBLE
                    }
                }
            }
            // A null target is accepted; then nothing is cancelled.
            7 -> { (target as Job?)?.cancel() }
            8 -> { (target as MediaCodec).start() }
            9 -> { (target as HandlerThread).quitSafely() }
            10 -> { Functions.run(target as Functions.FailableRunnable<*>) }
            11 -> {(target as TimedSemaphore).endOfPeriod()}
            12 -> {Failable.run(target as FailableRunnable<*>)}
            // Completes the callback with a null result.
            13 -> {(target as CredentialManagerCallback<Any?, *>).onResult(null)}
            14 -> {(target as DefaultTimeBar).e(false)}
            15 -> {(target as PlayerControlView).s()}
            16 -> {(target as PlayerView).invalidate()}
            17 -> {c_2.a(target as c_2)}
            18 -> {d_2.a(target as d_2)}
            19 -> {l.a(target as l, "https://m.evrerio.com/sdk/android/config.json")}
            20 -> {(target as TextInputLayout).e.requestLayout()}
            21 -> {(target as MraidInteractor).handleVisibilityParamsCheck()}
            22 -> {(target as CredentialProviderBeginSignInController).g().a(
                GetCredentialUnknownException(
                    "Failed to launch the selector UI. Hint: ensure the `context` parameter " + "is an Activity-based context."))}
            23 -> {(target as SsMediaSource).y()}
            24 -> {
                val binding = (target as TabBookmarkFragment).binding
                // Unlike kinds 5 and 6, a null binding is skipped instead of throwing.
                if (binding != null) {
                    binding.viewPager.d(0, false)
                }
            }
            25 -> {with(target as CredentialProviderCreatePasswordController) { callback.a(CreateCredentialUnknownException("Failed to launch the selector UI. " + "Hint: ensure the `context` parameter " + "is an Activity-based context."))}}
            26 -> {
                with(target as InvisibleFragmentBase) {
                    e = 0L
                    d.visibility = View.GONE
                    b.visibility = View.GONE
                }
            }
            27 -> {(target as AbstractComposeView).b()}
            28 -> {
                with(target as AndroidComposeViewAccessibilityDelegateCompat){
                    Trace.beginSection("measureAndLayout")
                    try {
                        d.t(true)
                    } finally {
                        Trace.endSection()
                    }
                    Trace.beginSection("checkForSemanticsChanges")
                    try {
                        n()
                    } finally {
                        Trace.endSection()
                    }

                    I = false
                }
            }
            else -> {
                (target as ExpandableTextView).run {
                    // Shrinks maxHeight by the button's height, so a 400 px view with a 48 px
                    // button gets 352. It throws if expandCollapseButton is null.
                    maxHeight = height - expandCollapseButton!!.height }
            }
        }
    }
}
