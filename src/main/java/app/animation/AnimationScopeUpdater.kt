/*
 * Handles every frame after the first: the argument is cast to a Long frame time, and d is called
 * on the scope that AnimationScopeStarter put in the shared scopeRef, with the same threshold,
 * animation, state and onFrame.
 */
package app.animation

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.d
import kotlin.jvm.internal.Ref

class AnimationScopeUpdater(
    val scopeRef: Ref.ObjectRef<AnimationScope<Any?, AnimationVector>?>,
    val threshold: Float,
    val animation: Animation<Any?, AnimationVector>,
    val animationState: AnimationState<Any?, AnimationVector>,
    val onFrame: (AnimationScope<Any?, AnimationVector>) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val frameMillis = p1 as Long
        // The !! throws NullPointerException if this runs before the starter has set
        // scopeRef.element.
        scopeRef.element!!.d(frameMillis, threshold, animation, animationState, onFrame)
    }
}
