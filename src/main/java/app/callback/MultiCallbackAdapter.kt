/*
 * Routes callbacks from several libraries to their handlers, using one class that implements many
 * listener and functional interfaces. Each instance keeps a target, two captured arguments and an
 * integer kind. Each callback casts those three values to the types it expects and passes them,
 * with its own parameters, to a helper or library call. Several callbacks branch on kind to choose
 * what they do. An instance therefore has to be built with the kind that matches the callback it
 * is registered for, or the casts fail. The stored values never change after construction, so
 * calls share no mutable state.
 */
package app.callback

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.work.DirectExecutor
import com.android.volley.Response
import com.android.volley.VolleyError
import com.minevel.internal.ads.video.r_2
import com.applovin.impl.n2
import com.applovin.impl.n_2
import com.applovin.impl.p_2
import com.applovin.impl.q8
import com.applovin.impl.q_2
import com.applovin.impl.v2_2
import com.applovin.impl.w2_2
import com.applovin.impl.x4
import com.applovin.impl.sdk.l
import com.applovin.sdk.AppLovinPostbackListener
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.model.User
import com.firebase.ui.auth.ui.email.CheckEmailHandler
import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.inappmessaging.DismissType
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.RenderErrorReason
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.smaato.sdk.core.log.Logger
import com.smaato.sdk.core.util.Either
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.player.VastVideoPlayerCreator
import app.remoteconfig.ActivationContinuation
import app.tasks.CompleterRunnable
import app.tasks.FlagSetterRunnable
import rollouts.RolloutsStateRunnable
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableBooleanSupplier

// One callback object for many listener interfaces; `kind` selects which wrapped behaviour runs.
class MultiCallbackAdapter(
    private val target: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val kind: Int
) : Response.ErrorListener, w2_2.a_2, ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, x4.b_2, SynchronizationGuard.CriticalSection<Any?>, OnSuccessListener<Any?>, CallbackToFutureAdapter.Resolver<Any?>, Functions.FailableSupplier<Any?, Throwable>, FailableBooleanSupplier<Throwable>, Functions.FailableRunnable<Throwable>, Consumer<Any>, OnCompleteListener<Any?>, Continuation<Any?, Any?>, NonNullConsumer<Any>, OnFailureListener {
    /**
     * Kind 8 logs a render-error metric and kind 9 logs a dismiss metric. Every other kind
     * publishes rollouts state, so kind 3, for example, takes the branch at 110.
     */
    override fun onSuccess(value: Any?) {
        if (kind == 8) {
            val metricsLogger = target as MetricsLoggerClient
            val inAppMessage = arg1 as InAppMessage
            val errorReason = arg2 as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason
            // The value delivered on success is read as a possibly null installation id, which
            // goes into the metrics message.
            val installationId = value as String?
            val logger = metricsLogger.a
            // The render error reason is turned into a RenderErrorReason through map h, and the
            // lookup yields null for a reason the map lacks. The finished proto is then wrapped as
            // bytes in an event.
            val event = Event.e(
                metricsLogger.a(inAppMessage, installationId)
                    .setRenderErrorReason(MetricsLoggerClient.h[errorReason] as RenderErrorReason?).build()
                    .toByteArray()
            )
            // This cast is unchecked; sending works only if the logger's transport really carries
            // byte arrays.
            val transport = logger.transport as Transport<ByteArray>
            transport.send(event)
            return
        }
        // Kind 8 has already returned, so this branch handles every kind except 9.
        if (kind != 9) {
            val handler = target as RolloutsStateSubscriptionsHandler?
            val task = arg1 as Task<*>?
            val rolloutsStateSubscriber = arg2 as RolloutsStateSubscriber?
            try {
                // A null container ends the call without notifying the subscriber.
                val configContainer = task!!.result as ConfigContainer?
                if (configContainer != null) {
                    // Delivery is handed to the handler's executor c, not run on this thread. The
                    // runnable gets the subscriber and the state that b derives from the
                    // container.
                    handler!!.c.execute(
                        RolloutsStateRunnable(
                            rolloutsStateSubscriber,
                            handler.b.a(configContainer),
                            1
                        )
                    )
                    return
                }
                return
            } catch (e: FirebaseRemoteConfigException) {
                // Only FirebaseRemoteConfigException is caught and logged here. The subscriber
                // stays registered, as the log message says.
                Log.w(
                    "FirebaseRemoteConfig",
                    "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.",
                    e
                )
                return
            }
        }
        // Kind 9 takes the same path as kind 8, but sets a dismiss type looked up in map i instead
        // of a render error reason.
        val metricsLogger = target as MetricsLoggerClient
        val inAppMessage = arg1 as InAppMessage
        val inAppMessagingDismissType =
            arg2 as FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
        val installationId = value as String?
        val logger = metricsLogger.a
        val event = Event.e(
            metricsLogger.a(inAppMessage, installationId)
                .setDismissType(MetricsLoggerClient.i[inAppMessagingDismissType] as DismissType?).build()
                .toByteArray()
        )
        val transport = logger.transport as Transport<ByteArray>
        transport.send(event)
    }

    /**
     * Runs as a synchronization-guard critical section. It persists the event to the SQLite store
     * before scheduling upload, so the scheduled job finds the event already stored. The section
     * has no result, so it returns null.
     */
    override fun execute(): Any? {
        val defaultScheduler = target as DefaultScheduler
        val transportContext = arg1 as TransportContext
        val eventInternal = arg2 as EventInternal
        val store = defaultScheduler.d as SQLiteEventStore
        store.persist(transportContext, eventInternal)
        (defaultScheduler.a as JobInfoScheduler).schedule(
            transportContext,
            1,
            false
        )
        return null
    }

    /**
     * Starts the future's work on the target executor. The returned tag becomes the adapter's
     * description of the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val executor = target as Executor
        val tag = arg1 as String?
        val block = arg2 as Function0<*>
        // A single flag is shared by the listener below and the runnable, and it starts as false.
        val cancelled = AtomicBoolean(false)
        val flagSetter = FlagSetterRunnable(cancelled, 0)
        val directExecutor = DirectExecutor.INSTANCE
        // The listener is added only when completer.c is not null. It uses the direct executor, so
        // it runs on the thread that completes that future.
        completer.c?.addListener(flagSetter, directExecutor)
        // The block runs on the target executor, with the same flag and completer, and only after
        // the listener is in place.
        executor.execute(CompleterRunnable(cancelled, completer, block, 0))
        return tag
    }

    /**
     * Ignores kind. It applies the bi-function in target to arg1 and arg2 through Functions.apply,
     * which rethrows checked throwables unchecked.
     */
    override fun get(): Any? {
        return Functions.apply(
            target as Functions.FailableBiFunction<Any?, Any?, Any?, Throwable>,
            arg1,
            arg2
        )
    }

    /**
     * Kind 12 tests the predicate through the legacy Functions API, and any other kind uses
     * Failable.test. Both evaluate the predicate against arg1 and arg2.
     */
    override fun getAsBoolean(): Boolean {
        return if (kind != 12) {
            Failable.test(
                target as FailableBiPredicate<Any?, Any?, Throwable>,
                arg1,
                arg2
            )
        } else {
            Functions.test(
                target as Functions.FailableBiPredicate<Any?, Any?, Throwable>,
                arg1,
                arg2
            )
        }
    }

    /**
     * Ignores kind. It feeds arg1 and arg2 to the bi-consumer in target through Functions.accept.
     */
    override fun run() {
        Functions.accept(
            target as Functions.FailableBiConsumer<Any?, Any?, Throwable>,
            arg1,
            arg2
        )
    }

    /**
     * Kind 17 decides whether fetched config needs activating. Kind 18 opens the realtime config
     * connection. Any other kind mirrors the finished task into a TaskCompletionSource.
     */
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource: TaskCompletionSource<Any?>
        val atomicBoolean: AtomicBoolean?
        val cancellationTokenSource: CancellationTokenSource?
        if (kind != 17) {
            if (kind == 18) {
                val configRealtimeHttpClient = target as ConfigRealtimeHttpClient
                val tokenTask = arg1 as Task<*>?
                val idTask = arg2 as Task<*>?
                return if (!tokenTask!!.isSuccessful) {
                    Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.exception
                        )
                    )
                } else if (idTask!!.isSuccessful) {
                    var url: URL? = null
                    try {
                        try {
                            // If the URL is malformed, the error is only logged and url stays
                            // null.
                            url = URL(configRealtimeHttpClient.c(configRealtimeHttpClient.n))
                        } catch (e: MalformedURLException) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed")
                        }
                        // The connection is set up by i with the installation id and the auth
                        // token, then returned as an already completed task. Any IOException
                        // during this step becomes a failed task instead.
                        val httpURLConnection = url!!.openConnection() as HttpURLConnection
                        configRealtimeHttpClient.i(
                            httpURLConnection,
                            idTask.result as String?,
                            (tokenTask.result as InstallationTokenResult).token
                        )
                        Tasks.forResult(httpURLConnection)
                    } catch (e: IOException) {
                        Tasks.forException<HttpURLConnection>(
                            FirebaseRemoteConfigClientException(
                                "Failed to open HTTP stream connection", e
                            )
                        )
                    }
                } else {
                    Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.exception
                        )
                    )
                }
            }
            // Several tasks can share one source, flag and token. trySetResult and trySetException
            // do nothing once the source is complete, so the first task to finish decides the
            // outcome.
            taskCompletionSource = target as TaskCompletionSource<Any?>
            atomicBoolean = arg1 as AtomicBoolean?
            cancellationTokenSource = arg2 as CancellationTokenSource?
            if (task.isSuccessful) {
                taskCompletionSource.trySetResult(task.result)
            } else if (task.exception != null) {
                taskCompletionSource.trySetException(task.exception!!)
            } else if (atomicBoolean!!.getAndSet(true)) {
                cancellationTokenSource!!.cancel()
            }
            // The continuation's own result is a completed null task, whatever the outcome of the
            // source task.
            return Tasks.forResult(null)
        }
        // Kind 17: the value is false when the fetch failed or produced nothing. It is also false
        // when the active container exists and its field c equals the fetched container's c.
        // Otherwise the fetched container goes to e.d and ActivationContinuation runs on executor
        // c.
        val firebaseRemoteConfig = target as FirebaseRemoteConfig
        val fetchedTask = arg1 as Task<*>?
        val activeTask = arg2 as Task<*>?
        return if (!fetchedTask!!.isSuccessful || fetchedTask.result == null) {
            Tasks.forResult(false)
        } else {
            val configContainer = fetchedTask.result as ConfigContainer?
            if (!activeTask!!.isSuccessful
                || activeTask.result == null
                || configContainer!!.c != (activeTask.result as ConfigContainer).c
            ) {
                firebaseRemoteConfig.e.d(configContainer as ConfigContainer)
                    .continueWith(
                        firebaseRemoteConfig.c,
                        ActivationContinuation(
                            firebaseRemoteConfig
                        )
                    )
            } else {
                Tasks.forResult(false)
            }
        }
    }

    /**
     * Forwards to the static helper with arg1 and arg2, and appends this callback's form error as
     * the last argument.
     */
    override fun onConsentFormLoadFailure(formError: FormError) {
        com.applovin.impl.privacy.cmp.a_2.c(
            target as com.applovin.impl.privacy.cmp.a_2,
            arg1 as com.applovin.impl.privacy.cmp.a_2.a_3?,
            arg2 as FormError?,
            formError
        )
    }

    /**
     * Forwards the activity and the a_3 value from the constructor to the static helper, because
     * this callback has no parameters of its own.
     */
    override fun onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a_2.b(target as com.applovin.impl.privacy.cmp.a_2, arg1 as Activity?, arg2 as com.applovin.impl.privacy.cmp.a_2.a_3?)
    }

    /**
     * Passes the Volley error to r_2.b together with the captured context and listener.
     */
    override fun onErrorResponse(volleyError: VolleyError) {
        r_2.b(target as r_2, this.arg1 as Context?, this.arg2 as r_2.a_2?, volleyError)
    }

    /**
     * Email-link failure path. EmailLinkPersistenceManager.a is called for the application before
     * the exception is examined, and arg1 is not used.
     */
    override fun onFailure(exc: Exception) {
        val emailLinkSignInHandler = this.target as EmailLinkSignInHandler
        val emailAuthCredential = arg2 as EmailAuthCredential?
        EmailLinkPersistenceManager.a(emailLinkSignInHandler.getApplication<Application>())
        // A user collision goes to e with the captured credential. Any other exception is
        // published through d as a failure resource.
        if (exc is FirebaseAuthUserCollisionException) {
            emailLinkSignInHandler.e(emailAuthCredential)
        } else {
            emailLinkSignInHandler.d(Resource.forFailure(exc))
        }
    }

    /**
     * Kind 1 delegates to p_2.a, and every other kind delegates to q_2.a with a list of strings
     * instead.
     */
    override fun a(entry: n2, details: v2_2?) {
        if (kind != 1) {
            q_2.a(target as q_2, arg1 as MutableList<String?>?, arg2 as l?, entry, details)
        } else {
            p_2.a(target as p_2, arg1 as l?, arg2 as n_2?, entry, details)
        }
    }

    /**
     * Kind 15 dispatches a media event to the listener it receives, using the dispatcher's window
     * index. Any other kind treats the value as an Either result and passes it to
     * VastVideoPlayerCreator.a.
     */
    override fun accept(value: Any) {
        if (kind != 15) {
            VastVideoPlayerCreator.a(target as VastVideoPlayerCreator?, arg1 as Logger?, arg2 as NonNullConsumer<*>?, value as Either<*, *>?)
        } else {
            (value as MediaSourceEventListener).a((target as MediaSourceEventListener.EventDispatcher).windowIndex, arg1 as MediaSource.MediaPeriodId?, arg2 as MediaLoadData?)
        }
    }

    /**
     * Kind 16 finishes the email check. Every other kind finishes email-link sign-in, which
     * repeats the persistence call and the e/d split used by onFailure.
     */
    override fun onComplete(task: Task<Any?>) {
        if (kind == 16) {
            val checkEmailHandler = target as CheckEmailHandler
            val email = arg1 as String?
            val signInCredential = arg2 as SignInCredential?
            if (task.isSuccessful) {
                // On success, the task result is read as the provider string for the user. The
                // display name and photo come from the credential, and that credential must not be
                // null here.
                val builder = User.Builder(task.result as String?, email)
                builder.d = signInCredential!!.displayName
                builder.e = signInCredential.profilePictureUri
                checkEmailHandler.d(Resource.forSuccess(builder.build()))
                return
            }
            // A failed task publishes its exception, which may be null, as the failure resource.
            checkEmailHandler.d(Resource.forFailure(task.exception))
            return
        }
        val emailLinkSignInHandler = this.target as EmailLinkSignInHandler
        val credential = arg2 as AuthCredential?
        EmailLinkPersistenceManager.a(emailLinkSignInHandler.getApplication<Application>())
        if (task.isSuccessful) {
            emailLinkSignInHandler.e(credential)
        } else {
            emailLinkSignInHandler.d(Resource.forFailure(task.exception))
        }
    }

    /**
     * Passes the flag and both strings to q8.a, after the captured postback listener and string.
     */
    override fun a(flag: Boolean, first: Any?, second: Any?) {
        q8.a(
            target as q8,
            arg1 as AppLovinPostbackListener?,
            arg2 as String?,
            flag,
            first as String?,
            second as String?
        )
    }
}
