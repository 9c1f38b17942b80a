/*
 * Click handler for the phone verification screen: case 0 resends the code, and any other case
 * opens contact support tagged appform-issue.
 */
package app.bindings

import android.view.View
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.dalnorix.icook.identity.PhoneVerificationFragment
import com.dalnorix.icook.utils.ContactUsUtils
import java.util.concurrent.TimeUnit

class PhoneVerificationClickListener(val frag: PhoneVerificationFragment, val caseNo: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(caseNo) {
            0 ->frag.apply {
                // The countdown is reset and restarted before the phone number is checked, so it
                // runs even when no number is stored.
                resetTimer()
                countDownTimer.start()
                loginVm.phoneNumber?.let { phone ->
                    if (shouldUseFirebaseAuth) {
                        // With Firebase auth, a resend needs the stored resend token; without one
                        // nothing is sent. The request uses a 120-second timeout and the
                        // fragment's verification callbacks.
                        loginVm.resendToken?.let { token ->
                            val options = PhoneAuthOptions.Builder(auth)
                                .setPhoneNumber(phone)
                                .setTimeout(120L, TimeUnit.SECONDS)
                                .setActivity(requireActivity())
                                .setCallbacks(verificationCallbacks)
                                .setForceResendingToken(token)
                                .build()
                            PhoneAuthProvider.verifyPhoneNumber(options)
                        }
                    } else {
                        // Without Firebase auth, the backend phone login is called again, with
                        // "test" as the device name when deviceName is null.
                        loginVm.loginWithPhone(phone, deviceName ?: "test")
                    }
                }
            }

            else -> {
                ContactUsUtils.openContactSupport(frag.requireContext(), null, "appform-issue")
            }
        }
    }
}
