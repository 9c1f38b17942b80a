/*
 * Backs the password editor activity as a Function1 dispatched by mode. Modes 0 and 1 check a
 * minimum length, and mode 3 checks that the confirmation matches the new password. Modes 2, 5 and
 * the fallback show an Optional error on the confirm, new and original password layouts. Mode 4
 * reacts to editor responses, and mode 6 stores whether submission is allowed. Validators return
 * an Optional of the message, or absent when valid; the rest return Unit.
 */
package app.bindings

import android.text.TextUtils
import android.widget.Toast
import com.fernandocejas.arrow.optional.Optional
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.PasswordEditorActivity
import com.dalnorix.icook.identity.PasswordEditorVM

// mode selects which of the activity's callbacks this instance stands for
class PasswordEditorHandler(val activity: PasswordEditorActivity, val mode: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (mode) {
            // minimum length check
            0, 1 -> {
                val textInput = input as CharSequence
                // Anything under 6 characters fails, the empty string included: "abc12" gets the
                // message, while "abc123" returns absent.
                return if (textInput.length < 6) {
                    Optional.of(
                        activity.getString(
                            R.string.text_password_editor_error_at_least_6_char
                        )
                    )
                } else {
                    Optional.absent<String>()
                }
            }
            2 -> activity.binding
                .layoutNewPasswordConfirm.error = (input as Optional<*>).orNull() as CharSequence?
            // new and confirmed password must match
            3 -> {
                val textInput = input as CharSequence
                // The input only has to be non-empty; the match compares the current text of the
                // new and confirm fields. For example, "secret1" in both passes, but an empty
                // input fails even when both fields are equal.
                return if (!TextUtils.isEmpty(textInput) &&
                    activity.binding.editTextNewPassword.text
                        .toString() == activity.binding.editTextNewPasswordConfirm.text.toString()
                ) {
                    Optional.absent<String>()
                } else {
                    Optional.of(
                        activity.getString(
                            R.string.text_password_editor_error_new_password_not_match
                        )
                    )
                }
            }
            4 -> when (val response = input as PasswordEditorVM.PasswordEditorResponse) {
                is PasswordEditorVM.PasswordEditorResponse.FinishActivity -> {
                    Toast.makeText(
                        activity,
                        R.string.text_password_editor_edit_success,
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.finish()
                }
                is PasswordEditorVM.PasswordEditorResponse.ShowToastWithStr -> Snackbar
                    .make(
                        activity.binding.root,
                        response.message,
                        Snackbar.LENGTH_SHORT
                    )
                    .show()
                is PasswordEditorVM.PasswordEditorResponse.ShowToastWithStrRes -> Snackbar
                    .make(
                        activity.binding.root,
                        R.string.text_password_editor_error_common,
                        Snackbar.LENGTH_SHORT
                    )
                    .show()
            }
            5 -> activity.binding
                .layoutNewPassword.error = (input as Optional<*>).orNull() as CharSequence?
            6 -> {
                // invalidateOptionsMenu makes the system rebuild the options menu, so the flag is
                // stored first.
                activity.viewModel.canSubmit = input as Boolean
                activity.invalidateOptionsMenu()
            }
            else -> activity.binding
                .layoutOriginalPassword.error = (input as Optional<*>).orNull() as CharSequence?
        }
        return Unit
    }
}
