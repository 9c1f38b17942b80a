package app.collections.callbacks

import io.reactivex.functions.Consumer

/** Hands what an Rx stream delivers (an error, for kind 0) to [target]. */
class CallbackAdapter2(private val target: (Any?) -> Any?, private val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        target.invoke(t)
    }
}
