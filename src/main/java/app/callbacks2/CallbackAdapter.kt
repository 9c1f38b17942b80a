/*
 * Implements many single-method callback interfaces from Firebase In-App Messaging, Google
 * datatransport, Media3, Facebook, AppLovin, Volley, RxJava, Apache Commons Lang and AndroidX
 * futures. Each override casts the two constructor values, first and second, to the types that
 * callback needs. Most overrides only pass those two values and their own arguments on to another
 * method. Where one interface method serves several jobs (execute, getAsBoolean, run and the
 * one-argument apply), caseId picks the branch, and any id without its own branch falls to the
 * else branch. If caseId does not match the objects stored in first and second, the casts throw
 * ClassCastException when the callback fires.
 */
package app.callbacks2

import android.app.Activity
import android.view.MotionEvent

import androidx.arch.core.util.Function
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.work.DirectExecutor

import com.android.volley.Response
import com.minevel.internal.ads.network.c_2
import com.applovin.impl.m5_2
import com.applovin.mediation.ads.MaxAppOpenAd
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.cache.common.WriterCallback
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.internal.FetchedAppSettings
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.viewmodel.phone.PhoneProviderResponseHandler
import com.google.ads.mediation.applovin.AppLovinInitializer
import com.google.ads.mediation.applovin.AppLovinWaterfallAppOpenAd
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.display.internal.Logging
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProtoStorageClient
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.RateLimit
import com.google.firebase.installations.FirebaseInstallations
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.ad.Position

import app.bindings.DispatchingCallback

import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.maybe.MaybeEmpty
import io.reactivex.internal.operators.maybe.MaybeFilter
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.internal.operators.maybe.MaybeOnErrorNext
import io.reactivex.internal.operators.maybe.MaybePeek
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty
import io.reactivex.internal.schedulers.ExecutorScheduler

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import app.impressions.ImpressionWriter
import app.impressions.IndexedConsumer
import app.impressions.ManagerStepAction

import app.livedata.ObjectUtils

import app.tasks.CompleterRunnable
import app.tasks.FlagSetterRunnable

import app.callback.MultiCallbackAdapter

import kotlin.Unit
import kotlin.jvm.functions.Function0

import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntFunction
import org.apache.commons.lang3.function.FailablePredicate
import org.apache.commons.lang3.function.TriConsumer
import org.apache.commons.lang3.function.TriFunction

import timber.log.Timber

/**
 * Shared callback object; [caseId] selects which body runs for callbacks with several uses.
 */
class CallbackAdapter(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) :
    OnSuccessListener<Any?>,
    Response.Listener<Any?>,
    Function<Any?, Any?>,
    ViewIndexingTrigger.OnShakeListener,
    WriterCallback,
    AppLovinInitializer.OnInitializeSuccessListener,
    SynchronizationGuard.CriticalSection<Any?>,
    FileDownloadTask.Callback,
    FirebaseInAppMessagingDisplay,
    ListenerSet.IterationFinishedEvent<Any?>,
    Action,
    io.reactivex.functions.Function<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    FailableIntFunction<Any?, Throwable>,
    FailableBooleanSupplier<Throwable>,
    Functions.FailableSupplier<Any?, Throwable>,
    Functions.FailableRunnable<Throwable>,
    TriConsumer<Any?, Any?, Any?>,
    TriFunction<Any?, Any?, Any?, Any?> {

    /**
     * Passes first and second as two TriConsumers, together with the three arguments, to
     * TriConsumer.a.
     */
    override fun accept(t: Any?, u: Any?, v: Any?) {
        TriConsumer.a(
            first as TriConsumer<Any?, Any?, Any?>?,
            second as TriConsumer<Any?, Any?, Any?>?,
            t,
            u,
            v,
        )
    }

    /**
     * Passes first as the function, second as the array, and the index to ArrayUtils.q.
     */
    override fun apply(index: Int): Any? {
        return ArrayUtils.q(first as FailableFunction<Any?, Any?, Throwable>?, second as Array<Any?>?, index)
    }

    /**
     * Runs the work on first as an Executor and resolves the future through the completer. The
     * same AtomicBoolean is given to both the listener on the completer's future and the submitted
     * CompleterRunnable, so the two share one flag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val executor = first as Executor
        val function = second as Function0<*>
        val cancelled = AtomicBoolean(false)
        val listener = FlagSetterRunnable(cancelled, 1)
        val directExecutor = DirectExecutor.INSTANCE
        // completer.c may be null; in that case no listener is added, but the work is still
        // submitted to the executor.
        val topFuture: AbstractResolvableFuture<*>? = completer.c
        // The direct executor runs the listener on whichever thread finishes the future, with no
        // extra hop.
        topFuture?.addListener(listener, directExecutor)
        executor.execute(
            CompleterRunnable(
                cancelled, completer, function, 1,
            ),
        )
        // A resolver's return value only labels the future in its toString, so Unit is enough
        // here.
        return Unit
    }

    /**
     * Called by ListenerSet once per listener after an iteration, with the FlagSet of events
     * raised in that iteration. The flags are wrapped with audioDecoderListener.e into
     * AnalyticsListener.Events. The target must be a MediaMetricsListener, or the cast fails.
     */
    override fun b(target: Any?, flags: FlagSet) {
        val audioDecoderListener = first as DefaultAnalyticsCollector
        val player = second as Player
        val listener = target as AnalyticsListener
        val events = AnalyticsListener.Events(flags, audioDecoderListener.e)
        (listener as MediaMetricsListener).k(player, events)
    }

    /**
     * Only shows a message when display.j is null and display.a.c is false. Otherwise the message
     * is logged and dropped, and the given callbacks are never invoked.
     */
    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        val display = first as com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay
        val activity = second as Activity
        if (display.j == null && !display.a.c) {
            // The message and callbacks are stored on display before display.b(activity) is
            // called.
            display.j = inAppMessage
            display.k = callbacks
            display.b(activity)
        } else {
            Logging.a("Active FIAM exists. Skipping trigger")
        }
    }

    /**
     * Runs inside a SynchronizationGuard critical section, so both branches run under the guard's
     * lock.
     */
    override fun execute(): Any? {
        when (caseId) {
            6 -> {
                val uploader = first as Uploader
                val events = second as Iterable<*>
                val eventStore = uploader.c as SQLiteEventStore
                // An empty iterable skips the delete, so no statement is built from an empty id
                // list.
                if (events.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + SQLiteEventStore.u(events)
                    eventStore.c().compileStatement(statement).execute()
                }
                return null
            }

            else -> {
                // Each map entry holds a log source string and an Int drop count. For example,
                // {"s": 3} records p(3L, INVALID_PAYLOD, "s").
                val uploader = first as Uploader
                for ((key, value) in second as HashMap<*, *>) {
                    val metricsStore: ClientHealthMetricsStore = uploader.i
                    // The value must be an Int; any other type throws ClassCastException.
                    val count = (value as Int).toLong()
                    val logSource = key as String
                    (metricsStore as SQLiteEventStore).p(count, LogEventDropped.Reason.INVALID_PAYLOD, logSource)
                }
                return null
            }
        }
    }

    /**
     * Applies first as a Functions.FailableFunction to second through Functions.q.
     */
    override fun get(): Any? {
        return Functions.q(first as Functions.FailableFunction<Any?, Any?, Throwable>?, second)
    }

    /**
     * Case 24 uses the older Functions.FailablePredicate type. Every other id uses the
     * function-package FailablePredicate through Failable.o. Both test second.
     */
    override fun getAsBoolean(): Boolean {
        return when (caseId) {
            24 -> Functions.j(first as Functions.FailablePredicate<Any?, Throwable>?, second)
            else -> Failable.o(first as FailablePredicate<Any?, Throwable>?, second)
        }
    }

    /**
     * Called when a file download finishes. Passes the handler, the model and the downloaded file
     * to ModelManager.TaskHandler.Companion.a.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.a(
            first as ModelManager.TaskHandler, second as Model?, file,
        )
    }

    /**
     * Runs after AppLovin finishes initializing and creates the app-open ad for the ad unit id
     * held in second.
     */
    override fun onInitializeSuccess() {
        val appOpenAd = first as AppLovinWaterfallAppOpenAd
        val adUnitId = second as String
        val newAd = MaxAppOpenAd(adUnitId)
        appOpenAd.d = newAd
        // The listener is set before loadAd, so load callbacks reach appOpenAd.
        newAd.setListener(appOpenAd)
        // Reads appOpenAd.d back; the safe call skips loadAd if that field is null at this point.
        val loadingAd = appOpenAd.d
        loadingAd?.loadAd()
    }

    /**
     * The Volley response must be a String or null.
     */
    override fun onResponse(response: Any?) {
        c_2.f_2.a(first as c_2.f_2?, second as AtomicInteger?, response as String?)
    }

    override fun onShake() {
        CodelessManager.b(first as FetchedAppSettings?, second as String?)
    }

    /**
     * Passes the IdpResponse from second and the AuthResult of the finished task to the handler's
     * f.
     */
    override fun onSuccess(result: Any?) {
        (first as PhoneProviderResponseHandler).f(
            second as IdpResponse?,
            result as AuthResult?,
        )
    }

    /**
     * Serves both the RxJava Action and the Commons Lang FailableRunnable interfaces.
     */
    override fun run() {
        val f = first
        val s = second
        when (caseId) {
            // Stores the fetched response, or null, in the cache client's d field.
            11 -> (f as CampaignCacheClient).d = s as FetchEligibleCampaignsResponse?
            12 -> {
                val impl = f as DisplayCallbacksImpl
                val reason = s as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason?
                val metricsLogger: MetricsLoggerClient = impl.f
                val message: InAppMessage = impl.h
                // Reporting is skipped when message.b.c is true. Otherwise a MultiCallbackAdapter
                // with case 8 is attached to the installations task and runs on metricsLogger.g.
                if (!message.b.c) {
                    (metricsLogger.c as FirebaseInstallations).c()
                        .addOnSuccessListener(metricsLogger.g, MultiCallbackAdapter(metricsLogger, message, reason, 8))
                }
                // The map must be empty: any element makes ObjectUtils.unexpectedElement supply
                // the exception thrown.
                val iterator = metricsLogger.f.d.values.iterator()
                if (iterator.hasNext()) {
                    throw ObjectUtils.unexpectedElement(iterator)
                }
            }

            13 -> {
                val impl = f as DisplayCallbacksImpl
                val type = s as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType?
                val metricsLogger: MetricsLoggerClient = impl.f
                val message: InAppMessage = impl.h
                // Same guard as case 12, but MultiCallbackAdapter uses case 9 and metricsLogger.c
                // also logs "fiam_dismiss".
                if (!message.b.c) {
                    (metricsLogger.c as FirebaseInstallations).c()
                        .addOnSuccessListener(metricsLogger.g, MultiCallbackAdapter(metricsLogger, message, type, 9))
                    metricsLogger.c(message, "fiam_dismiss", false)
                }
                // The map read here is f.c, not f.d as in case 12; the same empty-map rule holds.
                val iterator = metricsLogger.f.c.values.iterator()
                if (iterator.hasNext()) {
                    throw ObjectUtils.unexpectedElement(iterator)
                }
            }

            19 -> {
                val client = f as RateLimiterClient
                val limit = s as RateLimitProto.RateLimit?
                val initialLimit = RateLimiterClient.d
                // Replaces client.c with a Maybe of this limit. RxJava 2's Maybe.just rejects
                // null, so a null limit throws here.
                client.c = Maybe.just(limit)
            }

            20 -> {
                val position = f as Position
                val cacheKey = s as String?
                val scheduler: ExecutorScheduler = BaseAdLoader.scheduler
                // Builds the log text from the position's simple class name, fixed labels and the
                // cache key through a_2.f, then logs it with Timber.
                Timber.Forest.a(
                    com.google.android.gms.internal.ads.a_2.f(
                        position.javaClass.simpleName,
                        " loadAdToCacheLimit:",
                        cacheKey,
                        ":doOnDispose()",
                    ),
                )
                // isLoading is cleared after logging.
                position.isLoading.set(false)
            }

            else -> Functions.l(f as Functions.FailableConsumer<Any?, Throwable>?, s)
        }
    }

    /**
     * Passes the image, the cache and the stream to BufferedDiskCache.a. IOException from the
     * write propagates to the caller.
     */
    @Throws(IOException::class)
    override fun write(stream: OutputStream) {
        BufferedDiskCache.a(
            first as EncodedImage?, second as BufferedDiskCache?, stream,
        )
    }

    /**
     * Passes first as a TriFunction and second as a java.util.function.Function, with the three
     * arguments, to TriFunction.c.
     */
    override fun apply(t: Any?, u: Any?, v: Any?): Any? {
        return TriFunction.c(
            first as TriFunction<Any?, Any?, Any?, Any?>?,
            second as java.util.function.Function<Any?, Any?>?,
            t,
            u,
            v,
        )
    }

    /**
     * The one-argument apply serves both androidx Function and the RxJava Function, and the branch
     * is chosen by caseId.
     */
    override fun apply(input: Any?): Any? {
        when (caseId) {
            2 -> return com.applovin.impl.sdk.ad.b_2.z(
                first as com.applovin.impl.sdk.ad.b_2,
                second as MotionEvent?,
                input as m5_2?,
            )
            // Copies the existing impression list into a builder and passes modifiedImpression to
            // its c.
            14 -> {
                val client = first as ImpressionStorageClient
                val modifiedImpression = second as CampaignImpression?
                val existing = input as CampaignImpressionList?
                val emptyImpressions = ImpressionStorageClient.c
                val builder = CampaignImpressionList.newBuilder(existing)
                builder.c(modifiedImpression)
                val updated = builder.build()
                val storageClient: ProtoStorageClient = client.a
                // The new list is written through a callable that takes the storage client and the
                // updated list. ImpressionWriter with case 0 runs next on the resulting
                // Completable.
                val writeCallable = com.facebook.imagepipeline.cache.c_2(3, storageClient, updated)
                return CompletableFromCallable(writeCallable).c(ImpressionWriter(client, updated, 0))
            }
            // Rebuilds the list, keeping only impressions whose campaignId is not in campaignIds.
            // For example, A, B and C with {B} keeps A and C, and an empty set keeps all of them.
            15 -> {
                val client = first as ImpressionStorageClient
                val campaignIds = second as HashSet<String?>
                val existing = input as CampaignImpressionList
                val emptyImpressions = ImpressionStorageClient.c
                com.google.firebase.inappmessaging.internal.Logging.a("Existing impressions: " + existing.toString())
                val builder = CampaignImpressionList.newBuilder()
                for (impression in existing.alreadySeenCampaignsList) {
                    if (!campaignIds.contains(impression.campaignId)) {
                        builder.c(impression)
                    }
                }
                val updated = builder.build()
                com.google.firebase.inappmessaging.internal.Logging.a(
                    "New cleared impression list: " + updated.toString(),
                )
                val storageClient: ProtoStorageClient = client.a
                val writeCallable = com.facebook.imagepipeline.cache.c_2(3, storageClient, updated)
                // Same write path as case 14, but ImpressionWriter uses case 1.
                return CompletableFromCallable(writeCallable).c(ImpressionWriter(client, updated, 1))
            }
            16 -> {
                val manager = first as InAppMessageStreamManager
                val cachedResponse = second as MaybeObserveOn<FetchEligibleCampaignsResponse?>?
                val impressions = input as CampaignImpressionList?
                val maybe: Maybe<*>
                // When manager.n.a() is false, the service is never contacted. A Maybe of a
                // response built with c(1L) is returned instead.
                if (!manager.n.a()) {
                    com.google.firebase.inappmessaging.internal.Logging.b(
                        "Automatic data collection is disabled, not attempting campaign fetch from service.",
                    )
                    val builder = FetchEligibleCampaignsResponse.newBuilder()
                    builder.c(1L)
                    maybe = Maybe.just(builder.build())
                } else {
                    val filterPredicate = com.google.firebase.inappmessaging.internal.b_2()
                    // Filters the cached response with the b_2 predicate, then maps what passes
                    // through c_2 with the manager and the impressions.
                    val filter = MaybeFilter(cachedResponse, filterPredicate)
                    val fetchFunction = com.google.firebase.inappmessaging.internal.c_2(manager, impressions)
                    val map = MaybeMap(filter, fetchFunction)
                    val builder = FetchEligibleCampaignsResponse.newBuilder()
                    builder.c(1L)
                    val fallback = Maybe.just(builder.build())
                    // An empty result falls back to the same c(1L) response, so the success peeks
                    // below also see the fallback.
                    val switchIfEmpty = MaybeSwitchIfEmpty(map, fallback)
                    val successLogger = IndexedConsumer(3)
                    val defaultConsumer: Consumer<Any?> = io.reactivex.internal.functions.Functions.d
                    // The success peeks run in chain order: IndexedConsumer(3), ManagerStepAction,
                    // the analytics callback (26) and the test-device callback (27). An exception
                    // in a success peek becomes an error downstream.
                    val peek = MaybePeek(switchIfEmpty, successLogger, defaultConsumer)
                    val managerStep = ManagerStepAction(manager, 0)
                    val peek1 = MaybePeek(peek, managerStep, defaultConsumer)
                    val analyticsEventsManager: AnalyticsEventsManager = manager.j
                    val analyticsCallback = DispatchingCallback(analyticsEventsManager, 26)
                    val peek2 = MaybePeek(peek1, analyticsCallback, defaultConsumer)
                    val testDeviceHelper: TestDeviceHelper = manager.k
                    val testDeviceCallback = DispatchingCallback(testDeviceHelper, 27)
                    val peek3 = MaybePeek(peek2, testDeviceCallback, defaultConsumer)
                    val errorLogger = IndexedConsumer(4)
                    // This is the only peek with an error consumer, so errors from the filter, the
                    // map or any earlier peek reach errorLogger.
                    val peek4 = MaybePeek(peek3, defaultConsumer, errorLogger)
                    val function: io.reactivex.functions.Function<*, *> =
                        io.reactivex.internal.functions.Functions.justFunction(MaybeEmpty.INSTANCE)
                    // Any error is turned into an empty Maybe, so subscribers never get an error
                    // from this chain.
                    maybe = MaybeOnErrorNext(peek4, function)
                }
                return maybe
            }

            else -> {
                val first = first as RateLimitProto.RateLimit?
                val second = second as RateLimit?
                val counter = input as RateLimitProto.Counter?
                val initialLimit = RateLimiterClient.d
                // Copies the counter, calls c() on the builder, then sets e to value + 1. For
                // example, a value of 4 becomes 5. A null counter throws at the !! check.
                val clearedCounters = RateLimitProto.Counter.newBuilder(counter)
                clearedCounters.c()
                clearedCounters.e(counter!!.value + 1L)
                val counters = clearedCounters.build()
                val builder = RateLimitProto.RateLimit.newBuilder(first)
                // Copies the stored rate limit from first and puts the new counter under the key
                // second.c(); second must not be null.
                builder.c(second!!.c(), counters)
                return builder.build() as RateLimitProto.RateLimit
            }
        }
    }
}
