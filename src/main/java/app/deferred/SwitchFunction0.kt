/*
 * Picks one of three deferred actions by kind: running a stored callback only while a lifecycle
 * owner is at least resumed, applying a database block to a WorkDatabase, or passing a saved
 * collection from an onboarding event to the activity's navigation. The target and arg are untyped
 * and are cast inside invoke, so a kind paired with the wrong objects fails with
 * ClassCastException when invoked.
 */
package app.deferred

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.WorkDatabase
import app.rx.mappers.DatabaseBlock
import com.dalnorix.icook.onboarding.OnboardingActivity
import com.dalnorix.icook.onboarding.OnboardingVM

class SwitchFunction0(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : () -> Any? {

    // ── kind 0: runs the action if the owner is at least resumed ──────────────
    constructor(owner: LifecycleOwner, action: () -> Unit) : this(0, owner, action) {
        Lifecycle.State.DESTROYED
    }

    override fun invoke(): Any? = when (kind) {

        // ── kind 0 ────────────────────────────────────────────────────────────
        0 -> {
            val owner   = target as LifecycleOwner
            val state   = Lifecycle.State.RESUMED
            val action  = arg as () -> Unit
            // The state is read on each invoke, not at construction, so a call made while paused
            // or stopped skips the action and does not queue it.
            if (owner.lifecycle.currentState.isAtLeast(state)) action.invoke()
            Unit
        }

        // ── kind 18 ───────────────────────────────────────────────────────────
        18 -> (target as DatabaseBlock).invoke(arg as WorkDatabase)

        // ── default ───────────────────────────────────────────────────────────
        // Shows the collection of a ShowSavedCollection event.
        else -> {
            val act = target as OnboardingActivity
            val event = arg as OnboardingVM.OnboardingEvent
            // Any event other than ShowSavedCollection makes this cast throw.
            val collection = (event as OnboardingVM.OnboardingEvent.ShowSavedCollection).collection
            act.navigateAfterOnboarding(collection)
            Unit
        }
    }
}
