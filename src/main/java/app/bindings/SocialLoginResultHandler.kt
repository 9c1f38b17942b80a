/*
 * Decides between sign-in and sign-up from a LoginResult, per login channel. A null or blank
 * authToken means sign-up, so SignUp is posted with the channel's sign-up mode. Otherwise the
 * result is stored, the success is logged and SignInSuccess is posted. Type 0 posts to
 * fragmentEvent, type 1 to toastEvent and type 2 to both. Types 1 and 2 first send any profile or
 * promotion verification to updateProfilePhone. Any other type runs only when the code is "131".
 */
package app.bindings

import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.network.LoginResult

class SocialLoginResultHandler(
    private val viewModel: LoginVM,
    private val type: Int,
    private val source: String
) : Function1<LoginResult, Unit> {
    override fun invoke(result: LoginResult) {
        when (type) {
            0 -> if (result.authToken.isNullOrBlank()) {
                viewModel.fragmentEvent.setValue(
                    LoginVM.LoginResponse.SignUp(result, source, viewModel.googleSignUpMode)
                )
            } else {
                viewModel.prefDaemon.updateLoginResult(result)
                viewModel.logLoginSuccess("google")
                viewModel.fragmentEvent.setValue(LoginVM.LoginResponse.SignInSuccess)
            }
            // During profile or promotion verification, the verified number goes to the profile
            // instead of logging in. The SignUp below needs phoneToken to be non-null, or !!
            // throws.
            1 -> if (viewModel.verifyingInProfile || viewModel.verifyingFromPromotion) {
                viewModel.updateProfilePhone(result.verifiedMobilePhone, viewModel.phoneToken, source)
            } else if (result.authToken.isNullOrBlank()) {
                viewModel.toastEvent.setValue(
                    LoginVM.LoginResponse.SignUp(result, viewModel.phoneToken!!, viewModel.phoneSignUpMode)
                )
            } else {
                viewModel.prefDaemon.updateLoginResult(result)
                viewModel.logLoginSuccess("phone")
                viewModel.toastEvent.setValue(LoginVM.LoginResponse.SignInSuccess)
            }
            2 -> if (viewModel.verifyingInProfile || viewModel.verifyingFromPromotion) {
                // Type 2 passes source where type 1 passes phoneToken, and null as the last
                // argument.
                viewModel.updateProfilePhone(result.verifiedMobilePhone, source, null)
            } else if (result.authToken.isNullOrBlank()) {
                // The same SignUp goes to both fragmentEvent and toastEvent. The success branch
                // below does the same.
                viewModel.fragmentEvent.setValue(
                    LoginVM.LoginResponse.SignUp(result, source, viewModel.magicSignUpMode)
                )
                viewModel.toastEvent.setValue(
                    LoginVM.LoginResponse.SignUp(result, source, viewModel.magicSignUpMode)
                )
            } else {
                viewModel.prefDaemon.updateLoginResult(result)
                viewModel.logLoginSuccess("phone")
                viewModel.fragmentEvent.setValue(LoginVM.LoginResponse.SignInSuccess)
                viewModel.toastEvent.setValue(LoginVM.LoginResponse.SignInSuccess)
            }
            else -> if (result.code == "131") {
                if (result.authToken.isNullOrBlank()) {
                    viewModel.fragmentEvent.setValue(
                        LoginVM.LoginResponse.SignUp(result, source, viewModel.facebookSignUpMode)
                    )
                } else {
                    viewModel.prefDaemon.updateLoginResult(result)
                    viewModel.logLoginSuccess("facebook")
                    viewModel.fragmentEvent.setValue(LoginVM.LoginResponse.SignInSuccess)
                }
            }
        }
    }
}
