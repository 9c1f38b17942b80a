/*
 * Wraps a target object and an integer kind as one Runnable, so a single class can carry many
 * small deferred actions: showing a keyboard view, cancelling a Job, starting a MediaCodec,
 * quitting a HandlerThread, running a failable runnable, completing a credential callback or
 * redrawing a player view. Each run casts target to the type its kind expects, so a mismatched
 * pair fails with ClassCastException only when run, not when built.
 */
package analytics.events

import android.media.MediaCodec
import android.os.HandlerThread
import android.view.View
import androidx.credentials.CredentialManagerCallback
import androidx.media3.ui.PlayerView
import com.dalnorix.icook.shop.ShoppingListFragment
import com.dalnorix.icook.shop.ShoppingListIngredientAdderDialogFragment
import com.dalnorix.icook.views.ExpandableTextView
import kotlinx.coroutines.Job
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

// Runs one of several deferred actions on [target]; [kind] picks the action.
class TaskRunnable(val target: Any?, val kind: Int) : Runnable  {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind without its own branch falls to the last branch and treats target as an
        // ExpandableTextView.
        when (kind) {
            5 -> {
                val fragment = target as ShoppingListFragment
                // The visibility is only written when it is not already VISIBLE; binding!! throws
                // if the fragment has no binding at that moment.
                if (fragment.binding!!.keyboard.visibility != View.VISIBLE) {
                    fragment.binding!!.keyboard.visibility = View.VISIBLE
                }
            }
            6 -> {
                with (target as ShoppingListIngredientAdderDialogFragment) {
                    if (binding.keyboard.visibility != View.VISIBLE) {
                        binding.keyboard.visibility = View.VISIBLE
                    }
                }
            }
            // The nullable cast makes a null target a no-op instead of a crash.
            7 -> { (target as Job?)?.cancel() }
            8 -> { (target as MediaCodec).start() }
            9 -> { (target as HandlerThread).quitSafely() }
            10 -> { Functions.run(target as Functions.FailableRunnable<*>) }
            12 -> {Failable.run(target as FailableRunnable<*>)}
            13 -> {(target as CredentialManagerCallback<Any?, *>).onResult(null)}
            16 -> {(target as PlayerView).invalidate()}
            else -> {
                (target as ExpandableTextView).run {
                    // Caps the text to the room left above the button, e.g. a height of 400 with a
                    // 60 high button gives a maxHeight of 340.
                    maxHeight = height - expandCollapseButton!!.height }
            }
        }
    }
}
