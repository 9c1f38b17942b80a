/*
 * Runs a signup form that checks its fields as the user types and submits through SignupHandler.
 * onCreate reads the launch arguments; a non-empty access token makes the account and password
 * checks pass, and onViewStateRestored then hides those fields and fills them from the
 * LoginResult. onViewCreated builds one RxBinding stream per field, uses each to clear or set that
 * field's error, and combines all four to enable the signup button; these subscriptions end at
 * DESTROY_VIEW. A signup click must pass the license checkbox, then sets pending and calls
 * SignupHandler, while the shared relay finishes the activity when a LoginResult arrives.
 */
package com.dalnorix.icook.identity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.generic.RoundingParams
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import app.bindings.SignupHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentSignupBinding
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.upload.ImagePicker
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class SignupFragment : RxFragment(), KoinComponent {
    internal val analyticsDaemon by inject<AnalyticsDaemon> ()
    internal val prefDaemon by inject<PrefDaemon> ()
    internal val iCookService by inject<ICookService> ()
    internal val billingLifecycle by inject<BillingClientLifecycle>()

    /**
     * Set true when a signup click passes the license check, and set back to false on each billing
     * event.
     */
    internal var pending : Boolean = false

    /**
     * Read from the "loginType" argument and 0 when that key is absent; only the values 2 to 5
     * copy the access token into a token field.
     */
    internal var loginType = 0
    internal var accessToken: String? = null
    internal var entryPoint: String? = null
    private var loginResult: LoginResult? = null

    internal var avatarUri: Uri? = null
    private var selectedUri: Uri? = null

    /**
     * At most one of these four gets the access token, the one matching loginType; the rest stay
     * null.
     */
    internal var token2: String? = null
    internal var token3: String? = null
    internal var token4: String? = null
    internal var token5: String? = null

    /**
     * Created in onViewCreated, so a result that arrives before then is dropped by the safe call
     * in onActivityResult.
     */
    internal var imagePicker : ImagePicker? = null

    /**
     * Non-null only from onCreateView until onDestroyView, so the stream callbacks use binding?
     * and do nothing once the view is gone.
     */
    internal var binding : FragmentSignupBinding? = null

    /**
     * Makes every inject delegate above resolve from the global Koin container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Clears the view's drawing cache, then loads avatarUri again, so the avatar shows the current
     * URI.
     */
    internal fun reloadAvatar() {
        binding!!.imgUser.destroyDrawingCache()
        binding!!.imgUser.setImageURI(avatarUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results never reach the picker; a null is passed as its last
        // argument.
        if (resultCode == Activity.RESULT_OK) {
            imagePicker?.handleActivityResult(requestCode, resultCode, data, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginType = requireArguments().getInt("loginType")
        accessToken = requireArguments().getString("accessToken")
        entryPoint = requireArguments().getString("entry_point")
        // The nullable cast gives null when the key is missing, and onViewStateRestored then skips
        // the prefill.
        loginResult = requireArguments().getSerializable("loginResult") as LoginResult?
        if (!TextUtils.isEmpty(accessToken)) {
            // Keep the social login token under its login type
            when (loginType) {
                2 -> token2 = accessToken
                3 -> token3 = accessToken
                4 -> token4 = accessToken
                5 -> token5 = accessToken
                else -> { /* No op */ }
            }
        }
        // Lets the billing component receive this fragment's lifecycle callbacks.
        lifecycle.addObserver(billingLifecycle)
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View? {
        val view = layoutInflater.inflate(R.layout.fragment_signup, container, false)
        binding = FragmentSignupBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Dropped before super so that no one holds the binding past the view's lifetime.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer goes away with the view.
        billingLifecycle.billingEvents.observe(viewLifecycleOwner) {
            pending = false
        }

        val params = RoundingParams.fromCornersRadius(10F)
        // Round-as-circle replaces the 10-pixel corner radius, so the avatar is drawn as a circle.
        params.setRoundAsCircle(true)
        binding!!.imgUser.hierarchy?.setRoundingParams(params)

        // Placeholder avatar drawable
        binding!!.imgUser.hierarchy?.setPlaceholderImage(R.drawable.image_signup_avatar_placeholder)

        imagePicker = ImagePicker(requireActivity(), this)

        // textChanges emits the current text when subscribed; without a token that first empty
        // value is skipped, so no error shows before typing, and combineLatest waits until all
        // four fields have changed. With a token nothing is skipped and this stream is true at
        // once.
        val accountChanges = binding!!.editAccount.textChanges()
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .skip(if (accessToken == null) 1 else 0)
            .map { account -> !TextUtils.isEmpty(accessToken) || Patterns.EMAIL_ADDRESS.matcher(account).matches() }
            .distinctUntilChanged()
        accountChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isValid ->
                val string: String? =
                    if (!isValid) getString(R.string.field_email_valid_message)
                    else null
                binding?.editAccountLayout?.error = string
            }

        // isNotBlank rejects whitespace-only input, so "  " counts as invalid; this subscriber
        // only clears the error and never sets one.
        val nickChanges = binding!!.editNickname.textChanges()
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .skip(if (accessToken == null) 1 else 0)
            .map { nickname -> nickname.isNotBlank() }
            .distinctUntilChanged()
        nickChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isValid ->
                if (isValid) binding?.editNicknameLayout?.error = null
            }

        val pwdChanges = binding!!.editPwd.textChanges()
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .skip(if (accessToken == null) 1 else 0)
            .map { pwd -> !TextUtils.isEmpty(accessToken) || pwd.isNotEmpty() }
            .distinctUntilChanged()
        pwdChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isValid ->
                if (isValid) binding?.editPwdLayout?.error = null
            }

        // Password edits are merged in, mapped to the current confirm text, so changing the
        // password re-checks the match; skip(1) drops the password field's own first value.
        // Example: with password "ab" and confirm "ab" the result is true, and typing "c" into the
        // password gives false.
        val confirmChanges = binding!!.confirmPwd.textChanges()
            .mergeWith(binding!!.editPwd.textChanges().skip(1).map { binding?.confirmPwd?.text ?: "" })
            .compose(bindUntilEvent<CharSequence>(FragmentEvent.DESTROY_VIEW))
            .skip(if (accessToken != null) 0 else 1)
            .map { confirm -> !TextUtils.isEmpty(accessToken) || confirm.toString() == binding?.editPwd?.text?.toString() }
            .distinctUntilChanged()
        // distinctUntilChanged upstream means the error is cleared only when the match goes from
        // false to true.
        confirmChanges
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<Boolean>(FragmentEvent.DESTROY_VIEW))
            .subscribe { isValid ->
                if (isValid) binding?.confirmPwdLayout?.error = null
            }

        // The signup button is enabled only while every field is valid
        Observable.combineLatest(
                accountChanges,
                nickChanges,
                pwdChanges,
                confirmChanges,
                Function4<Boolean, Boolean, Boolean, Boolean, Boolean> { a, b, c, d -> a && b && c && d }
        )
            .startWith(false)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent<Boolean>(FragmentEvent.DESTROY_VIEW))
            .subscribe { isEnabled -> binding?.btnSignup?.isEnabled = isEnabled }

        // Each tap on the avatar opens the image picker.
        binding!!.imgUser.clicks()
            .compose(bindUntilEvent<Unit>(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imagePicker?.pick() }, { error -> ErrorHandler(error) })

        binding!!.btnSignup.clicks()
            .compose(bindUntilEvent<Unit>(FragmentEvent.DESTROY_VIEW))
            .filter {
                // The checkbox gates every click; a click without it shows a toast and stops here.
                val isPass = binding?.signupLicenseCheckbox?.isChecked == true
                if (!isPass) {
                    Toast.makeText(activity, R.string.field_signup_license_valid_message, Toast.LENGTH_SHORT).show()
                }
                isPass
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { pending = true }
            // The request goes out (case 5; its result and error go to cases 12 and 13), then the
            // button is disabled.
            .doOnNext { SignupHandler(this, 5)(it) }
            .subscribe({ binding?.btnSignup?.isEnabled = false }, { error -> ErrorHandler(error) })

        // fromHtml turns the license string's markup into spans on the TextView.
        binding!!.signupLicense.setText(Html.fromHtml(getString(R.string.signup_license_content)), TextView.BufferType.SPANNABLE)
        // Tapping the license text toggles the checkbox too.
        binding!!.signupLicense.setOnClickListener { binding?.signupLicenseCheckbox?.toggle() }

        // The relay is static, so any emitter in the process reaches this subscriber; only a
        // LoginResult acts, by finishing the host activity.
        relay.observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent<Any>(FragmentEvent.DESTROY_VIEW)).subscribe({ data ->
            when (data) {
                is LoginResult -> activity?.finish()
                else -> { /* No op */ }
            }
        }, { error -> ErrorHandler(error) })

    }

    /**
     * Runs after onViewCreated, so the setText calls below already reach the validation streams.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (!TextUtils.isEmpty(accessToken)) {
            // A social login token replaces the account and password fields
            binding!!.editPwd.visibility = View.GONE
            binding!!.editPwdLayout.visibility = View.GONE
            binding!!.confirmPwd.visibility = View.GONE
            binding!!.confirmPwdLayout.visibility = View.GONE
            binding!!.editAccount.visibility = View.GONE
            binding!!.editAccountLayout.visibility = View.GONE
            // Example: a LoginResult with nickname "Chef" makes the nickname stream true, and the
            // token makes the other three true, so the button is enabled.
            loginResult?.run {
                if (avatarImageUrl != null) {
                    avatarUri = Uri.parse(avatarImageUrl)
                    selectedUri = avatarUri
                    reloadAvatar()
                }
                // The email goes into the hidden account field, so it stays set even though the
                // field is not shown.
                binding!!.editAccount.setText(email)
                binding!!.editNickname.setText(nickname)
            }
        }
    }

    companion object {
        /**
         * A PublishRelay never ends or errors, and it hands items only to subscribers that exist
         * when an item is sent.
         */
        @JvmField
        val relay : PublishRelay<Any> = PublishRelay.create<Any>()

        /**
         * Errors are only printed, so a failed stream ends without telling the user.
         */
        private fun ErrorHandler(error: Throwable) {
            error.printStackTrace()
        }

        @JvmStatic
        fun textBody(s: String?) : RequestBody? {
            // Null or empty input gives null instead of a body; any other string becomes a
            // text/plain body.
            return if (!TextUtils.isEmpty(s)) s!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null
        }
    }
}
