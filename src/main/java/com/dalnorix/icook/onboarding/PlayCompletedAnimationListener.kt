/*
 * Adapts an animator's end event to a Runnable. The runnable runs each time an attached animation
 * ends, and a cancelled animation also ends.
 */
package com.dalnorix.icook.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import java.lang.Runnable

class PlayCompletedAnimationListener(
    private val runnable: Runnable,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = runnable.run()
}
