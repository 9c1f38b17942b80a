/*
 * Handles three clicks on the magic-link login fragment. Mode 0 logs the next click, hides the
 * keyboard, disables the button and hands the typed email to the view model before moving to the
 * verification fragment. Mode 1 switches to the email fragment. Any other mode opens the sign-up
 * activity carrying the entry point.
 */
package app.bindings

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.LoginWithMagicLinkFragment
import com.dalnorix.icook.identity.SignupActivity

// mode selects which of the fragment's click actions this instance stands for
class LoginWithMagicLinkClickListener(val fragment: LoginWithMagicLinkFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The event bundle tags the click with the view model's entry and the magiclink
                // channel.
                val bundle = Bundle()
                bundle.putString("entry", fragment.viewModel.entry)
                bundle.putString("channel", "magiclink")
                (fragment.analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "login_click_next")
                val editAccount = fragment.binding!!.editAccount
                (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(editAccount.windowToken, 0)
                // Disabling and dimming the button here blocks further taps until something turns
                // it back on.
                fragment.binding!!.btnLogin.isEnabled = false
                fragment.binding!!.btnLogin.alpha = 0.3f
                val email = "${fragment.binding!!.editAccount.text}"
                // The device name comes from the secure bluetooth_name setting up to Android 12
                // (S) and from the global device-name setting after that, falling back to "test"
                // when the lookup returns null.
                val deviceName = (if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) { Settings.Secure.getString(fragment.requireContext().contentResolver, "bluetooth_name") } else { Settings.Global.getString(fragment.requireContext().contentResolver, Settings.Global.DEVICE_NAME) }) ?: "test"

                val loginViewModel = fragment.viewModel
                // Email is stored before showFragment emits the ShowFragment response, so whatever handles
                // that response already sees it.
                loginViewModel.email = email
                loginViewModel.showFragment(loginViewModel.verificationTag)
            }
            1 -> fragment.viewModel.showFragment(fragment.viewModel.emailTag)
            else -> {
                val intent = Intent(fragment.requireContext(), SignupActivity::class.java)
                    .putExtra("loginType", 1) // 1: password sign-up (SignupHandler's login types)
                    .putExtra("entry_point", fragment.viewModel.entry)
                fragment.startActivity(intent)
            }
        }
    }
}
