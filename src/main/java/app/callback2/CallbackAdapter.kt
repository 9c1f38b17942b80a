/*
 * Adapts one untyped delegate to RxJava's Consumer and Function interfaces, with the integer type
 * code choosing which interface the delegate is cast to before it is called. The accept method
 * drops the delegate's result, while apply returns it after a cast that depends on the code. If
 * the type code and the delegate's actual class don't match, nothing fails until the first call,
 * which then throws ClassCastException.
 */
package app.callback2

import app.category.callbacks.ActionDispatcher
import app.rx.mappers.DatabaseBlock
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared callback object; [type] selects which kind of delegate is wrapped and how it is called.
class CallbackAdapter(
    val delegate: Any?,
    val type: Int,
) : Consumer<Any>, Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // Codes not listed here, such as 1, 4, 9 or 14, fall to the else branch and are called as
        // DatabaseBlock.
        when (type) {
            0 -> (delegate as DatabaseBlock).invoke(t)
            2 -> (delegate as CommentItemActionFunction).invoke(t)
            3 -> (delegate as DatabaseBlock).invoke(t)
            5 -> (delegate as CommentItemActionFunction).invoke(t)
            6 -> (delegate as DatabaseBlock).invoke(t)
            7 -> (delegate as CommentItemActionFunction).invoke(t)
            8 -> (delegate as DatabaseBlock).invoke(t)
            10 -> (delegate as CommentItemActionFunction).invoke(t)
            11 -> (delegate as DatabaseBlock).invoke(t)
            12 -> (delegate as CommentItemActionFunction).invoke(t)
            13 -> (delegate as DatabaseBlock).invoke(t)
            15 -> (delegate as CommentItemActionFunction).invoke(t)
            16 -> (delegate as DatabaseBlock).invoke(t)
            // Code 23 is the only one dispatched through ActionDispatcher.
            23 -> (delegate as ActionDispatcher).invoke(t)
            24 -> (delegate as DatabaseBlock).invoke(t)
            else -> (delegate as DatabaseBlock).invoke(t)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        // Types 1 and 14 must produce an Int and types 4 and 9 a SingleSource, otherwise the cast
        // throws.
        return when (type) {
            // Every code except 4 and 9 takes the DatabaseBlock-to-Int path, so 14 reaches it
            // through else.
            1 -> (delegate as DatabaseBlock).invoke(t) as Int
            4 -> (delegate as CommentItemActionFunction).invoke(t) as SingleSource<*>
            9 -> (delegate as CommentItemActionFunction).invoke(t) as SingleSource<*>
            else -> (delegate as DatabaseBlock).invoke(t) as Int
        }
    }
}
