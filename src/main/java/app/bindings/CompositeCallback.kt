/*
 * Reports a finished phone verification to a login view model when called as a one-argument
 * callback. For type 0 it posts verified-phone responses to toastEvent, carrying the captured
 * number, country code and ccId. Any other type returns Unit and does nothing.
 */
package app.bindings

import com.dalnorix.icook.identity.LoginVM

/**
 * The four captured values depend on type, and a wrong combination throws ClassCastException.
 * Type 0 ignores the argument.
 */
class CompositeCallback(
    private val capturedFirst: Any?,
    private val capturedSecond: Any?,
    private val capturedThird: Any?,
    private val capturedFourth: Any?,
    private val type: Int
) : Function1<Any, Any?> {
    override fun invoke(frameTimeNanos: Any): Any? {
        when (type) {
            0 -> {
                val loginVM = capturedFirst as LoginVM
                val fullPhoneNumber = capturedSecond as String
                val countryCode = capturedThird as String
                val ccId = capturedFourth as String

                if (loginVM.verifyingInProfile) {
                    loginVM.toastEvent.setValue(
                        LoginVM.LoginResponse.VerifiedPhoneInProfile(fullPhoneNumber, countryCode, ccId, null)
                    )
                }
                // This is checked separately from the profile flag. With both flags set,
                // toastEvent gets two values in a row and ends on the promotion response.
                if (loginVM.verifyingFromPromotion) {
                    loginVM.toastEvent.setValue(LoginVM.LoginResponse.VerifiedPhoneFromPromotion(null))
                }
                return Unit
            }
        }
        return Unit
    }
}
