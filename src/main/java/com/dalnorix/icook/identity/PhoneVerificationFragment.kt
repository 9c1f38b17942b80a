/*
 * Runs the code-entry step of phone login for the number held in the shared LoginVM: it starts a
 * verification, gathers a six-digit code from six single-character boxes, and runs a three-minute
 * countdown before resending is allowed. Remote config and the country code decide whether
 * verification goes through Firebase phone auth or through loginVm.loginWithPhone. The Firebase
 * callbacks either sign in directly or store the verification id and resend token on the view
 * model. Every accepted edit in a box rebuilds loginVm.otp. The back button clears that login
 * state and asks the host to return to the number step; hiding the fragment pauses the timer and
 * back handling, and showing it again re-arms both.
 */
package com.dalnorix.icook.identity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentPhoneVerificationBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.dalnorix.icook.utils.ICookUtils
import app.bindings.BackspaceKeyListener
import app.bindings.LoginResponseHandler
import app.bindings.PhoneVerificationClickListener
import app.bindings.TaskCompleteListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PhoneVerificationFragment : BaseFragment(), KoinComponent {

    /**
     * Shared with the host activity, so this step reads the number and country code set earlier
     * and writes the code and verification id back into the same object.
     */
    val loginVm by sharedViewModel<LoginVM>()
    val shoppingListVm by viewModel<ShoppingListItemVM>()
    val remoteConfig: FirebaseRemoteConfig by inject()
    lateinit var auth: FirebaseAuth
    var binding: FragmentPhoneVerificationBinding? = null
    /**
     * Filled in onCreate from tracker.eventParams() and returned as this screen's event params;
     * the verification itself reads loginVm.phoneNumber instead.
     */
    var phoneNumber: String = ""
    /**
     * Counts ticks since resetTimer and drives both the progress bar and the seconds-left label.
     */
    var secondsElapsed: Int = 0
    /**
     * Set in onViewCreated and passed to loginWithPhone, which receives "test" when no name could
     * be read.
     */
    var deviceName: String? = null

    override fun getScreenName(): String = "PhoneVerificationFragment"

    override fun getEventParams(): String = phoneNumber

    /**
     * Clears all five login fields so that coming back to this step starts a fresh verification
     * rather than reusing an old id or token.
     */
    val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            loginVm.countryCode = null
            loginVm.phoneNumber = null
            loginVm.otp = null
            loginVm.verificationId = null
            loginVm.resendToken = null
            // The host activity steps its fragments on loginEvent: this step goes, the number
            // step shows again.
            loginVm.loginEvent.value = LoginVM.LoginResponse.RemoveFragment(
                loginVm.phoneVerificationTag,
                loginVm.loginTag
            )
        }
    }

    /**
     * 180000 ms with a 1000 ms interval gives a 180-second countdown. Every tick handler
     * dereferences binding with !!, so the timer must be cancelled before binding is cleared.
     */
    val countDownTimer = object : CountDownTimer(180000, 1000) {

        override fun onFinish() {
            // The bar is forced to full because the tick count may stop short of 180, and only
            // here does resend become clickable.
            binding!!.progressBar.progress = 100
            binding!!.textSendAgain.text = getString(R.string.text_login_phone_verification_resend)
            binding!!.textSendAgain.setTextColor(requireContext().getColor(R.color.ic_white_color))
            binding!!.btnSendAgainContainer.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Progress comes from the tick count, not from millisUntilFinished, and uses float
            // division so it does not truncate to 0. For example, on the 45th tick the bar shows
            // 45 / 180 * 100 = 25 and the label shows 135.
            secondsElapsed++
            binding!!.progressBar.progress = (secondsElapsed / 180F * 100).toInt()
            binding!!.textSendAgain.text = getString(
                R.string.text_login_phone_verification_resend_with_second,
                180 - secondsElapsed
            )
            binding!!.btnSendAgainContainer.isEnabled = false
        }
    }

    val verificationCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        // Reached when Firebase verifies without a typed code. The sign-in result goes to
        // TaskCompleteListener with this fragment and the value 9.
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            Timber.d("onVerificationCompleted:$credential")
            auth.signInWithCredential(credential)
                .addOnCompleteListener(TaskCompleteListener(this@PhoneVerificationFragment, 9))
        }

        override fun onVerificationFailed(e: FirebaseException) {
            Timber.d(e, "onVerificationFailed")
            // context is null once the fragment is detached, and then no toast is shown.
            context?.let { Toast.makeText(it, e.localizedMessage, Toast.LENGTH_LONG).show() }
        }

        // The id and token are kept on the shared view model, and the back callback clears them
        // again.
        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            Timber.d("onCodeSent:$verificationId")
            loginVm.verificationId = verificationId
            loginVm.resendToken = token
        }
    }

    /**
     * Only "+886" numbers with the flag off use loginWithPhone. For example, "+1" goes to
     * Firebase, "+886" with the flag false does not, and a null country code counts as not "+886",
     * so it goes to Firebase.
     */
    val shouldUseFirebaseAuth: Boolean
        get() = remoteConfig.getBoolean("PhoneAuthAllFirebase") || loginVm.countryCode != "+886"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneNumber = tracker.eventParams()
        // auth is lateinit and must be set here, before onViewCreated and the callbacks use it.
        auth = FirebaseAuth.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhoneVerificationBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cancelled before binding is set to null, so no later tick can hit a null binding.
        countDownTimer.cancel()
        binding = null
        super.onDestroyView()
    }

    /**
     * When hidden, back handling and the countdown stop. When shown again, the callback is
     * re-registered and the countdown restarts from zero.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pressedCallback.isEnabled = false
            countDownTimer.cancel()
        } else {
            pressedCallback.isEnabled = true
            // Removed before being added so it is never registered twice. Passing this to
            // addCallback also ties the registration to the fragment's lifecycle.
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher
                .addCallback(this, pressedCallback)
            resetTimer()
            countDownTimer.start()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.text_login_phone_verification_title)
        // A hidden instance does not register, so it never intercepts back presses meant for the
        // visible step.
        if (!isHidden) {
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
            pressedCallback.isEnabled = true
        }
    }

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.textInfo.text = getString(R.string.text_login_phone_verification_info, loginVm.phoneNumber)

        // Up to API level S, the name is read from the secure "bluetooth_name" setting; newer
        // levels read the global device name. Either lookup may return null.
        deviceName = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            Settings.Secure.getString(requireContext().contentResolver, "bluetooth_name")
        } else {
            Settings.Global.getString(requireContext().contentResolver, Settings.Global.DEVICE_NAME)
        }

        // Nothing starts when no number is stored. Inside apply, this is the number string.
        loginVm.phoneNumber?.apply {
            if (shouldUseFirebaseAuth) {
                // Firebase waits 120 seconds for automatic code retrieval, which is shorter than
                // the 180-second resend countdown.
                PhoneAuthProvider.verifyPhoneNumber(
                    PhoneAuthOptions.newBuilder(auth)
                        .setPhoneNumber(this) // Phone number to verify
                        .setTimeout(120L, TimeUnit.SECONDS) // Timeout and unit
                        .setActivity(requireActivity()) // Activity (for callback binding)
                        .setCallbacks(verificationCallbacks) // OnVerificationStateChangedCallbacks
                        .build()
                )
            } else {
                loginVm.loginWithPhone(this, deviceName ?: "test")
            }
        }

        // Each box is linked to its neighbours. The first box has no previous box and the last has
        // no next box, so focus stops at the ends.
        binding!!.apply {
            bindDigitInput(input1, null, input2)
            bindDigitInput(input2, input1, input3)
            bindDigitInput(input3, input2, input4)
            bindDigitInput(input4, input3, input5)
            bindDigitInput(input5, input4, input6)
            bindDigitInput(input6, input5, null)

            // Resend uses PhoneVerificationClickListener with 0, and contact-us uses it with 1.
            btnSendAgainContainer.setOnClickListener(PhoneVerificationClickListener(this@PhoneVerificationFragment, 0))

            // The URL spans in the help text are first passed through ICookUtils.replaceUrlSpans.
            // Each URLSpan still present then gets a HelpLinkListener over the same range.
            // LinkMovementMethod is needed for those spans to receive taps.
            textHelp.text.run {
                SpannableString(this).apply {
                    ICookUtils.replaceUrlSpans(this, ReplaceSpanListener())
                    getSpans(0, length, URLSpan::class.java).forEach { urlSpan ->
                        val url = urlSpan.url
                        setSpan(
                            HelpLinkListener(url),
                            getSpanStart(urlSpan),
                            getSpanEnd(urlSpan),
                            0
                        )
                    }
                    textHelp.text = this
                    textHelp.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            textContactUs.setOnClickListener(PhoneVerificationClickListener(this@PhoneVerificationFragment, 1))

            // Observed with the view's lifecycle, so the observer is dropped when the view is
            // destroyed.
            loginVm.toastEvent.observe(viewLifecycleOwner, LoginResponseHandler(this@PhoneVerificationFragment, 0))
        }

        // Starts the first countdown. Later showings restart it through onHiddenChanged.
        resetTimer()
        countDownTimer.start()
    }

    /**
     * Returns the bar, label and button to their starting state, with 180 seconds shown, grey text
     * and resend disabled. Callers must start the timer themselves afterwards.
     */
    fun resetTimer() {
        secondsElapsed = 0
        binding!!.apply {
            progressBar.progress = 0
            textSendAgain.text = getString(
                R.string.text_login_phone_verification_resend_with_second,
                180 - secondsElapsed
            )
            textSendAgain.setTextColor(requireContext().getColor(R.color.ic_gray_500))
            btnSendAgainContainer.isEnabled = false
        }
    }

    /** The six boxes, joined, are the pending code. */
    fun updateDigit() {
        binding!!.apply {
            // Empty boxes add nothing, so otp can be shorter than six characters; "1", "2" and
            // four empty boxes give "12".
            loginVm.otp = listOf(input1, input2, input3, input4, input5, input6).joinToString("") { it.text }
        }
    }

    fun bindDigitInput(editText: EditText, pre: EditText?, next: EditText?) {
        editText.addTextChangedListener(
            InputTextWatcher(editText, next) {
                updateDigit()
            }
        )
        // Key events go to BackspaceKeyListener with this box and the previous one, which is null
        // for the first box.
        editText.setOnKeyListener(BackspaceKeyListener(editText, pre))
    }

    /**
     * Keeps one character per box. beforeTextChanged records where the edit happens and its net
     * length change, and afterTextChanged acts on that record. ignoreChanges blocks the re-entry
     * caused by its own setText.
     */
    class InputTextWatcher(
        val target: EditText,
        val nextField: EditText?,
        val callback: () -> Unit
    ) : TextWatcher {
        var cursorPosition = 0
        var lengthChange = 0
        var ignoreChanges = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (ignoreChanges) return

            cursorPosition = start
            // Typing "7" after "5" gives start 1, count 0 and after 1, so lengthChange is 1 and
            // the box keeps only s[1], which is "7". Replacing a selected digit gives count 1 and
            // after 1, so lengthChange is 0.
            lengthChange = after - count
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (ignoreChanges) return
            ignoreChanges = true

            when (lengthChange) {
                // A same-length replacement leaves the box as typed and only moves focus onward.
                0 -> {
                    if (nextField != null) {
                        nextField.requestFocus()
                        nextField.setSelection(nextField.text.length)
                    } else {
                        target.setSelection(target.text.length)
                    }
                }
                1 -> {
                    // User types a character, put it in the cursor position and iterate to the next InputEditText
                    // if available.
                    target.setText(s?.get(cursorPosition).toString())
                    if (nextField != null) {
                        nextField.requestFocus()
                        nextField.setSelection(nextField.text.length)
                    } else {
                        target.setSelection(target.text.length)
                    }
                }
                else -> {
                    // Several characters inserted or text removed: the fields are left as they are.
                }
            }

            // Reset before the callback, so the next user edit is handled. The callback still runs
            // after deletions and multi-character edits that changed no box.
            ignoreChanges = false
            callback.invoke()
        }
    }
}
