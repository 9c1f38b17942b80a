/*
 * Runs the email-and-password step of a login dialog hosted inside a LoginDialogMainFragment. Both
 * fields are validated as the user types, and the login button is enabled only when both are
 * valid. Submitting hands the credentials to LoginVM, whose loginResponse LiveData then drives
 * toasts, navigation to SignupActivity, relay notifications and dismissal of the parent dialog.
 * onViewCreated sets up in a fixed order: initial state, then listeners and streams, then response
 * observation. The Rx text streams end at DESTROY_VIEW, matching the clearing of the binding in
 * onDestroyView.
 */
package com.dalnorix.icook.identity

import android.content.Context
import android.content.Intent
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
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutLoginDialogEmailBinding
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class LoginDialogEmailFragment : RxFragment(), KoinComponent {

    private val viewModel: LoginVM by viewModel()
    private var _binding: LayoutLoginDialogEmailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val prefDaemon: PrefDaemon by inject()

    /**
     * Holds the validation subscriptions; their source streams complete by themselves at
     * DESTROY_VIEW through bindUntilEvent.
     */
    private val disposables = ArrayList<Disposable>()

    companion object {
        // The entry point is stored under "entry_point" and read back in setUpInitialState; if it
        // is missing there, setEntryPoint receives an empty string.
        fun newInstance(entryPoint: String): LoginDialogEmailFragment {
            val args = Bundle().apply {
                putString("entry_point", entryPoint)
            }
            return LoginDialogEmailFragment().apply { arguments = args }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutLoginDialogEmailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpInitialState()
        bindListeners()
        observeLoginResponses()
    }

    private fun setUpInitialState() {
        viewModel.setEntryPoint(arguments?.getString("entry_point").orEmpty())
        // The button starts disabled and dimmed; startWith(false) in the combined stream keeps it
        // that way until both fields validate.
        binding.btnLogin.isEnabled = false
        binding.btnLogin.alpha = 0.3f
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener {
            (parentFragment as? LoginDialogMainFragment)?.goBack()
        }

        binding.textForgetPassword.setOnClickListener {
            (parentFragment as? LoginDialogMainFragment)?.showForgetPassword()
        }

        binding.btnSignUp.setOnClickListener {
            // This path always reports "app_open" as the entry point, whatever newInstance
            // received.
            startActivity(Intent(requireContext(), SignupActivity::class.java).apply {
                putExtra("loginType", 1)
                putExtra("entry_point", "app_open")
            })
            closeParentDialog()
        }

        binding.btnLogin.setOnClickListener {
            submitLogin()
        }

        // Focuses the email field and asks for the soft keyboard, so the user can type straight
        // away.
        binding.editAccount.requestFocus()
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.editAccount, InputMethodManager.SHOW_IMPLICIT)

        binding.editAccount.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                (parentFragment as? LoginDialogMainFragment)?.onInputFocusLost()
            }
        }

        binding.editPwd.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                (parentFragment as? LoginDialogMainFragment)?.onInputFocusLost()
            }
        }

        // RxBinding's textChanges emits the current text on subscribe; skip(1) drops that value so
        // an untouched field shows no error.
        val emailChanges = binding.editAccount.textChanges()
            .skip(1)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))

        // An absent Optional means the input is valid; otherwise it holds the error text
        val emailValidation = emailChanges.map {
            // Checks run in order, so an empty field reports the no-email error rather than the
            // invalid-format error.
            if (TextUtils.isEmpty(it)) {
                Optional.of(getString(R.string.error_no_email))
            } else if (!Patterns.EMAIL_ADDRESS.matcher(it).matches()) {
                Optional.of(getString(R.string.error_invalid_email))
            } else {
                Optional.absent<String>()
            }
        }.distinctUntilChanged()

        // emailValidation is also fed into combineLatest below, so this subscription only sets the
        // error text shown on the layout.
        val emailResults = emailValidation.observeOn(AndroidSchedulers.mainThread())
        disposables += emailResults.subscribe {
            binding.layoutAccount.error = it.orNull()
        }

        // compose comes before skip here, the reverse of the email chain; the same initial value
        // is dropped either way.
        val passwordValidation = binding.editPwd.textChanges()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .skip(1)
            .map {
                if (TextUtils.isEmpty(it)) {
                    Optional.of(getString(R.string.error_no_password_signup))
                } else if (it.length < 6) {
                    Optional.of(getString(R.string.error_weak_password_signup))
                } else {
                    Optional.absent<String>()
                }
            }.distinctUntilChanged()

        val passwordResults = passwordValidation.observeOn(AndroidSchedulers.mainThread())
        disposables += passwordResults.subscribe {
            binding.layoutPwd.error = it.orNull()
        }

        // combineLatest emits only after both fields have been edited, and gives true only when
        // both Optionals are absent. Example: a valid email with a 4-character password gives
        // false, and the button stays at alpha 0.3.
        disposables += Observable.combineLatest(
            emailValidation,
            passwordValidation,
            { e, p -> !e.isPresent() && !p.isPresent() }
        )
            .startWith(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.btnLogin.isEnabled = it
                binding.btnLogin.alpha = if (it) 1f else 0.3f
            }
    }

    private fun observeLoginResponses() {
        viewModel.loginResponse.observe(viewLifecycleOwner) {
            when (it) {
                is LoginVM.LoginResponse.SignInSuccess -> {
                    Toast.makeText(requireContext(), R.string.login_successfully, Toast.LENGTH_SHORT)
                        .show()

                    (activity as? BaseActivity)?.onUserLoggedIn()

                    SignInUpUtils.signInResultRelay.accept(
                        viewModel.email!!.contains("^((?!vip|market).)*$".toRegex()) &&
                                !prefDaemon.isLoginFlagSet()
                    )
                    SignInUpUtils.accountRelay.accept(viewModel.email!!)

                    closeParentDialog()
                }

                is LoginVM.LoginResponse.SignInFailed -> {
                    // Re-enables the button that submitLogin disabled, so the user can retry.
                    binding.btnLogin.isEnabled = true
                    binding.btnLogin.alpha = 1f
                }

                is LoginVM.LoginResponse.SignUp -> {
                    // Forwards the access token and login type from the response to
                    // SignupActivity.
                    val intent = Intent(requireActivity(), SignupActivity::class.java)
                    intent.putExtra("accessToken", it.accessToken)
                    intent.putExtra("entry_point", "app_open")
                    intent.putExtra("loginType", it.loginType)
                    startActivity(intent)
                    closeParentDialog()
                }

                is LoginVM.LoginResponse.ShowToastWithStr -> {
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }

                is LoginVM.LoginResponse.ShowToastWithStrRes -> {
                    Toast.makeText(requireContext(), it.messageRes, Toast.LENGTH_SHORT).show()
                }

                else -> {
                    // Unhandled event
                    Timber.w("Unhandled event: $it")
                }
            }
        }
    }

    private fun submitLogin() {
        // Disabled while the request is in flight to block duplicate submits; SignInFailed
        // re-enables it, and success closes the dialog.
        binding.btnLogin.isEnabled = false
        binding.btnLogin.alpha = 0.3f
        val email = binding.editAccount.text.toString()
        val password = binding.editPwd.text.toString()
        viewModel.login(email, password)
    }

    /**
     * Does nothing when the parent is not a LoginDialogMainFragment, like the other parent calls
     * in this class.
     */
    private fun closeParentDialog() {
        (parentFragment as? LoginDialogMainFragment)?.dismissDialog()
    }
}
