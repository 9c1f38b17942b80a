/*
 * Validates the magic-link fragment's email field. Mode 0 maps the text to an Optional error
 * message: empty first, then malformed, otherwise absent. Any other mode applies that Optional to
 * the field and the login button.
 */
package app.bindings

import android.text.TextUtils
import android.util.Patterns
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.LoginWithMagicLinkFragment

// mode selects which of the fragment's callbacks this instance stands for
class LoginWithMagicLinkValidator(val fragment: LoginWithMagicLinkFragment, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (mode) {
            // email validation
            0 -> {
                val textInput = input as CharSequence
                // For example, "" stops at the emptiness check, and "a@b" fails the address
                // pattern because it has no dotted domain, so it gets the invalid-email message.
                return when {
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
            else -> {
                // Applies the result of mode 0: an absent Optional clears the field error.
                val optional = input as Optional<*>
                fragment.binding!!.editAccount.error = optional.orNull() as CharSequence?
                fragment.binding!!.btnLogin.isEnabled = !optional.isPresent
                fragment.updateButtonState(!optional.isPresent)
            }
        }
        return Unit
    }
}
