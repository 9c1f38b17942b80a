package app.bindings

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
        // Mode 0 is the next action, 1 switches to the email login fragment, and any other value
        // opens signup.
        when (mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("entry", fragment.loginViewModel.entry)
                bundle.putString("channel", "magiclink")
                (fragment.analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "login_click_next")
                val editAccount = fragment.binding!!.editAccount
                (fragment.requireContext().getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(editAccount.windowToken, 0)
                // Disabled and dimmed to 0.3 alpha so a second tap cannot repeat the request.
                fragment.binding!!.nextButton.isEnabled = false
                fragment.binding!!.nextButton.alpha = 0.3f
                val email = "${fragment.binding!!.editAccount.text}"
                // S and older read the Bluetooth name from Secure settings; newer releases read
                // the Global device name.
                val deviceName = (if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) { Settings.Secure.getString(fragment.requireContext().contentResolver, "bluetooth_name") } else { Settings.Global.getString(fragment.requireContext().contentResolver, Settings.Global.DEVICE_NAME) }) ?: "test"

                val loginViewModel = fragment.loginViewModel
                // Email is stored before the ShowFragment response is emitted, so whatever handles
                // that response already sees it.
                loginViewModel.email = email
                loginViewModel.responseEvent.j(LoginVM.LoginResponse.ShowFragment(loginViewModel.magicLinkVerificationFragment))
            }
            1 -> fragment.loginViewModel.showFragment(fragment.loginViewModel.emailLoginFragment)
            else -> {
                // Login type and entry point are carried into signup from the current view model.
                val intent = Intent(fragment.requireContext(), SignupActivity::class.java)
                    .putExtra("loginType", fragment.loginViewModel.loginType)
                    .putExtra("entry_point", fragment.loginViewModel.entry)
                fragment.startActivity(intent)
            }
        }
    }
}
