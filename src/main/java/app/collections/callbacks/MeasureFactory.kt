/*
 * Wraps one target so it can be handed to RxJava, SwipeRefreshLayout and ViewTooltip as whichever
 * interface they need. Each method casts the target to the type that kind implies and delegates to
 * it. accept and test choose the delegate by kind, and apply chooses the result type. onRefresh,
 * run, a and the two-argument apply each use one fixed target type. A kind that does not match the
 * target's class fails with ClassCastException when called, not when built.
 */
package app.collections.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.category.callbacks.ActionDispatcher
import app.compose.layout.ResultHandler
import app.rx.consumers.AvatarUploadHandler
import com.github.florent37.viewtooltip.ViewTooltip
import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.meal.modelview.MealPlanCourseExpiredView
import io.reactivex.SingleSource
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts Rx, refresh, tooltip and Kotlin function callbacks to the wrapped target, chosen by kind.
class MeasureFactory(
    private val target: Any,
    private val kind: Int,
) : Consumer<Any?>, Predicate<Any?>, SwipeRefreshLayout.OnRefreshListener, Function<Any?, Any?>, Action, BiFunction<Any?, Any?, Any?>, ViewTooltip.ListenerHide {
    override fun accept(event: Any?) {
        // Kinds not listed, such as 1 or 6, fall through to AvatarUploadHandler, the same as kind
        // 28.
        when (kind) {
            0 -> {
                (target as ResultHandler).invoke(event)
            }
            2, 4 -> {
                (target as AdLog).invoke(event)
            }
            3, 5, 12, 16, 18, 24 -> {
                (target as DatabaseQueryFunction).invoke(event)
            }
            7 -> {
                (target as DatabaseQueryFunction).invoke(event)
            }
            8, 10 -> {
                (target as NetworkManager).invoke(event)
            }
            11 -> {
                (target as GuestSaveFunction).invoke(event)
            }
            15 -> {
                (target as ActionDispatcher).invoke(event)
            }
            19 -> {
                (target as GuestSaveErrorHandler).invoke(event)
            }
            28 -> {
                (target as AvatarUploadHandler).invoke(event)
            }
            else -> {
                (target as AvatarUploadHandler).invoke(event)
            }
        }
    }

    override fun apply(t: Any?): Any? {
        // The delegate's result is cast to the type Rx expects: SingleSource for kinds 14, 21 and
        // 22, List for 20 and Boolean otherwise. A result of another type throws
        // ClassCastException.
        return when (kind) {
            14 -> (target as GuestSaveFunction).invoke(t) as SingleSource<*>
            20 -> (target as kotlin.collections.a_2).invoke(t) as List<*>
            21 -> (target as GuestSaveErrorHandler).invoke(t) as SingleSource<*>
            22 -> (target as GuestSaveFunction).invoke(t) as SingleSource<*>
            else -> (target as DatabaseQueryFunction).invoke(t) as Boolean
        }
    }

    /**
     * Sets hasUploadDishTipShown to true in the view's planner preferences; apply writes the
     * change asynchronously.
     */
    override fun a() {
        (target as MealPlanCourseExpiredView).plannerPreference.sharedPreferences.edit().putBoolean("hasUploadDishTipShown", true).apply()
    }

    override fun onRefresh() {
        (target as CollectionShareListActivity).refreshList()
    }

    /**
     * run ignores kind, so the target must be a no-argument Kotlin function.
     */
    override fun run() {
        (target as () -> Unit).invoke()
    }

    override fun test(item: Any?): Boolean {
        // Kind 1 delegates to AdLog and every other kind to DatabaseQueryFunction; the Boolean
        // cast fails if the delegate returns anything else.
        return when (kind) {
            1 -> (target as AdLog).invoke(item) as Boolean
            9 -> (target as DatabaseQueryFunction).invoke(item) as Boolean
            13 -> (target as DatabaseQueryFunction).invoke(item) as Boolean
            else -> (target as DatabaseQueryFunction).invoke(item) as Boolean
        }
    }

    override fun apply(t1: Any?, t2: Any?): Any? {
        // This cast smart-casts target so the next line can call ActionCallback.invoke; the first
        // argument must be a List.
        target as ActionCallback
        return target.invoke(t1 as List<*>, t2) as List<*>
    }
}
