package app.rx.consumers

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a comment action to Rx: as a mapper (kind 28) its result is the request's Single that
 * flatMapSingle subscribes to; as a consumer (kind 29) the result is dropped.
 */
class FunctionAdapter(val function: (Any?) -> Any?, val kind: Int) : Function<Any, SingleSource<Any>>, Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> = function(t) as SingleSource<Any>

    override fun accept(t: Any) {
        function(t)
    }
}
