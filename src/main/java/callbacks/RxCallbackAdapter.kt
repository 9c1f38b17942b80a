package callbacks

import io.reactivex.functions.Consumer

/** Hands one Kotlin callback to RxJava as a Consumer (an error handler at its call site). */
class RxCallbackAdapter(private val function: (Any?) -> Any?, val tag: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
