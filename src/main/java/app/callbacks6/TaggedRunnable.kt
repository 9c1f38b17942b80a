package app.callbacks6

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnknownException
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Runnable that runs one of several deferred callbacks, chosen by [tag],
 * on [target] with [argument].
 */
class TaggedRunnable(val tag: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run(): Unit {
        // Each tag expects one fixed pair of target and argument types, and the casts throw
        // ClassCastException on a mismatch. Any other tag falls into the run-once branch at the
        // end.
        when (tag) {
            0 -> {
                target as ShoppingListIngredientAdderDialogFragment
                // The argument may be null; the keyboard is hidden only when a view is given,
                // using its window token with flags 0.
                argument as View?
                if (argument != null) {
                    val imm = target.requireContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(argument.windowToken, 0)
                }
                // The snackbar is dismissed and cleared only when it is shown or queued; otherwise
                // the reference is kept.
                if (target.snackbar != null && target.snackbar!!.isShownOrQueued) {
                    if (target.snackbar != null) {
                        target.snackbar!!.dismiss()
                    }
                    // Dropping the reference means a later run will not dismiss the same snackbar
                    // again.
                    target.snackbar = null
                }
            }
            6 -> {
                target as CredentialManagerCallback<Void?, ClearCredentialException>
                argument as Exception
                // Only the message is carried over; the original exception type and cause are not
                // passed to the callback.
                target.onError(ClearCredentialUnknownException(argument.message))
            }
            12 -> {
                target as CredentialManagerCallback<Any?, Any>
                // A null argument makes !! throw before the callback is reached.
                target.onError(argument!!)
            }
            20 -> (target as Consumer<MediaSourceEventListener>).accept(argument as MediaSourceEventListener)
            else -> {
                target as Ref.BooleanRef
                argument as Function0<*>
                // Run the action only once
                if (!target.element) {
                    // The flag is set before the action runs, so a repeat or re-entrant run skips
                    // it, even if invoke throws.
                    target.element = true
                    argument.invoke()
                }
            }
        }
    }
}
