/*
 * Returns a Transition check chosen by kind: 0 is true when d's value differs from a.a(), when g
 * is not Long.MIN_VALUE, or when h holds true; 1 returns transition.b(); any other kind tests only
 * g.
 */
package app.animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl

class TransitionStateCheck(val transition: Transition<*>, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Evaluation stops at the first true operand, so h is read only when both earlier
            // tests fail.
            0 -> {
                (transition.d as SnapshotMutableStateImpl<*>).value != transition.a.a() ||
                    (transition.g as SnapshotMutableLongStateImpl).i() != Long.MIN_VALUE ||
                    (transition.h as SnapshotMutableStateImpl<*>).value as Boolean
            }

            1 -> {
                transition.b()
            }

            else -> {
                (transition.g as SnapshotMutableLongStateImpl).i() != Long.MIN_VALUE
            }
        }
    }
}
