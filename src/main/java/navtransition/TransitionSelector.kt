/*
 * Serves as the transition-spec lambda for a NavDisplay, choosing one of three cases by flag:
 * predictivePop takes precedence over pop, and neither flag means a forward navigation.
 */
package navtransition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.navigation3.scene.Scene
import androidx.navigation3.ui.NavDisplay

/*
 * Chooses the content transform for a NavDisplay transition.
 *
 * Checks [Scene.metadata] first, falling back to the given transitions otherwise.
 */
@Suppress("UNCHECKED_CAST")
class TransitionSelector(
    val predictivePop: Boolean,
    val scene: Scene<*>,
    val initialOffsetX: Int,
    val predictivePopTransition: AnimatedContentTransitionScope<*>.(Int) -> ContentTransform,
    val pop: Boolean,
    val popTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform,
    val transition: AnimatedContentTransitionScope<*>.() -> ContentTransform
) : (AnimatedContentTransitionScope<*>) -> ContentTransform {
  override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform =
      if (predictivePop) {
        val sceneFunction =
            scene.metadata[NavDisplay.PredictivePopTransitionKey.toString()]
                // The safe cast yields null when the key is absent or the value fails the cast,
                // which leads to the constructor default.
                as? AnimatedContentTransitionScope<*>.(Int) -> ContentTransform
        // initialOffsetX is passed as the Int argument to whichever predictive-pop function is
        // chosen.
        sceneFunction?.invoke(scope, initialOffsetX) ?: predictivePopTransition(scope, initialOffsetX)
      } else if (pop) {
        val sceneFunction =
            scene.metadata[NavDisplay.PopTransitionKey.toString()]
                as? AnimatedContentTransitionScope<*>.() -> ContentTransform
        sceneFunction?.invoke(scope) ?: popTransition(scope)
      } else {
        val sceneFunction =
            scene.metadata[NavDisplay.TransitionKey.toString()]
                as? AnimatedContentTransitionScope<*>.() -> ContentTransform
        // Only a missing metadata function triggers the fallback; a present one always overrides
        // the default.
        sceneFunction?.invoke(scope) ?: transition(scope)
      }
}
