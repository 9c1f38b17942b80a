/*
 * Lets one object serve as several listener types (RxJava Consumer, Action and Predicate,
 * swipe-to-refresh, shape corner changes and Play services task listeners). Each callback casts
 * the stored target to the type it needs and forwards to it. Only onRefresh and accept read kind
 * to choose that type. The other callbacks always assume one fixed target type. A target that does
 * not match the kind, or the callback it reaches, throws ClassCastException when the callback
 * fires, so both must be chosen together at construction.
 */
package app.search.callbacks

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
import com.google.firebase.auth.GetTokenResult
import com.dalnorix.icook.history.HistoryFragment
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.search.SearchResultFragment
import io.reactivex.SingleEmitter
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class ForwardingCallback(
    val target: Any,
    val kind: Int
) : Consumer<Any?>, Action,
    Predicate<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?> {

    /**
     * Corner size changes are accepted and have no effect.
     */
    override fun onCornerSizeChange(cornerSizeFraction: Float) {
    }

    override fun onRefresh() {
        // Kind 13 resets the search on a SearchResultFragment target, and every other kind treats
        // the target as a HistoryFragment.
        when (kind) {
            13 -> (target as SearchResultFragment).viewModel.resetSearch()
            else -> (target as HistoryFragment).viewModel.refreshHistory()
        }
    }

    override fun onSuccess(result: Any?) {
        (target as AppInitializer).invoke(result)
    }

    override fun onComplete(task: Task<Any?>) {
        // Turns a completed token task into a single result on the emitter: a successful task with
        // a non-null token emits the token string, and every other outcome emits an error.
        val emitter = target as SingleEmitter<String>
        if (task.isSuccessful) {
            val token = (task.result as GetTokenResult?)?.token
            if (token != null) {
                emitter.onSuccess(token)
            } else {
                emitter.onError(Error("task.token is null"))
            }
        } else {
            // A failed task that carries no exception still errors, using a generic Error instead.
            emitter.onError(task.exception ?: Error("task.isComplete is false"))
        }
    }

    /**
     * The target's return value is cast to Boolean, so a non-Boolean result throws.
     */
    override fun test(t: Any): Boolean = (target as SearchRxFunctions).invoke(t) as Boolean

    override fun run() {
        (target as SearchRecipeVM).fetchInProgress.set(false)
    }

    override fun accept(value: Any?) {
        // Kinds not listed below, such as 11, 13 or 20, fall through to the SettingsCallback cast.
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
