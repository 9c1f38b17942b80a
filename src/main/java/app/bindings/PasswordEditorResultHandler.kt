/*
 * Turns the outcome of a password-edit request into a PasswordEditorResponse on the view model's
 * responses. sourceCase 0 reads a SimpleResult and asks the screen to finish when it is non-null;
 * any other case reads a Throwable and posts a toast message.
 */
package app.bindings

import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.identity.PasswordEditorVM
import com.dalnorix.icook.identity.PasswordEditorVM.PasswordEditorResponse
import com.dalnorix.icook.network.SimpleResult
import timber.log.Timber

class PasswordEditorResultHandler(val passwordEditVm: PasswordEditorVM, val sourceCase: Int): (Any?) -> Unit{

    override fun invoke(p1: Any?) {
        when(sourceCase) {
            0 -> {
                if ((p1 as SimpleResult?) != null) {
                    passwordEditVm.responses.value = PasswordEditorResponse.FinishActivity
                }
            }

            else -> {
                val e = p1 as Throwable
                Timber.d(e)
                val error = ApiError.fromThrowable(e)
                // The server text is used only for an HTTP error with a non-empty message;
                // otherwise the default string resource is shown.
                if (error.isHttpError && !error.message.isNullOrEmpty()) {
                    passwordEditVm.responses.value = PasswordEditorResponse.ShowToastWithStr(error.message.toString())
                } else {
                    passwordEditVm.responses.value = PasswordEditorResponse.ShowToastWithStrRes()
                }
            }
        }
    }
}
