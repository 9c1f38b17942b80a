/*
 * Runs on whatever thread executes it and passes the stored credential exception to the controller
 * through g().a. Both mode branches make the same call, so mode does not change the outcome.
 */
package auth.credential

import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController

/** Forwards a credential error to the sign-in controller. */
class SignInFailureRunnable(
  val controller: CredentialProviderBeginSignInController,
  val exception: GetCredentialException,
  val mode: Int) : Runnable {
  override fun run() {
    when (mode) {
      0 -> {
        controller.g().a(exception)
      }
      else -> {
        controller.g().a(exception)
      }
    }
  }
}
