/*
 * Adapts the shared callbacks to Rx Predicate, Consumer and Action and to SwipeRefreshLayout
 * refresh. Target holds the wrapped object and kind picks the cast and forwarding in test and
 * accept, while onRefresh and run ignore kind. A kind paired with a target of the wrong type
 * throws ClassCastException at the first call.
 */
package app.dish

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks8.RxErrorCallback
import app.callbacks9.MultiplexedCallback
import app.notification.ErrorLogHandler
import app.notification.NotificationCenterCallback
import app.notification.NotificationConsumer
import app.notification.NotificationListener
import app.notification.NotificationSettingsCallback
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.dish.ReferenceRecipeSelectorVM
import com.dalnorix.icook.notification.NotificationCenterActivity
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// Adapts the shared callbacks to Rx and refresh interfaces; kind selects the target and body.
class MultiCallback(
    val target: Any,
    val kind: Int
) : Predicate<Any>, Consumer<Any>, Action, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The list is cleared, page is set to 1 and isLoading is cleared before fetchNotifications
     * runs, so a refresh reloads from page one.
     */
    override fun onRefresh() {
        val t = target as NotificationCenterActivity
        NotificationCenterActivity.INITIAL_VALUE
        with(t.notificationViewModel) {
            notifications.clear()
            page = 1
            isLoading.set(false)
            fetchNotifications()
        }
    }

    /**
     * Completion action that clears the selector's isFetching flag.
     */
    override fun run() {
        (target as ReferenceRecipeSelectorVM).isFetching.set(false)
    }

    /**
     * The wrapped call's result is cast to Boolean. For kinds 0 and 2 this works only when the
     * wrapped DishesActivityAction has kind 2 or 4; for example, kind 2 wrapping an action of kind
     * 2 passes recipes whose id matches the screen's recipeId.
     */
    override fun test(t: Any): Boolean {
        return when(kind) {
            0, 2 -> {
                val action = target as DishesActivityAction
                val i = DishesActivity.DEFAULT_ID
                action.invoke(t) as Boolean
            }
            5 -> {
                val callback = target as RxErrorCallback
                val i = DishesActivity.DEFAULT_ID
                callback.invoke(t) as Boolean
            }
            else -> {
                val callback = target as NotificationCenterCallback
                val i = NotificationCenterActivity.INITIAL_VALUE
                callback.invoke(t) as Boolean
            }
        }
    }

    /**
     * Results of the wrapped calls are discarded.
     */
    override fun accept(t: Any) {
        when(kind) {
            10, 11, 13, 14 -> {
                (target as DishesFragmentHandler).invoke(t)
            }
            1, 3, 6, 8, 9 -> {
                val action = target as DishesActivityAction
                DishesActivity.DEFAULT_ID
                action.invoke(t)
            }
            // Kinds 12 and 17 forward to RxErrorCallback exactly as kinds 4 and 7 do.
            12, 17 -> (target as RxErrorCallback).invoke(t)
            4, 7 -> {
                val callback = target as RxErrorCallback
                DishesActivity.DEFAULT_ID
                callback.invoke(t)
            }
            16 -> (target as MultiplexedCallback).invoke(t)
            20 -> {
                val handler = target as ErrorLogHandler
                NotificationCenterActivity.INITIAL_VALUE
                handler.invoke(t)
            }
            19 -> {
                val callback = target as NotificationCenterCallback
                NotificationCenterActivity.INITIAL_VALUE
                callback.invoke(t)
            }
            23, 25 -> (target as NotificationConsumer).invoke(t)
            22, 24, 26, 27 -> (target as NotificationListener).invoke(t)
            // Kind 28 and every unlisted kind forward to NotificationSettingsCallback, so an
            // unknown kind fails only when the target is not of that type.
            28 -> (target as NotificationSettingsCallback).invoke(t)
            else -> (target as NotificationSettingsCallback).invoke(t)
        }
    }
}
