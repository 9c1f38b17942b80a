/*
 * Handles three clicks on a LoginWithEmailFragment, chosen by kind. Kind 0 logs an analytics event
 * and submits the typed email and password. Kind 1 opens ForgotPasswordActivity with the typed
 * email as an extra. Any other kind asks the view model to show the fragment for its magicLinkTag.
 */
package app.bindings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.identity.ForgotPasswordActivity
import com.dalnorix.icook.identity.LoginWithEmailFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginEmailClickListener(
    private val fragment: LoginWithEmailFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val analyticsDaemon = fragment.analyticsDaemon
                val bundle = Bundle()
                bundle.putString("entry", fragment.loginViewModel.entry)
                bundle.putString("channel", "password")
                (analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "login_click_next")
                // Disabling and dimming the button to 0.3 alpha blocks repeat taps while the
                // request runs; this listener does not restore either value.
                fragment.binding.btnLogin.isEnabled = false
                fragment.binding.btnLogin.alpha = 0.3f
                val email = fragment.binding.editAccount.text.toString()
                val password = fragment.binding.editPwd.text.toString()
                val viewModel = fragment.loginViewModel
                // The request is subscribed on the io scheduler, and both result callbacks run on
                // the main thread.
                val repository = viewModel.identityRepository
                // Success goes to LoginResultHandler2 kind 8 and errors to kind 1.
                val observer = repository.cookService.login(email, password, Build.MODEL)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { LoginResultHandler2(viewModel, 8).invoke(it) },
                        { LoginResultHandler2(viewModel, 1).invoke(it) },
                    )
                // Keeping the subscription in the view model's disposables ties its disposal to
                // that container.
                viewModel.disposables.add(observer)
            }
            1 -> {
                val binding = fragment.binding
                val emailText = binding.editAccount
                val intent = Intent()
                // If the field's text is null, the extra is stored as a null string.
                intent.putExtra("email", emailText.getText()?.toString())
                intent.setClass(fragment.requireActivity(), ForgotPasswordActivity::class.java)
                fragment.requireActivity().startActivity(intent)
            }
            else -> {
                fragment.loginViewModel.showFragment(fragment.loginViewModel.magicLinkTag)
            }
        }
    }
}
