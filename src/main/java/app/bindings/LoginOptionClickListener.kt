/*
 * Routes a tap on one of the login screen's buttons to the matching action, using only the integer
 * code given at construction. Every action works through state held by the LoginActivity: its
 * preferences, view model, Facebook login manager, Google sign-in client, disposables and binding.
 * The phone and email paths open their own screen and finish this one. The Facebook and Google
 * paths keep the screen open so it can receive the sign-in result.
 */
package app.bindings

import android.content.Intent
import android.view.View
import com.facebook.AccessToken
import com.dalnorix.icook.identity.LoginWithPhoneActivity
import com.dalnorix.icook.identity.LoginActivity
import com.dalnorix.icook.identity.LoginWithEmailActivity
import com.dalnorix.icook.utils.ICookUtils
import rx_activity_result2.RxActivityResult

/**
 * Click handler shared by the login screen's buttons; [action] selects which button it serves.
 */
class LoginOptionClickListener(
    val activity: LoginActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so one instance behaves the same on any view. Any code outside
     * 0 to 6 falls through to the else branch.
     */
    override fun onClick(v: View?) {
        when (action) {
            ACTION_CLOSE -> {
                activity.finish()
            }
            ACTION_PHONE -> {
                activity.trackLoginClick("phone")
                // The chosen method is saved only while remember-login is on, and it is written
                // before leaving the screen.
                if (activity.prefs.isRememberLoginMethod) {
                    activity.prefs.setRememberedLoginMethod(activity.viewModel.PHONE_LOGIN_TYPE)
                }
                activity.startActivity(
                    Intent(activity, LoginWithPhoneActivity::class.java)
                        .putExtra("entry_point", activity.entryPoint)
                )
                // Finishing after starting the next screen removes the login screen from the back
                // stack.
                activity.finish()
            }
            ACTION_EMAIL -> {
                activity.trackLoginClick("email")
                if (activity.prefs.isRememberLoginMethod) {
                    activity.prefs.setRememberedLoginMethod(activity.viewModel.EMAIL_LOGIN_TYPE)
                }
                activity.startActivity(
                    Intent(activity, LoginWithEmailActivity::class.java)
                        .putExtra("entry_point", activity.entryPoint)
                )
                activity.finish()
            }
            ACTION_FACEBOOK -> {
                activity.trackLoginClick("facebook")
                if (activity.prefs.isRememberLoginMethod) {
                    activity.prefs.setRememberedLoginMethod(activity.viewModel.FACEBOOK_LOGIN_TYPE)
                }
                // An existing Facebook token goes straight to the view model. Without one, the
                // login manager prompts the user and reports through callbackManager.
                if (AccessToken.getCurrentAccessToken() != null) {
                    val accessToken = AccessToken.getCurrentAccessToken()!!
                    activity.viewModel.loginWithFacebook(accessToken.token)
                } else {
                    activity.loginManager.logInWithReadPermissions(
                        activity,
                        activity.callbackManager,
                        listOf("public_profile", "email")
                    )
                }
            }
            ACTION_GOOGLE -> {
                activity.trackLoginClick("google")
                if (activity.prefs.isRememberLoginMethod) {
                    activity.prefs.setRememberedLoginMethod(activity.viewModel.GOOGLE_LOGIN_TYPE)
                }
                // The subscription is stored in the activity's disposables, so its lifetime is
                // tied to that collection.
                val disposable = RxActivityResult.on(activity)
                    .startIntent(activity.googleSignInClient.signInIntent, LoginResultHandler(activity, 1))
                    .subscribe()
                activity.disposables.add(disposable)
            }
            ACTION_REMEMBER_LOGIN -> {
                // The checkbox is set from the re-read preference, so the UI shows the stored
                // value after the toggle.
                activity.prefs.setRememberLoginMethod(!activity.prefs.isRememberLoginMethod)
                activity.binding.checkBox.isChecked = activity.prefs.isRememberLoginMethod
            }
            ACTION_CHANGE_LOGIN_METHOD -> {
                // Both the remember flag and the saved method (reset to 0) are cleared before the
                // login buttons are shown again.
                activity.prefs.setRememberLoginMethod(false)
                activity.prefs.setRememberedLoginMethod(0)
                activity.setLoginButtonsVisible(true)
            }
            else -> {
                // Any unmatched code opens the terms page.
                ICookUtils.openWebPage(activity, "https://newsroom.app.example/terms?ref=sign-up")
            }
        }
    }

    companion object {
        /**
         * The codes are private, so other classes must pass the raw numbers. Note that 3 is Google
         * and 4 is Facebook.
         */
        private const val ACTION_CLOSE = 0
        private const val ACTION_PHONE = 1
        private const val ACTION_EMAIL = 2
        private const val ACTION_GOOGLE = 3
        private const val ACTION_FACEBOOK = 4
        private const val ACTION_REMEMBER_LOGIN = 5
        private const val ACTION_CHANGE_LOGIN_METHOD = 6
    }
}

