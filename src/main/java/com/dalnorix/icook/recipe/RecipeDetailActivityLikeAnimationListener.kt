/*
 * Hides the like Lottie animation view when its animation ends; the other callbacks do nothing.
 */
package com.dalnorix.icook.recipe

import android.animation.Animator
import android.view.View

class RecipeDetailActivityLikeAnimationListener(
    private val activity: RecipeDetailActivity,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        activity.binding.lottieAnimation.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
