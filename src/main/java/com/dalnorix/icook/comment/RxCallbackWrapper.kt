package com.dalnorix.icook.comment

import app.callbacks4.CallbackDispatcher
import io.reactivex.functions.Consumer

/**
 * Rx Consumer that hands each item to the wrapped function. kind 8 wraps a CommentFragmentHandler
 * and kind 9 a CallbackDispatcher; a mismatch throws ClassCastException.
 */
class RxCallbackWrapper(
    private val delegate: Function1<*, *>,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            8 -> (delegate as CommentFragmentHandler).invoke(t)
            else -> (delegate as CallbackDispatcher).invoke(t)
        }
    }
}
