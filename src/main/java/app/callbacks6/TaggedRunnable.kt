package app.callbacks6

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.FormatHolder
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.ui.PlayerView
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.CancelWorkRunnable
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.dalnorix.icook.brand.BrandsFragment
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.collections.CollectionShareListEvent
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.AwaitPromoResolutionObserver
import com.dalnorix.icook.vip.VIPLandingActivity
import com.smaato.sdk.core.network.simplehttp.SimpleHttpClient
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext
import network.NetworkTypeListener
import okhttp3.internal.ws.a_2
import tv.melsadex.android.exoplayer2.util.NetworkTypeObserver
import tv.melsadex.android.exoplayer2.video.VideoRendererEventListener
import tv.melsadex.android.exoplayer2.video.VideoSize
import pelvarix.h1
import pelvarix.l0

/**
 * Runnable that runs one of several deferred callbacks, chosen by [tag],
 * on [target] with [argument].
 */
class TaggedRunnable(val tag: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run(): Unit {
        // Each tag expects one fixed pair of target and argument types, and the casts throw
        // ClassCastException on a mismatch. Any tag outside 0 to 28 falls into the run-once branch
        // at the end.
        when (tag) {
            0 -> {
                target as ShoppingListIngredientAdderDialogFragment
                // The argument may be null; the keyboard is hidden only when a view is given,
                // using its window token with flags 0.
                argument as View?
                if (argument != null) {
                    val imm = target.requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(argument.windowToken, 0)
                }
                // The snackbar is dismissed and cleared only when it is present and k() returns
                // true; otherwise the reference is kept.
                if (target.snackbar != null && target.snackbar!!.k()) {
                    if (target.snackbar != null) {
                        target.snackbar!!.b(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
                    }
                    // Dropping the reference means a later run will not dismiss the same snackbar
                    // again.
                    target.snackbar = null
                }
            }
            1 -> {
                target as Processor
                argument as WorkGenerationalId
                // Listeners are called while mLock is held, so the list cannot change under the
                // loop. Each one is told the work does not need rescheduling.
                synchronized(target.mLock) {
                    val iterator: Iterator<*> = target.mOuterListeners.iterator()
                    while (iterator.hasNext()) {
                        val outer = iterator.next() as ExecutionListener
                        outer.onExecuted(argument, false)
                    }
                }
            }
            2 -> {
                target as BrandsFragment
                argument as Throwable
                // binding and parentName must be non-null here, or the !! operators throw.
                with(target.binding!!) {
                    swipeRefreshLayout.isRefreshing = false
                    EventBus.instance.post(
                        ErrorWrap(
                            target.parentName!!,
                            argument,
                            ICookUtils.isNetworkAvailable(target.requireContext())
                        )
                    )
                }
            }
            3 -> {
                target as TimeLimiter
                argument as StartStopToken
                target.b.a(argument, 3)
            }
            4 -> {
                target as DeviceCacheManager
                argument as Context?
                if (target.sharedPref == null && argument != null) {
                    target.sharedPref = argument.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            5 -> SimpleHttpClient.a(target as SimpleHttpClient, argument as Array<String>)
            6 -> {
                target as CredentialManagerCallback<Void?, ClearCredentialException>
                argument as Exception
                // Only the message is carried over; the original exception type and cause are not
                // passed to the callback.
                target.onError(ClearCredentialUnknownException(argument.message))
            }
            7 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            8 -> {
                target as AppStartTrace
                argument as TraceMetric.Builder
                // The builder is built only when this runs, so fields set on it before then are
                // included.
                target.b.c(argument.build(), ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            9 -> HandlerContext.k(target as CancellableContinuation<Unit>, argument as HandlerContext)
            10 -> h1.a(target as h1, argument as WebView)
            11 -> l0.a(target as l0, argument as String)
            12 -> {
                target as CredentialManagerCallback<Any?, Any>
                // A null argument makes !! throw before the callback is reached.
                target.onError(argument!!)
            }
            13 -> {
                target as MediaCodecRenderer
                argument as FormatHolder
                target.D.set(target.B(argument, target.x, 0))
            }
            14 -> {
                target as CredentialProviderBeginSignInController
                target.g().onResult(argument as GetCredentialResponse)
            }
            15 -> {
                target as CredentialProviderBeginSignInController
                argument as Ref.ObjectRef<GetCredentialException>
                // The exception is read from the ref at run time, so a value assigned after this
                // runnable was created is still delivered.
                target.g().onError(argument.element)
            }
            16 -> {
                target as CredentialProviderBeginSignInController
                target.g().onError(argument as GetCredentialUnknownException)
            }
            17 -> {
                target as CollectionShareListActivity
                argument as CollectionShareListEvent
                // All three loading flags are cleared before the error is posted, so both refresh
                // and load-more end even though the load failed.
                target.binding.swipeRefreshLayout.isRefreshing = false
                target.refreshing = false
                target.listController.loadingMore = false
                EventBus.instance.post(
                    ErrorWrap(
                        "CollectionShareListActivity",
                        (argument as CollectionShareListEvent.ShowError).error,
                        ICookUtils.isNetworkAvailable(target.binding.rootLayout.context.applicationContext)
                    )
                )
            }
            18 -> {
                target as CredentialProviderCreatePasswordController
                target.callback.onError(argument as CreateCredentialException)
            }
            19 -> {
                target as CredentialProviderCreatePasswordController
                target.callback.onResult(argument as CreatePasswordResponse)
            }
            20 -> (target as Consumer<MediaSourceEventListener>).accept(argument as MediaSourceEventListener)
            21 -> {
                target as List<ConstraintListener<Any?>>
                argument as ConstraintTracker<*>
                for (listener in target) {
                    listener.onConstraintChanged(argument.e)
                }
            }
            22 -> {
                target as WorkDatabase
                argument as WorkManagerImpl
                (target.workSpecDao() as WorkSpecDao_Impl)
                    .getUnfinishedWorkWithTag("offline_ping_sender_work").forEach { workSpecId ->
                        CancelWorkRunnable.a(argument, workSpecId)
                    }
            }
            23 -> {
                target as WorkManagerImpl
                argument as UUID
                // The work is cancelled by the string form of its UUID.
                CancelWorkRunnable.a(target, argument.toString())
            }
            24 -> {
                target as NetworkTypeObserver
                argument as NetworkTypeListener
                // Read the current network type under the observer's lock, notify outside it
                val networkType = synchronized(target.c) {
                    target.d
                }
                argument.onNetworkTypeChanged(networkType)
            }
            25 -> {
                target as VideoRendererEventListener.EventDispatcher
                argument as String
                target.b.a(argument)
            }
            26 -> {
                target as VideoRendererEventListener.EventDispatcher
                argument as Exception
                target.b.g(argument)
            }
            27 -> {
                target as VideoRendererEventListener.EventDispatcher
                argument as VideoSize
                target.b.b(argument)
            }
            28 -> {
                target as VIPLandingActivity
                // The observer is handed to i() before the landing is set up.
                target.promoManager.promoResolution.i(argument as AwaitPromoResolutionObserver)
                target.initLanding()
            }
            else -> {
                target as Ref.BooleanRef
                argument as a_2
                // Run the action only once
                if (!target.element) {
                    // The flag is set before the action runs, so a repeat or re-entrant run skips
                    // it, even if invoke throws.
                    target.element = true
                    argument.invoke()
                }
            }
        }
    }
}
