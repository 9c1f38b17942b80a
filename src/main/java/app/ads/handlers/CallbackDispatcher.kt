/*
 * Adapts one target object to several callback interfaces so the same class can be handed to
 * whichever API needs it: RxJava Consumer, Action, Function and Predicate, the swipe-to-refresh
 * listener and a Play services task success listener. Each callback casts target to the type its
 * case expects and forwards the value to that object's invoke. A caseId paired with the wrong
 * target fails with ClassCastException only when the callback fires. Only accept, run and test
 * look at caseId, while apply, onRefresh and onSuccess behave the same for every caseId.
 */
package app.ads.handlers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch5.MainActivityObserver
import app.eventhandler.UiEventHandler
import app.likes.LikeRecipeCallback
import app.likes.LikeRecipeEventHandler
import app.listeners.SwitchLambda
import app.shopping.functions.MultiFunction
import com.google.android.gms.tasks.OnSuccessListener
import com.dalnorix.icook.ad.Position
import com.dalnorix.icook.likes.LikeRecipeActivity
import com.dalnorix.icook.likes.LikeRecipeFragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * One callback object shared by many call sites; [caseId] selects which
 * target and behaviour a call is routed to.
 */
class CallbackDispatcher(
    val target: Any,
    val caseId: Int
) : io.reactivex.functions.Consumer<Any>, Action, io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any>, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, com.google.android.gms.tasks.OnSuccessListener<Any?> {
    /**
     * Routing by target type: 9 goes to PositionAdCallback, 18 and 19 to LikeRecipeCallback, 12 to
     * UiEventHandler, 14 to LikeRecipeEventHandler, and 27 and every unlisted case to
     * MainActivityObserver. The remaining listed cases (3, 4, 6, 7, 10, 13, 15, 28) go to
     * MultiFunction. Whatever invoke returns is discarded.
     */
    override fun accept(value: Any): Unit = when (caseId) {
        9 -> Unit.also {
            target as PositionAdCallback
            target.invoke(value)
        }
        3 -> Unit.also {
            target as MultiFunction
            target.invoke(value)
        }
        4 -> Unit.also {
            target as MultiFunction
            target.invoke(value)
        }
        27 -> Unit.also {
            target as MainActivityObserver
            target.invoke(value)
        }
        10 -> Unit.also {
            target as MultiFunction
            target.invoke(value)
        }
        12 -> Unit.also {
            target as UiEventHandler
            LikeRecipeActivity.defaultMode
            target.invoke(value)
        }
        28 -> Unit.also {
            target as MultiFunction
            target.invoke(value)
        }
        14 -> Unit.also {
            target as LikeRecipeEventHandler
            LikeRecipeFragment.likeRelay
            target.invoke(value)
        }
        18 -> Unit.also {
            target as LikeRecipeCallback
            target.invoke(value)
        }
        19 -> Unit.also {
            target as LikeRecipeCallback
            target.invoke(value)
        }
        7 -> Unit.also {
            target as MultiFunction
            target.invoke(value)
        }
        15 -> Unit.also {
            target as MultiFunction
            LikeRecipeFragment.likeRelay
            target.invoke(value)
        }
        6 -> Unit.also {
            target as MultiFunction
            target.invoke(value)
        }
        13 -> Unit.also {
            target as MultiFunction
            LikeRecipeActivity.defaultMode
            target.invoke(value)
        }
        else -> Unit.also {
            target as MainActivityObserver
            target.invoke(value)
        }
    }
    /**
     * Every caseId treats target as a SwitchLambda; a null result fails the cast to Any instead of
     * being passed downstream.
     */
    override fun apply(t: Any): Any = when (caseId) {
        else -> run {
            target as SwitchLambda
            target.invoke(t) as Any
        }
    }
    /**
     * Each pull-to-refresh asks the fragment's viewModel to reload, so target must be a
     * LikeRecipeFragment.
     */
    override fun onRefresh(): Unit = Unit.also {
        target as LikeRecipeFragment
        LikeRecipeFragment.likeRelay
        target.viewModel.reload()
    }
    override fun onSuccess(value: Any?): Unit = Unit.also {
        target as MainActivityObserver
        // value!! throws NullPointerException if the task succeeds with a null result.
        target.invoke(value!!)
    }
    /**
     * Case 1 clears the Position's loading flag.
     */
    override fun run() {
        // Only case 1 does anything; for every other caseId, run is a no-op.
        when (caseId) {
            1 -> {
                target as Position
                target.isLoading.set(false)
            }
        }
    }
    /**
     * Every case, including 5, 8, 11 and the default, calls the MultiFunction and casts its result
     * to Boolean, so a null or non-Boolean result throws at the cast instead of filtering.
     */
    override fun test(t: Any): Boolean = when (caseId) {
        5 -> run {
            target as MultiFunction
            target.invoke(t) as Boolean
        }
        11 -> run {
            target as MultiFunction
            LikeRecipeActivity.defaultMode
            target.invoke(t) as Boolean
        }
        8 -> run {
            target as MultiFunction
            target.invoke(t) as Boolean
        }
        else -> run {
            target as MultiFunction
            target.invoke(t) as Boolean
        }
    }
}
