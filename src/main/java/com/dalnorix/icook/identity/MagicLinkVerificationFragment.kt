/*
 * Shows the magic-link waiting step: when the view is created, it asks the shared LoginVM to send
 * a link for the login account and starts a 60-second countdown that keeps resend locked. Two
 * LiveData streams drive the screen. Billing events go to MagicLinkVerificationHandler and can
 * also post MagicLinkVerified. Login events from the view model either update the texts on success
 * or lead to navigateToCongratulationLandingFragment on MagicLinkVerified. onResume turns a
 * verification flag set on the view model into a fragmentEvent. The timer and the view binding
 * share the view's lifetime.
 */
package com.dalnorix.icook.identity

import android.os.Bundle
import app.bindings.MagicLinkVerificationHandler
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentMagicLinkVerificationBinding
import com.dalnorix.icook.fragments.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MagicLinkVerificationFragment : BaseFragment() {
    private var _binding: FragmentMagicLinkVerificationBinding? = null
    val binding get() = _binding!!
    val prefDaemon: PrefDaemon by inject()
    private val viewModel: LoginVM by sharedViewModel()
    private var screenName = ""

    /**
     * Added as a lifecycle observer in onCreate, so the billing client follows this fragment's
     * lifecycle.
     */
    val billingLifecycle: BillingClientLifecycle by inject()
    /**
     * Gate for the billing observer's MagicLinkVerified post; it is cleared after that post, so
     * one arming yields at most one post.
     */
    var resendPending = false

    /**
     * Counts timer ticks since the last resetCountdown; the progress bar and the remaining-seconds
     * text are derived from it.
     */
    private var elapsedSeconds = 0

    override fun getScreenName(): String =
        MagicLinkVerificationFragment::class.java.simpleName

    override fun getEventParams(): String =
        screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(billingLifecycle)
        screenName = tracker.getCurrentScreenName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMagicLinkVerificationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Ticks once a second for 60 s, and the first tick comes right at start. After 15 ticks,
     * progress is (15 / 60) * 100 = 25 and the text shows 60 - 15 = 45 seconds.
     */
    val countdownTimer =
        object : CountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                elapsedSeconds++
                binding.progressBar.setProgress(((elapsedSeconds / 60f) * 100).toInt())
                binding.textSendAgain.text = getString(R.string.text_login_magic_link_verification_resend_with_second, 60 - elapsedSeconds)
                binding.btnSendAgainContainer.setEnabled(false)
            }

            // Sets progress to 100 directly, because the tick count may not reach 60 before the
            // timer finishes; then it unlocks resend and turns the text white.
            override fun onFinish() {
                binding.progressBar.setProgress(100)
                binding.textSendAgain.text = getString(R.string.text_login_magic_link_verification_resend)
                binding.textSendAgain.setTextColor(requireContext().getColor(R.color.ic_white_color))
                binding.btnSendAgainContainer.setEnabled(true)
            }
        }

    override fun onDestroyView() {
        // Cancelled before the binding is cleared, because a later tick or finish would read the
        // null binding and throw.
        countdownTimer.cancel()
        _binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Resetting on hide means that showing the screen again restarts the countdown from
            // zero elapsed.
            resetCountdown()
            countdownTimer.cancel()
        } else {
            countdownTimer.start()
        }
    }

    override fun onResume() {
        super.onResume()
        val loginVM = getLoginViewModel()
        // The flag is cleared before the event is posted, so a verification is delivered once and
        // not on every resume.
        if (loginVM.magicLinkVerified) {
            loginVM.magicLinkVerified = false
            loginVM.fragmentEvent.value = LoginVM.LoginResponse.MagicLinkVerified
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.textDescription.text =
            getString(
                R.string.text_login_magic_link_verification_description,
                getLoginViewModel().loginAccount,
            )
        binding.btnSignInWithOtherMethod.setOnClickListener {
            // Popping the back stack returns to the sign-in screen that was shown before this one.
            parentFragmentManager.popBackStack()
        }

        binding.btnSendAgainContainer.setOnClickListener {
            // A tap acts only when the view model holds a URL; it then requests the link again and
            // restarts the full countdown.
            getLoginViewModel().url.value?.let { url ->
                getLoginViewModel().authMagicLink(0L)
                resetCountdown()
                countdownTimer.start()
            }
        }

        billingLifecycle.billingEvents.observe(
            viewLifecycleOwner,
            Observer {
                // The free-trial answer decides whether a sign-up goes on to the VIP onboarding.
                MagicLinkVerificationHandler(this, 0)(it)
                // Posts MagicLinkVerified only when resend is pending, a Facebook binding is
                // recorded and the event is a completed purchase; any other event does nothing
                // here.
                if (resendPending && prefDaemon.hasAlreadyBoundFacebook() && it is IAPResult.ProductPurchased) {
                    getLoginViewModel().fragmentEvent.value =
                        LoginVM.LoginResponse.MagicLinkVerified
                    resendPending = false
                }
            },
        )

        getLoginViewModel().loginEvent.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is LoginVM.LoginResponse.AuthMagicLinkSucceed -> {
                        // The flag is written before it is read back; when the daemon reports the
                        // binding, the texts switch to the review message, and the resend control
                        // is hidden and its countdown stopped.
                        prefDaemon.setBindFB(true)
                        if (prefDaemon.hasAlreadyBoundFacebook()) {
                            binding.textDescription.text = getString(R.string.text_midway_review_description)
                            binding.textSendAgainMessage.text = getString(R.string.text_midway_review_send_again_description)
                            binding.btnSendAgainContainer.isVisible = false
                            resetCountdown()
                            countdownTimer.cancel()
                        }
                    }

                    is LoginVM.LoginResponse.MagicLinkVerified -> {
                        navigateToCongratulationLandingFragment()
                    }

                    else -> {}
                }
            },
        )

        // Each new view starts a fresh countdown and a new link request, so recreating the view
        // sends the link again.
        resetCountdown()
        countdownTimer.start()
        getLoginViewModel().authMagicLink(0L)
    }

    fun getLoginViewModel(): LoginVM = viewModel

    /**
     * The verified link's landing: the VIP onboarding after a sign-up, else the login's entry is
     * relayed; the screen ends either way.
     */
    fun navigateToCongratulationLandingFragment() {
        MagicLinkVerificationHandler(this, 1)(LoginVM.LoginResponse.MagicLinkVerified)
    }

    /**
     * Returns the resend control to its locked start: zero progress, text showing 60 seconds, gray
     * colour, button disabled and the send-again message hidden. It needs the binding, so it must
     * only be called while the view exists.
     */
    fun resetCountdown() {
        elapsedSeconds = 0
        binding.progressBar.setProgress(0)
        binding.textSendAgain.text = getString(R.string.text_login_magic_link_verification_resend_with_second, 60 - elapsedSeconds)
        binding.textSendAgain.setTextColor(requireContext().getColor(R.color.ic_gray_500))
        binding.btnSendAgainContainer.setEnabled(false)
        binding.textSendAgainMessage.visibility = View.INVISIBLE
    }
}
