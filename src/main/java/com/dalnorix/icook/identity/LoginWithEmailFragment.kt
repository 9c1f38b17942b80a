/*
 * Shows the email and password form in the container, using LoginVM as a shared view model so its
 * tags match the activity's. The login button starts disabled and dimmed. Text changes from both
 * fields are combined into one flag that LoginWithEmailHandler receives, and errorEvent values go
 * to the same handler with another code. Clicks are handed to LoginEmailClickListener, except the
 * magic-link text, which swaps in the magic-link step with a back-stack entry.
 */
package com.dalnorix.icook.identity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentLoginWithEmailBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.shop.ShoppingListItemVM
import app.bindings.LoginEmailClickListener
import app.bindings.LoginWithEmailHandler
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginWithEmailFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws
     * NullPointerException outside that window.
     */
    private var _binding: FragmentLoginWithEmailBinding? = null

    val binding get() = _binding!!

    override fun getScreenName(): String = "LoginWithEmailFragment"

    val loginViewModel: LoginVM by sharedViewModel()

    val analyticsDaemon: AnalyticsDaemon by inject()
    val shoppingListViewModel: ShoppingListItemVM by viewModel()
    private val prefDaemon: PrefDaemon by inject()

    private val disposables = mutableListOf<Disposable>()
    /**
     * Captured in onCreate from the tracker's current screen name and returned as the event
     * params.
     */
    private var prefValue = ""

    override fun getEventParams(): String {
        return prefValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefValue = tracker.getCurrentScreenName()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLoginWithEmailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Disposes every subscription collected in onViewCreated when the view goes away.
        disposables.forEach { it.dispose() }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnLogin.isEnabled = false
        binding.btnLogin.alpha = 0.3f
        binding.editAccount.requestFocus()

        binding.btnLogin.setOnClickListener {
            loginViewModel.clearErrors()
            loginWithEmail()
        }
        binding.textForgetPassword.setOnClickListener {
            showForgotPasswordDialog()
        }
        binding.textMagicLink.setOnClickListener {
            // Unlike the activity's attach and detach, this replace goes on the back stack, so
            // pressing back returns to this form.
            requireActivity().supportFragmentManager.commit {
                addToBackStack("key")
                setReorderingAllowed(true)
                replace(R.id.simple_fragment, LoginWithMagicLinkFragment(), loginViewModel.magicLinkTag)
            }
        }

        // skip(1) drops the value that textChanges emits on subscription, so the flag first
        // changes on user input. distinctUntilChanged then emits only when the field toggles
        // between empty and non-empty.
        val emailChanges = binding.editAccount
            .textChanges()
            .skip(1)
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
        val disposeEmail = emailChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
        disposables.add(disposeEmail)

        // Same pipeline as the email field; skip and the lifecycle compose come in the other
        // order, with the same effect.
        val pwdChanges = binding.editPwd
            .textChanges()
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .skip(1)
            .map { it.isNotEmpty() }
            .distinctUntilChanged()
        val disposePwd = pwdChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
        disposables.add(disposePwd)

        // combineLatest emits only after both fields have changed once, so startWith supplies the
        // first false. Example: typing "a" in the email emits nothing yet; then typing "x" in the
        // password gives true and true, so true; clearing the email then gives false.
        val disposeEmailPwd = Observable.combineLatest(
            emailChanges,
            pwdChanges,
            BiFunction<Boolean, Boolean, Boolean> { u, e -> u == true && e == true }
        )
            .startWith(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LoginWithEmailHandler(this, 3)(it)
            }
        disposables.add(disposeEmailPwd)

        loginViewModel.errorEvent.observe(viewLifecycleOwner) {
            LoginWithEmailHandler(this, 2)(it)
        }
    }

    /** The form's field errors go before each attempt. */
    private fun LoginVM.clearErrors() {
        // Only the binding is touched, so the click path calling this twice has no further effect.
        binding.editAccount.error = null
        binding.editPwd.error = null
    }

    /** Opens the forgot-password screen with the typed address. */
    fun showForgotPasswordDialog() {
        // view is the fragment's root view, which is null once onDestroyView has run.
        LoginEmailClickListener(this, 1).onClick(view)
    }

    fun loginWithEmail() {
        // ctx resolves through requireContext here, before the listener with code 0 runs.
        shoppingListViewModel.showProgress(ctx)
        loginViewModel.clearErrors()
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached.
     */
    private val ctx: Context get() = requireContext()

    /** The login in progress: the button dims and the login goes out; its result comes on errorEvent. */
    private fun ShoppingListItemVM.showProgress(ctx: Context) = LoginEmailClickListener(this@LoginWithEmailFragment, 0).onClick(view)

}
