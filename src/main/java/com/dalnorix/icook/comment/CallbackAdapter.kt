/*
 * Wraps a function object as an RxJava Consumer or Predicate. kind picks the cast used in accept,
 * with 1 and any unknown value handled alike, while test always casts to RxEventHandler and
 * expects a Boolean result.
 */
package com.dalnorix.icook.comment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class CallbackAdapter(
    private val delegate: Function1<*, *>,
    private val kind: Int
) : Consumer<Any?>, Predicate<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (delegate as (Any?) -> Any?).invoke(t)
            1 -> (delegate as RxEventHandler).invoke(t)
            2 -> (delegate as CommentsCallback).invoke(t)
            else -> (delegate as RxEventHandler).invoke(t)
        }
    }

    override fun test(t: Any): Boolean = (delegate as RxEventHandler).invoke(t) as Boolean
}
