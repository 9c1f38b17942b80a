/*
 * Serves the email login fragment as one Function1 whose mode picks the job. Modes 0 and 4 turn
 * password or email text into an Optional error message. Modes 1 and the fallback put such an
 * Optional on the password or account field. Mode 2 reacts to login responses, and mode 3 enables
 * or dims the login button. Only the two validating modes return an Optional; the rest return
 * Unit.
 */
package app.bindings

import android.text.TextUtils
import android.util.Patterns
import android.widget.Toast
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.LoginWithEmailFragment
import com.dalnorix.icook.identity.SignInUpUtils
import timber.log.Timber

// mode selects which of the fragment's callbacks this instance stands for
class LoginWithEmailHandler(val fragment: LoginWithEmailFragment, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        // Built anew on every call; it pairs the enabled flag with full or 30% opacity, so a
        // disabled button also looks disabled.
        val updateButtonState = { isEnabled: Boolean ->
            fragment.binding.btnLogin.isEnabled = isEnabled
            val alpha = if (isEnabled) 1.0f else 0.3f
            fragment.binding.btnLogin.alpha = alpha
        }
        when (mode) {
            // password validation
            0 -> {
                val textInput = input as CharSequence
                // Emptiness is checked first, so "" gets the missing-password message rather than
                // the weak one; "abc12" (5 chars) gets the weak-password message, while "abc123"
                // returns absent.
                return when {
                    TextUtils.isEmpty(textInput) -> Optional.of(
                        fragment.getString(
                            R.string.error_no_password_signup
                        )
                    )
                    textInput.length < 6 -> Optional.of(
                        fragment.getString(
                            R.string.error_weak_password_signup
                        )
                    )
                    else -> Optional.absent<String>()
                }
            }
            // An absent Optional gives null, which clears any error shown on the password field.
            1 -> fragment.binding.editPwd.error = (input as Optional<*>).orNull() as CharSequence?
            2 -> when (val response = input as LoginVM.LoginResponse) {
                is LoginVM.LoginResponse.SignInSuccess -> {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.login_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.shoppingListViewModel.syncOnLogin()
                    (fragment.activity as? BaseActivity)?.updateShortcuts()
                    // Needs the view model's entry to be set; a null entry throws here, before the
                    // activity is finished.
                    SignInUpUtils.ensureVerifiedLogin(
                        fragment.loginViewModel.entry!!
                    )
                    fragment.activity?.finish()
                }
                is LoginVM.LoginResponse.SignInFailed -> {
                    // A failed sign-in turns the button back on and restores its full opacity.
                    updateButtonState(true)
                }
                else -> Timber.d("Unhandled event: $response")
            }
            3 -> updateButtonState(input as Boolean)
            // email validation
            4 -> {
                val textInput = input as CharSequence
                return when {
                    // Same order as the password check: a blank field gets the missing-email
                    // message before the address pattern is tried.
                    TextUtils.isEmpty(
                        textInput
                    ) -> Optional.of(
                        fragment.getString(
                            R.string.error_no_email
                        )
                    )
                    !Patterns.EMAIL_ADDRESS.matcher(
                        textInput
                    )
                        .matches() -> Optional.of(
                        fragment.getString(
                            R.string.error_invalid_email
                        )
                    )
                    else -> Optional.absent<String>()
                }
            }
            else -> fragment.binding.editAccount.error = (input as Optional<*>).orNull() as CharSequence?
        }
        // Reached by every mode except the two validators, which return early.
        return Unit
    }
}
