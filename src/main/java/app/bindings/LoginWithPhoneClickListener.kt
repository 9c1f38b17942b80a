/*
 * Handles the phone login fragment's clicks. Mode 0 logs the next click, copies the picker's
 * country code and full number into the shared view model, and then moves to phone verification.
 * Any other mode opens contact support.
 */
package app.bindings

import android.os.Bundle
import android.view.View
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.identity.LoginWithPhoneFragment
import com.dalnorix.icook.utils.ContactUsUtils

// mode selects which of the fragment's click actions this instance stands for
class LoginWithPhoneClickListener(val fragment: LoginWithPhoneFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("entry", fragment.loginViewModel.entry)
                bundle.putString("channel", "phone")
                (fragment.analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "login_click_next")
                // Both values are set before showFragment, so anything reacting to that call
                // already finds them on the view model.
                fragment.loginViewModel.countryCode = fragment.binding.ccp.selectedCountryCodeWithPlus
                fragment.loginViewModel.phoneNumber = fragment.binding.ccp.fullNumberWithPlus
                fragment.loginViewModel.showFragment(fragment.loginViewModel.phoneVerificationTag)
            }
            else -> ContactUsUtils.openContactSupport(fragment.requireContext(), null, "appform-issue")
        }
    }
}
