/*
 * Runs the forgot-password step of a login dialog that is hosted inside a LoginDialogMainFragment.
 * It checks the e-mail as the user types, shows an error and enables the reset button only for a
 * valid address, then passes the address to LoginVM. It turns LoginVM responses into a dismissal,
 * a re-enabled button or a toast. Back presses, focus loss and dismissal go to the parent
 * fragment, and are skipped when the parent is some other type.
 */
package com.dalnorix.icook.identity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.fernandocejas.arrow.optional.Optional
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutLoginDialogForgetPasswordBinding
import com.trello.rxlifecycle3.components.support.RxFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

import timber.log.Timber

class LoginDialogForgetPasswordFragment : RxFragment(), KoinComponent {

    private var binding: LayoutLoginDialogForgetPasswordBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, so it may only be used while
     * the view exists.
     */
    private fun requireBinding(): LayoutLoginDialogForgetPasswordBinding {
        return binding!!
    }

    private val viewModel: LoginVM by viewModel()

    companion object {
        fun newInstance(): LoginDialogForgetPasswordFragment {
            return LoginDialogForgetPasswordFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = LayoutLoginDialogForgetPasswordBinding.inflate(
            layoutInflater,
            container,
            false
        )

        return requireBinding().root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the views while the fragment instance lives on, and any
        // later requireBinding call throws.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        observeLiveData()
    }

    private fun setListener() {
        requireBinding().btnBack.setOnClickListener(this::onBackClick)

        // Focuses the field and asks for the keyboard when the view opens; a SHOW_IMPLICIT request
        // may be ignored by the system.
        requireBinding().editAccount.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireBinding().editAccount, InputMethodManager.SHOW_IMPLICIT)
        requireBinding().editAccount.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onAccountFocusChange(v, hasFocus)
        }

        // Emits the error message for the current input, or absent when the e-mail is valid
        val errorMsg = requireBinding().editAccount
            .textChanges().compose(bindToLifecycle())
            .map {
                if (TextUtils.isEmpty(it)) {
                    Optional.of(getString(R.string.error_no_email))
                } else if (!Patterns.EMAIL_ADDRESS.matcher(it).matches()) {
                    Optional.of(getString(R.string.error_invalid_email))
                } else {
                    Optional.absent()
                }
            }
            .distinctUntilChanged()

        errorMsg.subscribe {
            // orNull turns absent into null, so a valid address sets a null error.
            requireBinding().editAccountLayout.error = it.orNull()
        }
        // textChanges emits the current text on subscription, so an empty field starts with the
        // button disabled at 0.3 alpha.
        errorMsg
            .map { it.isPresent.not() }
            .subscribe {
                requireBinding().btnResetPassword.isEnabled = it
                requireBinding().btnResetPassword.alpha = if (it) 1f else 0.3f
            }

        requireBinding().btnResetPassword.setOnClickListener(this::onSubmitClick)
    }

    private fun onBackClick(view: View) {
        val parent = parentFragment as? LoginDialogMainFragment
        parent?.backToLogin()
    }

    private fun onAccountFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus.not()) {
            val parent = parentFragment as? LoginDialogMainFragment
            parent?.onEditTextFocusLost()
        }
    }

    private fun onSubmitClick(view: View) {
        // Disabling the button blocks repeat submits until LoginVM sends EnableButton. Because of
        // distinctUntilChanged, editing the address while it stays valid does not re-enable the
        // button.
        requireBinding().btnResetPassword.isEnabled = false
        requireBinding().btnResetPassword.alpha = 0.3f

        val email = requireBinding().editAccount.text.toString()
        viewModel.forgetPassword(email)
    }

    private fun observeLiveData() {
        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so the
        // requireBinding calls below run only while the binding is set.
        viewModel.loginResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is LoginVM.LoginResponse.DismissDialog -> {
                    val parent = parentFragment as? LoginDialogMainFragment
                    parent?.dismiss()
                }
                is LoginVM.LoginResponse.EnableButton -> {
                    requireBinding().btnResetPassword.isEnabled = true
                    requireBinding().btnResetPassword.alpha = 1f
                }
                is LoginVM.LoginResponse.ShowToastWithStrRes -> {
                    Toast.makeText(context, response.strRes, Toast.LENGTH_SHORT).show()
                }
                else -> Timber.w("Unhandled event: $response")
            }
        }
    }
}
