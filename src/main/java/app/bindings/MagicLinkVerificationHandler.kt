/*
 * Reacts to two streams on the magic-link verification screen. Mode 0 takes billing events: it
 * asks for the free-trial check once setup finishes and records the answer in resendPending. Other
 * modes take login responses. A verified link clears the stored link email and token, then either
 * starts VIP onboarding or reports the login through the relay before closing. An SSE error clears
 * the same data, goes back to the magic-link fragment and removes this one.
 */
package app.bindings

import android.content.Intent
import android.widget.Toast
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.MagicLinkVerificationFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.vip.VIPOnBoardingActivity
import timber.log.Timber

// mode selects which of the fragment's callbacks this instance stands for
class MagicLinkVerificationHandler(val fragment: MagicLinkVerificationFragment, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> when (val event = input as BillingEvent) {
                is BillingEvent.SetupFinished -> {
                    fragment.billingLifecycle.checkFreeTrial()
                }
                is BillingEvent.HasFreeTrail -> {
                    // Set to the inverse of the trial flag, so a user with a free trial leaves it
                    // false and, when signing up, is sent to onboarding below.
                    fragment.resendPending = !event.hasFreeTrail
                }
                else -> {}
            }
            else -> when (val response = input as LoginVM.LoginResponse) {
                is LoginVM.LoginResponse.MagicLinkVerified -> {
                    fragment.getLoginViewModel().magicLinkVerified = false
                    Toast.makeText(fragment.requireContext(), R.string.login_successfully, Toast.LENGTH_LONG).show()
                    (fragment.activity as? BaseActivity)?.updateShortcuts()
                    fragment.prefDaemon.setMagicLinkEmail(null)
                    fragment.prefDaemon.setMagicLinkToken(null)
                    // Onboarding is shown only for a sign-up while resendPending is false, and
                    // isSignUp is cleared first. Every other case, sign-in included, goes through
                    // loginEventRelay, which needs a non-null entry.
                    if (fragment.getLoginViewModel().isSignUp && !fragment.resendPending) {
                        fragment.getLoginViewModel().isSignUp = false
                        fragment.startActivity(Intent(fragment.requireContext(), VIPOnBoardingActivity::class.java))
                    } else {
                        SignInUpUtils.loginEventRelay.accept(fragment.getLoginViewModel().entry!!)
                    }
                    fragment.activity?.finish()
                }
                is LoginVM.LoginResponse.MagicLinkSseError -> {
                    Timber.w("MagicLinkSseError: ${response.message}")
                    Toast.makeText(fragment.requireContext(), response.message, Toast.LENGTH_LONG).show()
                    fragment.prefDaemon.setMagicLinkEmail(null)
                    fragment.prefDaemon.setMagicLinkToken(null)
                    // The magic-link fragment is requested before this fragment is removed in its
                    // own transaction.
                    fragment.getLoginViewModel().showFragment(fragment.getLoginViewModel().magicLinkTag)

                    fragment.activity?.supportFragmentManager?.let {
                        it.beginTransaction().run {
                            remove(fragment)
                            commit()
                        }
                    }
                }
                else -> Timber.d("Unhandled event: $response")
            }
        }
        return Unit
    }
}
