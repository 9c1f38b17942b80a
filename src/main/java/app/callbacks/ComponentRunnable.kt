/*
 * Runs one deferred action chosen by kind and casts the target to the type that kind expects, so a
 * target of the wrong type throws ClassCastException. Most kinds hand off to a static helper. A
 * few do the work inline: kind 2 shows the editor keyboard, kind 3 refreshes the playback labels
 * and reposts itself while playing, kind 5 moves the process lifecycle to paused and stopped, and
 * kind 9 detaches an Epoxy list's adapter.
 */
package app.callbacks

import app.bridge.ViewActionConsumer
import app.listeners.SwitchLambda

import android.os.Bundle
import android.view.View

import androidx.activity.ComponentDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.a
import com.airbnb.epoxy.EpoxyRecyclerView
import com.minevel.aistra.internal.collector.AdvertisingIdCollector
import com.minevel.aistra.internal.collector.NetworkCollector
import com.minevel.aistra.internal.collector.UserAgentCollector
import com.minevel.mediation.admob.MinevelNativeAdMapper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.microsoft.clarity.g.S
import com.dalnorix.icook.databinding.EditorRecipeDetailBinding
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.ICookUtils
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.image.ui.StaticImageAdContentView
import com.smaato.sdk.video.vast.widget.element.VastElementView

import java.util.concurrent.atomic.AtomicReference

// Runs one of several deferred calls on the captured target, selected by kind.
class ComponentRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ComponentDialog.a(target as ComponentDialog)
            1 -> com.minevel.internal.ads.common.g_2.a(target as com.minevel.internal.ads.common.g_2)
            2 -> {
                val activity = target as EditorRecipeDetailActivity
                val dataBinding: EditorRecipeDetailBinding = activity.binding
                if (dataBinding.keyboard.visibility != View.VISIBLE) {
                    // 0 equals View.VISIBLE, so the keyboard is shown only when it is hidden or
                    // gone.
                    activity.binding.keyboard.setVisibility(0)
                }
            }
            3 -> {
                val activity =
                    target as RecipeDetailActivity
                val currentPosition: Long
                // With no player, the position stored in the view model is reused, so the labels
                // still show the last known time.
                currentPosition =
                    if (activity.exoPlayer != null) activity.exoPlayer!!
                        .getCurrentPosition() else activity.getRecipeDetailVm().playbackPosition
                // The position is written back to the view model, so it is still there after the
                // player is released.
                activity.getRecipeDetailVm().playbackPosition = currentPosition
                activity.binding!!.textFirst.text = ICookUtils.formatDuration(currentPosition)
                activity.binding!!.textSecond.text = ICookUtils.formatDuration(currentPosition)
                // The next update is scheduled only while a player exists and its z() returns
                // true.
                if (activity.exoPlayer != null && activity.exoPlayer!!.z()) {
                    val progressUpdater = activity.progressUpdater
                    if (progressUpdater != null) {
                        // Posting the updater again every 500 ms keeps the labels ticking. If
                        // progressUpdater is null, the loop stops after this run.
                        activity.handler.postDelayed(progressUpdater, 500L)
                    }
                }
            }
            // The consumer runs only when the reference currently holds a view. An empty reference
            // skips it.
            4 -> Objects.onNotNull(
                (target as AtomicReference<*>).get() as StaticImageAdContentView?,
                ViewActionConsumer(5)
            )
            5 -> {
                val owner =
                    target as ProcessLifecycleOwner
                val registry = owner.f
                // Pause is handled before stop. For example, with b and a both 0, one run sets c,
                // sends ON_PAUSE, then sends ON_STOP and sets d. With b at 1, ON_STOP is sent only
                // if c was already set.
                if (owner.b == 0) {
                    owner.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            6 -> (target as com.minevel.internal.ads.network.c_2.f_2).a()
            7 -> S.a(target as S)
            8 -> VastElementView.e(target as VastElementView)
            9 -> {
                val impl = target as EpoxyRecyclerView
                // The flag is cleared first, so this release runs once each time R0 is set.
                if (impl.R0) {
                    impl.R0 = false
                    val adapter: RecyclerView.Adapter<*>? = impl.getAdapter()
                    if (adapter != null) {
                        // The adapter is removed through F0 with null, and the previous adapter is
                        // kept in O0.
                        impl.F0(null, true)
                        impl.O0 = adapter
                    }
                    // The recycled view pool's a() runs only when a(context) is true.
                    if (a(impl.getContext())) {
                        impl.getRecycledViewPool().a()
                    }
                }
            }
            10 -> AdvertisingIdCollector.a(target as AdvertisingIdCollector)
            11 -> NetworkCollector.a(target as NetworkCollector)
            12 -> UserAgentCollector.a(target as UserAgentCollector)
            13 -> MinevelNativeAdMapper.a(target as MinevelNativeAdMapper)
            14 -> AppLovinFullscreenActivity.d(target as AppLovinFullscreenActivity)
            15 -> MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            16 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            17 -> com.applovin.impl.sdk.g_2.a(target as com.applovin.impl.sdk.g_2)
            18 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            19 -> MaxNativeAdView.c(target as MaxNativeAdView)
            20 -> MaxAdPlacer.c(target as MaxAdPlacer)
            // Kinds 21 to 26 all call AFLogger.g, and the cast picks the overload for each target
            // type.
            21 -> AFLogger.g(target as com.appsflyer.a_2)
            22 -> AFLogger.g(target as com.appsflyer.a_2)
            23 -> AFLogger.g(target as com.appsflyer.a_2)
            24 -> AFLogger.g(target as com.appsflyer.b_2)
            25 -> AFLogger.g(target as SwitchLambda)
            26 -> AFLogger.g(target as com.appsflyer.a_2)
            27 -> AppEventQueue.b(target as FlushReason)
            28 -> UserDataStore.a(target as Bundle)
            else -> AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)
        }
    }
}
