/*
 * Handles the clicks on the magic-link verification screen. Mode 0 resends the link, and any other
 * mode reports the dismissal and closes the activity.
 */
package app.bindings

import android.view.View
import com.dalnorix.icook.identity.MagicLinkVerificationFragment
import com.dalnorix.icook.identity.SignInUpUtils

// mode selects which of the fragment's click actions this instance stands for
class MagicLinkVerificationClickListener(val fragment: MagicLinkVerificationFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Clears the saved token before asking for a fresh link, and resets the countdown
                // before starting it again.
                fragment.prefDaemon.setMagicLinkToken(null)
                fragment.resetCountdown()
                fragment.countdownTimer.start()
                fragment.binding.textSendAgainMessage.visibility = View.VISIBLE
                fragment.getLoginViewModel().authMagicLink(0L)
            }
            else -> {
                SignInUpUtils.loginDismissedRelay.accept(fragment.getLoginViewModel().entry!!)
                fragment.activity?.finish()
            }
        }
    }
}
