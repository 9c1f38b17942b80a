package com.dalnorix.icook.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.dispatch7.DispatchRunnable

class PlayCompletedAnimationListener(
    private val runnable: DispatchRunnable,
) : AnimatorListenerAdapter() {
    /**
     * This also runs after cancel(), because Animator calls onAnimationEnd then too.
     */
    override fun onAnimationEnd(animation: Animator) = runnable.run()
}
