/*
 * Routes values to a LoginWithEmailActivity. Kind 0 turns a LoginVM.LoginResponse into a fragment
 * switch or a toast, and any other kind treats the value as a Boolean and closes the login screen.
 */
package app.bindings

import android.widget.Toast
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.LoginWithEmailActivity
import com.dalnorix.icook.identity.SignInUpUtils
import timber.log.Timber

class LoginActivityCallback(
    private val activity: LoginWithEmailActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val event = p1 as LoginVM.LoginResponse
                if (event is LoginVM.LoginResponse.ShowFragment) {
                    activity.showFragmentForTag(event.tag)
                } else if (event is LoginVM.LoginResponse.ShowToastWithStr) {
                    Toast.makeText(activity, event.message, Toast.LENGTH_SHORT).show()
                } else if (event is LoginVM.LoginResponse.ShowToastWithStrRes) {
                    Toast.makeText(activity, event.res, Toast.LENGTH_SHORT).show()
                } else {
                    Timber.d("Unhandled event: $event")
                }
            }
            else -> {
                // The cast only checks the type and its value is unused, so true and false both
                // finish the activity. A non-Boolean throws before anything closes.
                p1 as Boolean
                activity.finish()
                SignInUpUtils.sessionRelay.accept(false)
            }
        }
    }
}
