/*
 * A login step that collects an account entry and turns its login button on only while the field
 * holds text. The view model is shared with the host activity, and each click is routed through a
 * LoginVM extension that passes this fragment and an action code to
 * LoginWithMagicLinkClickListener. loginSource starts as the screen the tracker reports at
 * creation and is rewritten on each login click; it feeds both getEventParams and the sign-up
 * intent. binding exists only from onCreateView to onDestroyView, so every binding!! call needs a
 * live view.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import app.bindings.LoginWithMagicLinkClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentLoginWithMagicLinkBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginWithMagicLinkFragment : BaseFragment() {

    val analyticsDaemon: AnalyticsDaemon by inject()
    private var loginSource: String? = ""
    val viewModel: LoginVM by sharedViewModel()

    var binding: FragmentLoginWithMagicLinkBinding? = null
    private val disposables = mutableListOf<Disposable>()

    override fun getScreenName(): String = "LoginWithMagicLinkFragment"

    override fun getEventParams(): String = loginSource.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taken once per fragment instance, before this fragment's view exists; later login clicks
        // overwrite it.
        loginSource = tracker.getCurrentScreenName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginWithMagicLinkBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy is not held; until onCreateView runs again, any
        // binding!! call throws.
        binding = null
        disposables.map { it.dispose() }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When shown again, the state is rebuilt from the field's current text, and
            // whitespace-only text keeps the button off here. The text-change path below only
            // checks for emptiness.
            updateButtonState(!binding!!.editAccount.text.isNullOrBlank())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button starts off. skip(1) below drops the initial emission, so this state holds
        // until the user types.
        updateButtonState(false)
        binding!!.editAccount.requestFocus()

        binding!!.btnLogin.setOnClickListener {
            // If the button shows the magic-link label, the source becomes the screen name
            // followed by the forgot-password text; otherwise it is the screen name alone.
            loginSource = if (binding!!.btnLogin.text == getString(R.string.text_login_with_magic_link)) {
                getScreenName() + getString(R.string.text_forgot_password)
            } else {
                getScreenName()
            }
            viewModel.login()
        }
        binding!!.textLoginWithPassword.setOnClickListener {
            viewModel.toLoginWithPassword()
        }
        binding!!.textSignUp.setOnClickListener {
            launch<SignupActivity>(Intent().apply {
                putExtra(Const.SIGN_UP_SOURCE, loginSource)
            })
        }

        // textChanges emits the current text as soon as it is subscribed. bindUntilEvent ends the
        // stream at DESTROY_VIEW, so the subscription is not kept in disposables.
        binding!!.editAccount.textChanges()
            .skip(1)
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .map { it.isEmpty() }
            .subscribe {
                updateButtonState(!it)
            }
    }

    /** Keeps the address and shows the step that waits for its link. */
    private fun LoginVM.login() = LoginWithMagicLinkClickListener(this@LoginWithMagicLinkFragment, 0).onClick(requireView())

    /** Back to the email and password form. */
    private fun LoginVM.toLoginWithPassword() = LoginWithMagicLinkClickListener(this@LoginWithMagicLinkFragment, 1).onClick(requireView())

    /**
     * Enabling sets full alpha and the red background. Disabling only clears the enabled flag and
     * swaps in the gray background, and alpha keeps whatever value it already had.
     */
    fun updateButtonState(enabled: Boolean) {
        if (enabled) {
            binding!!.btnLogin.isEnabled = true
            binding!!.btnLogin.alpha = 1f
            binding!!.btnLogin.background = requireContext()
                .getDrawable(R.drawable.background_red_rounded_corner)
        } else {
            binding!!.btnLogin.isEnabled = false
            binding!!.btnLogin.background = requireContext()
                .getDrawable(R.drawable.background_light_gray_a25_rounded_corner_33dp)
        }
    }
}
