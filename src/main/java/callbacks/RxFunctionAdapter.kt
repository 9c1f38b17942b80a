package callbacks

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Hands one Kotlin callback to RxJava as whichever interface the operator takes: a Consumer
 * (subscribe), a Predicate (filter, the callback answers a Boolean) or a Function (map,
 * distinctUntilChanged). tag only tells the call sites apart.
 */
class RxFunctionAdapter(private val function: (Any?) -> Any?, val tag: Int) :
    Consumer<Any?>, Predicate<Any?>, Function<Any?, Any?> {
    override fun accept(t: Any?) {
        function(t)
    }

    override fun test(t: Any): Boolean = function(t) as Boolean

    override fun apply(t: Any): Any? = function(t)
}
