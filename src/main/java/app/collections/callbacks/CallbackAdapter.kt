/*
 * Wraps one function object so it can be handed to RxJava as a Function, Consumer or Predicate, or
 * to SwipeRefreshLayout as a refresh listener. In accept and test, kind decides which callback
 * type target is cast to before it is called with the emitted value, while apply and onRefresh
 * ignore kind. A mismatch between kind and the real type of target is not caught at construction
 * and only shows up as a ClassCastException when the callback fires.
 */
package app.collections.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.category.callbacks.ActionDispatcher
import app.compose.layout.ResultHandler
import com.dalnorix.icook.collections.CollectionRecipeActivity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts function objects to the RxJava and SwipeRefreshLayout callback interfaces;
 * [kind] selects the target's type.
 */
@Suppress("UNUSED_PARAMETER")
class CallbackAdapter(
    private val target: Any,
    private val kind: Int
) : Function<Any, Any>,
    Consumer<Any>,
    Predicate<Any>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Casts target by kind and forwards the value. Any kind not listed here, such as 1 or 2, falls
     * to the CollectionSelectorResultCallback branch, so each kind must be paired with a target of
     * the matching type.
     */
    override fun accept(data: Any) {
        when (kind) {
            0 -> {
                (target as CollectionSelectorResultCallback).invoke(data)
            }

            3 -> {
                (target as CollectionSelectorResultCallback).invoke(data)
            }

            4 -> {
                CollectionRecipeActivity.eventRelay
                (target as CollectionRecipeCallback).invoke(data)
            }

            5 -> {
                CollectionRecipeActivity.eventRelay
                (target as ResultHandler).invoke(data)
            }

            6 -> {
                (target as ResultHandler).invoke(data)
            }

            7 -> {
                (target as BatchEditorResultHandler).invoke(data)
            }

            8 -> {
                (target as ResultHandler).invoke(data)
            }

            9 -> {
                (target as BatchEditorResultHandler).invoke(data)
            }

            10 -> {
                (target as ResultHandler).invoke(data)
            }

            11 -> {
                (target as BatchEditorResultHandler).invoke(data)
            }

            12 -> {
                (target as ResultHandler).invoke(data)
            }

            13 -> {
                (target as ActionDispatcher).invoke(data)
            }

            14 -> {
                (target as ResultHandler).invoke(data)
            }

            15 -> {
                (target as CollectionRecipeVMCallback).invoke(data)
            }

            16 -> {
                (target as CollectionRecipeVMCallback).invoke(data)
            }

            17 -> {
                (target as ActionDispatcher).invoke(data)
            }

            18 -> {
                (target as CollectionRecipeVMCallback).invoke(data)
            }

            19 -> {
                (target as CollectionRecipeVMCallback).invoke(data)
            }

            23 -> {
                (target as ResultHandler).invoke(data)
            }

            26 -> {
                (target as ResultHandler).invoke(data)
            }

            28 -> {
                (target as ResultHandler).invoke(data)
            }

            else -> {
                (target as CollectionSelectorResultCallback).invoke(data)
            }
        }
    }

    /**
     * Always treats target as a ResultHandler, whatever kind is. The handler's result must be an
     * Int, or the cast throws inside the stream.
     */
    override fun apply(p1: Any): Any {
        return (target as ResultHandler).invoke(p1) as Int
    }

    /**
     * Only kind 2 casts target to CollectionRecipeCallback. Kind 20 and every other kind use
     * ResultHandler, and the returned value must be a Boolean for the cast to succeed.
     */
    override fun test(p1: Any): Boolean {
        return when (kind) {
            2 -> {
                CollectionRecipeActivity.eventRelay
                (target as CollectionRecipeCallback).invoke(p1) as Boolean
            }

            20 -> {
                (target as ResultHandler).invoke(p1) as Boolean
            }

            else -> {
                (target as ResultHandler).invoke(p1) as Boolean
            }
        }
    }

    /**
     * Asks the activity's view model to reload, so target must be the CollectionRecipeActivity
     * itself whatever kind is.
     */
    override fun onRefresh() {
        CollectionRecipeActivity.eventRelay
        (target as CollectionRecipeActivity).viewModel.reload()
    }
}
