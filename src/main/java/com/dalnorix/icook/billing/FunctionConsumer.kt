/*
 * Adapts a Kotlin lambda to Rx's Consumer, passing each value unchanged.
 */
package com.dalnorix.icook.billing

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(any : Any) {
        function.invoke(any)
    }
}
