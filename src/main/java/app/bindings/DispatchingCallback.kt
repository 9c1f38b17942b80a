package app.bindings

import android.text.TextUtils
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.c
import androidx.compose.runtime.snapshots.h
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import app.about.AboutEventCallback
import app.callbacks.ValueCallback
import app.filters.EventFilter
import app.predicates.ValuePredicate
import app.search.SearchResultCallback
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.notification.permission.NotificationPermissionTracker
import com.dalnorix.icook.search.result.SearchResultVM
import com.smaato.sdk.core.dnsbasedresource.DnsBasedResourceCache
import com.smaato.sdk.core.flow.Action0
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.io.IOException
import timber.log.Timber
import tv.melsadex.android.exoplayer2.extractor.BinarySearchSeeker
import tv.melsadex.android.exoplayer2.extractor.FlacStreamMetadata
import tv.melsadex.android.exoplayer2.util.Util

// One callback object serving many call sites; kind selects what the wrapped target does.
class DispatchingCallback(
    private val target: Any?,
    private val kind: Int,
) :
    Consumer<Any?>, Action, Predicate<Any?>, Action0, ListenerSet.Event<Any?>, ComponentFactory<Any?>,
    ActivityResultCallback<Any?>, BinarySearchSeeker.SeekTimestampConverter, ObserverHandle,
    Deferred.DeferredHandler<Any?> {

    /**
     * Load-event constructor keeping only mediaLoadData. Kind 25 is not listed in invoke(p1), so
     * it falls to the else branch, which copies loadData.a into listener.w.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime?,
        loadEventInfo: LoadEventInfo?,
        mediaLoadData: MediaLoadData?,
        error: IOException?,
        wasCanceled: Boolean,
    ) : this(mediaLoadData, 25)

    /**
     * eventTime is dropped; only target and kind are kept.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, target: Any?, kind: Int) : this(target, kind)

    override fun a(j: Long): Long {
        val metadata = target as FlacStreamMetadata
        // Multiplying before dividing keeps the fraction. With j = 1,500,000 and e = 44,100, the
        // product over 1,000,000 gives 66,150. Dividing first would give 1 × 44,100. The upper
        // bound passed is metadata.j - 1.
        return Util.h(j * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    /**
     * Dispatch by kind. Any kind not listed here, 7 for example, reaches the TestDeviceHelper
     * branch, and its cast throws if target is something else.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                (target as IdentityEventCallback).invoke(t)
            }
            1 -> {
                (target as ValueCallback).invoke(t)
            }
            2 -> {
                (target as UserProfileResultHandler).invoke(t)
            }
            3 -> {
                (target as ValueCallback).invoke(t)
            }
            4 -> {
                (target as UserProfileResultHandler).invoke(t)
            }
            5 -> {
                (target as UserProfileResultHandler).invoke(t)
            }
            6 -> {
                (target as UserProfileResultHandler).invoke(t)
            }
            8 -> {
                (target as SearchResultCallback).invoke(t)
            }
            9 -> {
                (target as SearchResultCallback).invoke(t)
            }
            10 -> {
                (target as SearchResultCallback).invoke(t)
            }
            11 -> {
                (target as SearchResultCallback).invoke(t)
            }
            19 -> {
                (target as AboutEventCallback).invoke(t)
            }
            26 -> {
                val manager = target as AnalyticsEventsManager
                val resp = t as FetchEligibleCampaignsResponse
                // A set, so an event name shared by several messages or conditions is kept once.
                // Empty names are skipped.
                val events = HashSet<String>()
                for (message in resp.messagesList) {
                    for (condition in message.triggeringConditionsList) {
                        if (!TextUtils.isEmpty(condition.event.name)) {
                            events.add(condition.event.name)
                        }
                    }
                }
                // This only logs. The whole set is still passed on below, even when it holds more
                // than 50 names.
                if (events.size > 50) {
                    Logging.b("Too many contextual triggers defined - limiting to 50")
                }
                Logging.a("Updating contextual triggers for the following analytics events: $events")
                manager.c.a(events)
            }
            else -> {
                val helper = target as TestDeviceHelper
                val resp = t as FetchEligibleCampaignsResponse
                val preferences = helper.a
                // Once b is set, later responses do nothing.
                if (!helper.b) {
                    // d only counts while c is set, because && short-circuits. With the
                    // pre-increment, the fifth such response clears c and stores fresh_install as
                    // false.
                    if (helper.c && ++helper.d >= 5) {
                        helper.c = false
                        preferences.a("fresh_install", false)
                    }
                    for (message in resp.messagesList) {
                        if (message.getIsTestCampaign()) {
                            helper.b = true
                            preferences.a("test_device", true)
                            Logging.b("Setting this device as a test device")
                            // The first test campaign ends the scan, and the remaining messages
                            // are not examined.
                            return
                        }
                    }
                }
            }
        }
    }

    override fun b(provider: Provider<Any?>) {
        (target as ProxyAnalyticsConnector).a = provider.get()
    }

    override fun c(container: ComponentContainer): Any? {
        return FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)
    }

    override fun dispose() {
        val observer = target as Function2<*, *, *>
        // h is only assigned while holding the lock on c.
        synchronized(c) {
            h = ui.refs.Q(observer)
        }
    }

    override fun invoke() {
        DnsBasedResourceCache.b(target as DnsBasedResourceCache)
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as BaseActivity
        val granted = result as Boolean
        Timber.a.a("POST_NOTIFICATIONS granted: %b", granted)
        val tracking = activity.permissionTracking
        if (tracking != null) {
            NotificationPermissionTracker.trackPermissionResult(
                tracking.first,
                tracking.second,
                if (granted) "allow_authorized" else "allow_denied",
            )
        }
        // The fields are read into locals and cleared before anything runs. A callback that asks
        // for the permission again therefore sets fresh state that is not wiped afterwards.
        val callback = activity.permissionCallback
        val hasPendingAction = activity.hasPendingAction
        activity.permissionTracking = null
        activity.permissionCallback = null
        activity.hasPendingAction = false
        // A callback takes precedence. The pending action runs only when no callback was set.
        if (callback != null) {
            callback.invoke()
            return
        }
        if (hasPendingAction) {
            activity.runPendingAction()
        }
    }

    override fun run() {
        (target as SearchResultVM).loading.set(false)
    }

    /**
     * The wrapped call must return a Boolean, or the cast throws. Kinds other than 12 and 18 all
     * use ValuePredicate.
     */
    override fun test(t: Any?): Boolean {
        return when (kind) {
            12 -> {
                (target as ValueCallback).invoke(t) as Boolean
            }
            18 -> {
                (target as EventFilter).invoke(t) as Boolean
            }
            else -> {
                (target as ValuePredicate).invoke(t) as Boolean
            }
        }
    }

    /**
     * Here p1 is the listener and target carries the payload.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            14 -> {
                (p1 as Player.Listener).onCues(target as CueGroup)
            }
            15 -> {
                (p1 as Player.Listener).onMetadata(target as Metadata)
            }
            16 -> {
                (p1 as Player.Listener).onVideoSizeChanged(target as VideoSize)
            }
            23 -> {
                val error = target as PlaybackException
                (p1 as MediaMetricsListener).o = error
            }
            24 -> {
                val counters = target as DecoderCounters
                val listener = p1 as MediaMetricsListener
                // These add to running totals, so each call accumulates rather than replaces.
                listener.y += counters.g
                listener.z += counters.e
            }
            else -> {
                val loadData = target as MediaLoadData
                val listener = p1 as MediaMetricsListener
                listener.w = loadData.a
            }
        }
    }
}
