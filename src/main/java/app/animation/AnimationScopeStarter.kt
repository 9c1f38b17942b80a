/*
 * Builds the first AnimationScope of a run: the argument is taken as a frame time in milliseconds,
 * a new scope is made from the stored initial value, start velocity and animation, d is run on it
 * with the threshold, state and onFrame, and the scope is kept in scopeRef. AnimationScopeUpdater
 * reads the same scopeRef on later frames, so this must run first.
 */
package app.animation

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.d
import kotlin.jvm.internal.Ref

class AnimationScopeStarter(
    val scopeRef: Ref.ObjectRef<AnimationScope<Any?, AnimationVector>?>,
    val initialValue: Any?,
    val animation: Animation<Any?, AnimationVector>,
    val startVelocity: AnimationVector,
    val animationState: AnimationState<Any?, AnimationVector>,
    val threshold: Float,
    val onFrame: (AnimationScope<Any?, AnimationVector>) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The cast throws ClassCastException if the argument is not a Long.
        val frameMillis = it as Long
        val vectorizedAnimationSpec = animation.e()
        // frameMillis is passed in two positions, so both start out equal on the first frame.
        val scope = AnimationScope<Any?, AnimationVector>(
            initialValue,
            vectorizedAnimationSpec,
            startVelocity,
            frameMillis,
            animation.g(),
            frameMillis,
            AnimationStateCallback(animationState, 1),
        )

        scope.d(frameMillis, threshold, animation, animationState, onFrame)
        // Stored only after d returns, so scopeRef is still null while this first frame is
        // handled.
        scopeRef.element = scope
    }
}
