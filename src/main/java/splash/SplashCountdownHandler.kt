/*
 * Drives the splash countdown for SplashDialogFragment, with the branch fixed by caseIndex. Case 0
 * ignores p1, decrements the fragment's counter and returns the new value. Case 1 takes that Long,
 * shows it in the countdown text, and moves on once it is at or below zero. Any other index skips
 * straight to the next screen.
 */
package splash

import android.widget.TextView
import com.dalnorix.icook.R
import com.dalnorix.icook.splash.SplashDialogFragment
import timber.log.Timber

class SplashCountdownHandler(
    private val caseIndex: Int,
    private val fragment: SplashDialogFragment,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                fragment.countDownSeconds -= 1L
                Timber.d("toleranceTime:%d", fragment.countDownSeconds)
                return fragment.countDownSeconds
            }
            1 -> {
                val it = p1 as Long
                // The text is written only while the fragment has a context and a binding, so a
                // tick after detach does not reach requireContext().
                if (fragment.context != null) {
                    val splashTextView: TextView? = fragment.binding?.splashCountDown
                    if (splashTextView != null) {
                        splashTextView.text =
                            fragment.requireContext().getString(R.string.splash_count_down).format(it)
                    }
                }
                // Using <= rather than == means a count that skips past 0 still moves on. Each
                // non-positive tick with an attached activity calls showNextScreen again.
                if (it <= 0 && fragment.activity != null) {
                    fragment.showNextScreen()
                }
                return Unit
            }
            else -> {
                Timber.d("click splash hybrid layout")
                fragment.showNextScreen()
                return Unit
            }
        }
    }
}
