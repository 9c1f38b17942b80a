/*
 * Handles the Rx results of a login view model, with the behaviour chosen by a type code. Type 0
 * stores the SMS phone token. Types 8 and 9 act on a LoginResult only when its code matches. Every
 * other type casts its argument to Throwable and logs it with Timber. It then passes the error to
 * handleError or turns it into an event on errorEvent, toastEvent or loginEvent, depending on the
 * verification flags. Every path returns Unit.
 */
package app.bindings

import android.os.Bundle
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.network.SmsResult
import timber.log.Timber

class LoginResultHandler2(
    private val viewModel: LoginVM,
    private val type: Int
) : Function1<Any, Any> {

    override fun invoke(result: Any): Any {
        when (type) {
            0 -> {
                // The stored phoneToken is what SocialLoginResultHandler type 1 later reads with
                // !!. If type 1 runs before this, it throws.
                val smsResult = result as SmsResult
                Timber.d("phone_token received")
                viewModel.phoneToken = smsResult.token
                return Unit
            }
            1 -> {
                val throwable = result as Throwable
                Timber.d(throwable)
                viewModel.handleError(throwable)
                // Unlike types 2, 6 and 7, this also posts SignInFailed after handleError runs.
                viewModel.errorEvent.setValue(LoginVM.LoginResponse.SignInFailed)
                return Unit
            }
            2 -> {
                val throwable = result as Throwable
                Timber.d(throwable)
                viewModel.handleError(throwable)
                return Unit
            }
            3 -> {
                val throwable = result as Throwable
                Timber.d(throwable)
                // An else-if chain, so the profile flag wins. With both flags true, only
                // VerifiedPhoneInProfile is posted. handleError runs only when neither flag is
                // set.
                if (viewModel.verifyingInProfile) {
                    viewModel.toastEvent.setValue(
                        LoginVM.LoginResponse.VerifiedPhoneInProfile(null, null, null, throwable)
                    )
                } else if (viewModel.verifyingFromPromotion) {
                    viewModel.toastEvent.setValue(LoginVM.LoginResponse.VerifiedPhoneFromPromotion(throwable))
                } else {
                    viewModel.handleError(throwable)
                }
                return Unit
            }
            4 -> {
                val throwable = result as Throwable
                Timber.d(throwable)
                // Here the two checks are independent and handleError is never called. With both
                // flags false the error is only logged. With both true, two events follow each
                // other.
                if (viewModel.verifyingInProfile) {
                    viewModel.toastEvent.setValue(
                        LoginVM.LoginResponse.VerifiedPhoneInProfile(null, null, null, throwable)
                    )
                }
                if (viewModel.verifyingFromPromotion) {
                    viewModel.toastEvent.setValue(LoginVM.LoginResponse.VerifiedPhoneFromPromotion(throwable))
                }
                return Unit
            }
            5 -> {
                val throwable = result as Throwable
                Timber.d(throwable)
                // Same chain as type 3: the profile flag wins, and handleError runs only when
                // neither flag is set.
                if (viewModel.verifyingInProfile) {
                    viewModel.toastEvent.setValue(
                        LoginVM.LoginResponse.VerifiedPhoneInProfile(null, null, null, throwable)
                    )
                } else if (viewModel.verifyingFromPromotion) {
                    viewModel.toastEvent.setValue(LoginVM.LoginResponse.VerifiedPhoneFromPromotion(throwable))
                } else {
                    viewModel.handleError(throwable)
                }
                return Unit
            }
            6 -> {
                val throwable = result as Throwable
                Timber.d(throwable)
                viewModel.handleError(throwable)
                return Unit
            }
            7 -> {
                val throwable = result as Throwable
                Timber.d(throwable)
                viewModel.handleError(throwable)
                return Unit
            }
            8 -> {
                val loginResult = result as LoginResult
                // Only code "106" counts as a password login. The session is stored before the
                // success event is posted. Any other code returns with nothing changed.
                if (loginResult.code == "106") {
                    viewModel.prefDaemon.updateLoginResult(loginResult)
                    viewModel.logLoginSuccess("password")
                    viewModel.errorEvent.setValue(LoginVM.LoginResponse.SignInSuccess)
                }
                return Unit
            }
            9 -> {
                val loginResult = result as LoginResult
                // Only code "158" verifies the magic link. The cast to AnalyticDaemonImp throws
                // ClassCastException for any other analytics type. If it throws, loginCompleted,
                // magicLinkVerified and the event are never set.
                if (loginResult.code == "158") {
                    viewModel.prefDaemon.updateLoginResult(loginResult)
                    val analyticsDaemon = viewModel.analyticsDaemon
                    val bundle = Bundle().apply {
                        putString("entry", viewModel.entry)
                        putString("channel", "magiclink")
                    }
                    (analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "login_register_success")
                    viewModel.loginCompleted = true
                    viewModel.magicLinkVerified = true
                    viewModel.loginEvent.setValue(LoginVM.LoginResponse.MagicLinkVerified)
                }
                return Unit
            }
            else -> {
                val throwable = result as Throwable
                Timber.d(throwable)
                // Any type above 9 or below 0 lands here. An error with a null message is only
                // logged, and no MagicLinkSseError is posted.
                throwable.message?.let {
                    viewModel.loginEvent.setValue(LoginVM.LoginResponse.MagicLinkSseError(it))
                }
                return Unit
            }
        }
    }
}
