/*
 * Routes callbacks from RxJava and media3 consumer interfaces to one wrapped target, and the
 * integer kind chooses both the type the target is cast to and the call made on it. accept usually
 * forwards the value to a handler. Kind 11 instead appends the value to an ImmutableList builder.
 * apply forwards the value and casts the handler's result to Optional, Boolean or SingleSource. If
 * kind does not match the target's real type, the cast throws ClassCastException.
 */
package app.account.ui

import androidx.media3.extractor.text.CuesWithTiming
import app.bindings.ContactInfoHandler
import app.bindings.ForgotPasswordHandler
import app.eventhandler.UiEventHandler
import com.fernandocejas.arrow.optional.Optional
import com.google.common.collect.ImmutableList
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts the wrapped target to several listener interfaces; the call is picked by [kind].
class CallbackAdapter(
    val target: Any,
    val kind: Int,
) : Consumer<Any>, Function<Any, Any>, androidx.media3.common.util.Consumer<Any> {
    /**
     * Both Consumer interfaces share this accept, and the result of the handler call is discarded.
     * Any kind not listed expects a ResultHandler.
     */
    override fun accept(t: Any) {
        when (kind) {
            1 -> (target as RecipeGridHandler).invoke(t)
            2 -> (target as RecipeGridHandler).invoke(t)
            5 -> (target as ResultHandler).invoke(t)
            6 -> (target as UiEventHandler).invoke(t)
            7 -> (target as ResultHandler).invoke(t)
            // Here the target is a cue list builder, not a handler, and t must be a
            // CuesWithTiming.
            11 -> (target as ImmutableList.Builder<CuesWithTiming>).add(t as CuesWithTiming)
            14 -> (target as UiEventHandler).invoke(t)
            16, 17, 18 -> (target as ContactInfoHandler).invoke(t)
            19 -> (target as ResultHandler).invoke(t)
            21 -> (target as ContactInfoHandler).invoke(t)
            23 -> (target as ForgotPasswordHandler).invoke(t)
            24, 25 -> (target as ForgotPasswordHandler).invoke(t)
            27 -> (target as ForgotPasswordHandler).invoke(t)
            else -> (target as ResultHandler).invoke(t)
        }
    }
    /**
     * Kind 22 yields a Boolean, kind 26 yields a SingleSource, and every other kind yields an
     * Optional. A result of another type fails the cast.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            15 -> return (target as ContactInfoHandler).invoke(t) as Optional<*>
            20 -> return (target as ContactInfoHandler).invoke(t) as Optional<*>
            22 -> return (target as ResultHandler).invoke(t) as Boolean
            26 -> return (target as ForgotPasswordHandler).invoke(t) as SingleSource<*>
            else -> return (target as ForgotPasswordHandler).invoke(t) as Optional<*>
        }
    }
}
