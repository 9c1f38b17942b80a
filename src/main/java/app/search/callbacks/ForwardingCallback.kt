package app.search.callbacks

import android.util.SparseArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.ui.AccountResultHandler
import app.account.ui.SettingsCallback
import app.bootstrap.AppInitializer
import app.eventhandler.UiEventHandler
import app.listeners.SwitchLambda
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.internal.zzad
import com.dalnorix.icook.history.HistoryFragment
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.search.SearchResultFragment
import io.reactivex.SingleEmitter
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import tv.melsadex.android.exoplayer2.BasePlayer
import tv.melsadex.android.exoplayer2.analytics.AnalyticsCollector
import tv.melsadex.android.exoplayer2.analytics.AnalyticsListener
import tv.melsadex.android.exoplayer2.util.FlagSet
import tv.melsadex.android.exoplayer2.util.ListenerSet

/**
 * Implements many listener interfaces at once and casts target per interface; where one interface
 * serves several targets, kind picks the type. A mismatched kind and target fails with
 * ClassCastException when the callback fires.
 */
class ForwardingCallback(
    val target: Any,
    val kind: Int
) : Consumer<Any?>, Action,
    Predicate<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ReorderingBufferQueue.OutputConsumer,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    ListenerSet.IterationFinishedEvent<Any?> {

    /**
     * Analytics dispatch fixes kind at 24; the player is not stored.
     */
    constructor(collector: AnalyticsCollector, player: BasePlayer) : this(collector, 24)

    // No analytics listener is kept in this build, so dispatching the collected events always fails.
    override fun invoke(listener: Any?, eventDelta: FlagSet) {
        val self = target as AnalyticsCollector
        if (listener != null) throw ClassCastException()

        val activeTimes = self.eventTimes
        val currentTimes = SparseArray<AnalyticsListener.EventTime>(eventDelta.size())
        for (i in 0 until eventDelta.size()) {
            val event = eventDelta.get(i)
            // Every flag in eventDelta must already have a recorded event time, or this throws.
            val eventTime = activeTimes.get(event)!!
            currentTimes.append(event, eventTime)
        }

        throw NullPointerException()
    }

    override fun consume(presentationTimeUs: Long, data: ParsableByteArray) {
        CeaUtil.consume(presentationTimeUs, data, (target as FragmentedMp4Extractor).ceaTrackOutputs)
    }

    override fun onCornerSizeChange(cornerSizeFraction: Float) {
    }

    // Requests the ID token of the signed-in user and forwards it to the emitter.
    fun subscribe(emitter: SingleEmitter<String>) {
        val auth = target as FirebaseAuth
        val user = auth.currentUser
        if (user != null) {
            // The completion goes to a kind-20 ForwardingCallback wrapping the emitter, so
            // onComplete below settles it.
            FirebaseAuth.getInstance(FirebaseApp.getInstance((user as zzad).c))
                .l(user)
                .addOnCompleteListener(ForwardingCallback(emitter, 20) as OnCompleteListener<GetTokenResult>)
            return
        }
        // With no signed-in user the single fails at once instead of waiting on a task.
        emitter.onError(Error("FirebaseAuth.getInstance().currentUser is null"))
    }

    override fun onRefresh() {
        // Kind 13 refreshes search results; every other kind assumes a HistoryFragment target.
        when (kind) {
            13 -> (target as SearchResultFragment).viewModel.refresh()
            else -> (target as HistoryFragment).viewModel.refresh()
        }
    }

    override fun onSuccess(result: Any?) {
        (target as AppInitializer).invoke(result)
    }

    override fun onComplete(task: Task<Any?>) {
        val emitter = target as SingleEmitter<String>
        // Each branch ends the emitter with exactly one success or error; a complete task with no
        // token still errors.
        if (task.isComplete) {
            val token = (task.result as GetTokenResult?)?.token
            if (token != null) {
                emitter.onSuccess(token)
            } else {
                emitter.onError(Error("task.token is null"))
            }
        } else {
            emitter.onError(Error("task.isComplete is false"))
        }
    }

    override fun test(t: Any?): Boolean = (target as SearchRxFunctions).invoke(t) as Boolean

    /**
     * Resets the view model's fetch-in-progress flag so another fetch can begin.
     */
    override fun run() {
        (target as SearchRecipeVM)._fetchInProgress.set(false)
    }

    override fun accept(value: Any?) {
        // Unlisted kinds fall through to SettingsCallback, so a new kind needs a case here unless
        // its target is a SettingsCallback.
        when (kind) {
            0,
            10,
            15,
            21,
            27 -> (target as SearchRxFunctions).invoke(value)

            1,
            2,
            4,
            5,
            6,
            7,
            8,
            9 -> (target as SearchResponseHandler).invoke(value)

            3 -> {
                (target as UiEventHandler).invoke(value)
            }

            14 -> (target as SearchResultHandler).invoke(value)

            16 -> {
                (target as SwitchLambda).invoke(value)
            }

            25,
            26 -> (target as AccountResultHandler).invoke(value)

            else -> (target as SettingsCallback).invoke(value)
        }
    }
}
