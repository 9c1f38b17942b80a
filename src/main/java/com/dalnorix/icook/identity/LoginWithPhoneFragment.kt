/*
 * Runs the phone-number sign-in step: the country code picker is bound to the number field, and
 * its validity callback sets whether the send button is enabled and how opaque it is. Taps on send
 * and help go to LoginWithPhoneClickListener as cases 0 and 1. Back handling follows visibility:
 * while the screen is shown, a callback finishes the whole activity, and it is switched off when
 * the fragment is hidden. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dalnorix.icook.identity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentLoginWithPhoneBinding
import com.dalnorix.icook.fragments.BaseFragment
import app.bindings.LoginWithPhoneClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Phone login screen. Send stays disabled until the country picker reports a valid number, and
 * sending hands the number to the shared view model and shows the phone verification step.
 */
class LoginWithPhoneFragment : BaseFragment() {
    val analyticsDaemon: AnalyticsDaemon by inject()
    private var _binding: FragmentLoginWithPhoneBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so setSendEnabled and the
     * validity callback must only run while the view exists.
     */
    val binding get() = _binding!!
    /**
     * Holds the tracker's screen name as it stood in onCreate, and getEventParams reports it.
     */
    private var screenName = ""

    val loginViewModel: LoginVM by sharedViewModel()

    /**
     * Created enabled; because it finishes the activity, back on this screen leaves the activity
     * instead of popping a fragment.
     */
    private val pressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }

    override fun getScreenName(): String {
        return LoginWithPhoneFragment::class.java.simpleName
    }

    override fun getEventParams(): String {
        return screenName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = tracker.getCurrentScreenName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoginWithPhoneBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Disabling instead of removing keeps the callback registered while a hidden instance
            // stops taking back presses.
            pressedCallback.isEnabled = false
        } else {
            activity?.title = getString(R.string.text_login_phone_title)
            pressedCallback.isEnabled = true
            // Removing first keeps a single registration, and re-adding puts it on top of the
            // dispatcher, which calls the most recently added enabled callback first.
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // onHiddenChanged does not run on the first show or on return from the background, so a
        // visible screen registers the callback again here.
        if (!isHidden) {
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
            pressedCallback.isEnabled = true
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val phoneEnabled = false
        // Send starts disabled, and only the picker's validity callback can enable it.
        setSendEnabled(phoneEnabled)
        binding.ccp.apply {
            // Binding the edit text lets the picker read the typed number and report changes in
            // its validity.
            registerCarrierNumberEditText(binding.editPhoneNumber)
        }
        // The next step is the phone code step, which the activity shows: the click case hands
        // the number to the shared view model and asks for it.
        fun navigateToMagicLinkVerification(arguments: Bundle?) {
            LoginWithPhoneClickListener(this, 0).onClick(requireView())
        }

        fun checkPhoneIsValid() {
            // Both checks must pass: a number the picker accepts but whose formatted string fails
            // isValidE164 keeps Send disabled.
            val isValid = binding.ccp.isValidFullNumber.and(binding.ccp.formattedFullNumber.isValidE164)
            setSendEnabled(isValid)
        }

        binding.btnSend.setOnClickListener {
            navigateToMagicLinkVerification(arguments)
        }
        // Help opens the contact form.
        binding.textHelp.setOnClickListener {
            LoginWithPhoneClickListener(this, 1).onClick(it)
        }

        binding.ccp.setPhoneNumberValidityChangeListener { checkPhoneIsValid() }
    }

    fun setSendEnabled(phoneIsValid: Boolean) {
        binding.btnSend.isEnabled = phoneIsValid
        // Shows the disabled state by dimming the button to 30% opacity.
        binding.btnSend.alpha = if (phoneIsValid) 1.0f else 0.3f
    }
}
