/*
 * Wraps a handler so RxJava can take it as a Consumer, Action or Predicate. Each call casts target
 * to the type that the role and kind expect, and a target of another type throws
 * ClassCastException.
 */
package app.dish

import app.callbacks8.MultiCaseCallback
import app.callbacks8.RxErrorCallback
import com.dalnorix.icook.dish.DishFeedVM
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

typealias CallbackConsumer = DelegatingCallback

class DelegatingCallback(
    val target: Any,
    val kind: Int
) : Predicate<Any?>, Consumer<Any?>, Action {

    override fun accept(p1: Any?) {
        // This kind picks only the target's type; the target's own kind then picks its branch.
        // Kinds 0, 7 to 9, negatives and values above 25 all fall to RxErrorCallback.
        when (kind) {
            1, 2, 4, 6 -> (target as DishFeedVmHandler).invoke(p1)
            3, 5 -> (target as FavoriteResultHandler).invoke(p1)
            in 10..19, in 21..24 -> (target as DishVmHandler).invoke(p1)
            20, 25 -> (target as MultiCaseCallback).invoke(p1)
            else -> (target as RxErrorCallback).invoke(p1)
        }
    }

    override fun run() {
        (target as DishFeedVM).loading.set(false)
    }

    override fun test(p1: Any): Boolean {
        return (target as RxErrorCallback).invoke(p1) as Boolean
    }
}
