/*
 * Turns taps on the login sheet into actions, picked by the action code given at construction.
 * Codes 0 to 3 start phone, email, Google or Facebook login. Before that, each logs its channel
 * and, if the remember option is on, stores a remembered method number. Codes 4 and 5 change the
 * remember settings, and any other code opens the terms page. All state is read from and written
 * to the fragment's prefDaemon, loginVM and views.
 */
package app.bindings

import android.content.Intent
import android.view.View
import com.facebook.AccessToken
import com.dalnorix.icook.identity.LoginWithPhoneActivity
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.identity.LoginDialogSheetFragment
import com.dalnorix.icook.identity.LoginWithEmailActivity
import com.dalnorix.icook.utils.ICookUtils
import rx_activity_result2.RxActivityResult

class LoginDialogSheetClickListener(
    private val fragment: LoginDialogSheetFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.trackLoginChannel("phone")
                // Stored method numbers: phone 1, email 2, Google 3, Facebook 4. Action 5 resets
                // it to 0. Nothing is stored while the remember option is off.
                if (fragment.prefDaemon.isRememberLoginMethod) {
                    fragment.prefDaemon.setRememberedLoginMethod(1)
                }
                val intent = Intent(fragment.requireContext(), LoginWithPhoneActivity::class.java)
                    .putExtra("entry_point", fragment.loginVM.entry)
                fragment.startActivity(intent)
            }
            1 -> {
                fragment.trackLoginChannel("email")
                if (fragment.prefDaemon.isRememberLoginMethod) {
                    fragment.prefDaemon.setRememberedLoginMethod(2)
                }
                // Email login is started from the parent dialog. If the sheet is not inside a
                // LoginDialogMainFragment, the as? cast gives null, and the tap only tracks the
                // channel and stores the method.
                val mainFragment = fragment.parentFragment as? LoginDialogMainFragment
                if (mainFragment != null) {
                    val intent = Intent(mainFragment.requireContext(), LoginWithEmailActivity::class.java)
                        .putExtra("entry_point", mainFragment.entryPoint)
                    mainFragment.requireContext().startActivity(intent)
                    // dismissAllowingStateLoss lets the dialog close even after its state has been
                    // saved, where plain dismiss would throw.
                    mainFragment.dismissAllowingStateLoss()
                }
            }
            2 -> {
                fragment.trackLoginChannel("google")
                if (fragment.prefDaemon.isRememberLoginMethod) {
                    fragment.prefDaemon.setRememberedLoginMethod(3)
                }
                // The Google sign-in intent is launched for a result, and that result goes to
                // LoginResultHandler with type 2.
                RxActivityResult.on(fragment)
                    .startIntent(fragment.googleSignInClient.signInIntent, LoginResultHandler(fragment, 2))
                    .subscribe()
            }
            3 -> {
                fragment.trackLoginChannel("facebook")
                if (fragment.prefDaemon.isRememberLoginMethod) {
                    fragment.prefDaemon.setRememberedLoginMethod(4)
                }
                // An existing Facebook access token is sent to loginWithFacebook directly. Without
                // one, the login manager asks for public_profile and email and reports back
                // through the fragment's callbackManager.
                if (AccessToken.getCurrentAccessToken() != null) {
                    val loginViewModel = fragment.loginVM
                    loginViewModel.loginWithFacebook(AccessToken.getCurrentAccessToken()!!.token)
                } else {
                    fragment.loginManager.logInWithReadPermissions(
                        fragment,
                        fragment.callbackManager,
                        listOf("public_profile", "email")
                    )
                }
            }
            4 -> {
                // The stored flag is flipped, then read back, so the checkbox always shows the
                // saved value rather than a local guess.
                fragment.prefDaemon.setRememberLoginMethod(!fragment.prefDaemon.isRememberLoginMethod)
                fragment.binding.rememberCheckBox.isChecked = fragment.prefDaemon.isRememberLoginMethod
            }
            5 -> {
                fragment.prefDaemon.setRememberLoginMethod(false)
                fragment.prefDaemon.setRememberedLoginMethod(0)
                // Clears both the remember flag and the stored method, then shows the login method
                // choices again.
                fragment.setLoginMethodVisibility(true)
            }
            else -> ICookUtils.openWebPage(fragment.requireContext(), "https://newsroom.example/terms?ref=sign-up")
        }
    }
}

