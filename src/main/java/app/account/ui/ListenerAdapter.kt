/*
 * Bridges RxJava Consumer, Predicate and Function callbacks and a SwipeRefreshLayout refresh
 * callback to one wrapped target. For accept, kind chooses the handler type the target is cast to.
 * apply always uses a UserPageProfileEditorObserver and casts the result to Optional. test always
 * uses a ResultHandler and casts the result to Boolean, whatever the kind. onRefresh resets the
 * featured-recipes view model and reloads it. If kind does not match the target type, the call
 * throws ClassCastException.
 */
package app.account.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.eventhandler.UiEventHandler
import app.recipe.handlers.FollowStatusHandler
import app.recipe.handlers.MealPlanResultHandler
import com.dalnorix.icook.account.UserPageFeaturedRecipesActivity
import com.fernandocejas.arrow.optional.Optional
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts the wrapped target to Rx listeners; the call is picked by [kind].
class ListenerAdapter(val target: Any, val kind: Int) : Consumer<Any?>, Predicate<Any?>, Function<Any?, Any>, SwipeRefreshLayout.OnRefreshListener {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as FollowStatusHandler).invoke(t)
            1 -> (target as FollowingHandler).invoke(t)
            2 -> (target as FollowingHandler).invoke(t)
            3 -> (target as FollowingHandler).invoke(t)
            4, 6 -> (target as FollowingHandler).invoke(t)
            5 -> (target as FollowToggleAction).invoke(t)
            7 -> (target as FollowToggleAction).invoke(t)
            8 -> (target as FollowingHandler).invoke(t)
            9 -> (target as MealPlanResultHandler).invoke(t)
            11 -> (target as ResultHandler).invoke(t)
            // These kinds and the else branch use !!, so a null value throws NullPointerException
            // before the handler runs. The other kinds pass null through.
            13, 15, 16, 18, 23 -> (target as UserPageEventHandler).invoke(t!!)
            14, 17, 19, 22 -> (target as ResultHandler).invoke(t)
            21 -> (target as UserPageEventHandler).invoke(t!!)
            24 -> (target as UiEventHandler).invoke(t)
            else -> (target as UserPageProfileEditorObserver).invoke(t!!)
        }
    }
    override fun apply(t: Any): Any {
        when (kind) {
            else -> return (target as UserPageProfileEditorObserver).invoke(t) as Optional<*>
        }
    }
    /**
     * Both branches are the same, so the wrapped ResultHandler's own kind decides the answer. For
     * example, its kind 16 yields true for an empty Optional. A non-Boolean result fails the cast.
     */
    override fun test(p0: Any): Boolean {
        when (kind) {
            12 -> return (target as ResultHandler).invoke(p0) as Boolean
            else -> return (target as ResultHandler).invoke(p0) as Boolean
        }
    }
    override fun onRefresh() {
        with(target as UserPageFeaturedRecipesActivity) { with(userPageVM) {
            // The page and followItems are reset before loadCollection is called, so that load
            // runs with page 1 and an empty list.
            page = 1
            followItems.clear()
            loadCollection()
        }
        }
    }
}
