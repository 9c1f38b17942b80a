/*
 * Dispatches the profile form's reactive callbacks by an integer kind: form validation, showing
 * field errors, menu enabling, saving the profile, phone verification results, the email
 * confirmation countdown and the view model's profile responses. Each instance is built with the
 * fragment and a kind, and `invoke` routes its one argument to the matching branch or private
 * method. Every branch reads and writes the fragment's binding, view model profile, update menu
 * item and countdown state directly. The countdown path creates new handlers of kinds 15 and 16
 * for each tick and for its end.
 */
package app.bindings

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.Toast

import com.facebook.AccessToken
import com.fernandocejas.arrow.optional.Optional
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import com.dalnorix.icook.campaign.CampaignShareActivity
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.UserProfileFragment
import com.dalnorix.icook.identity.UserProfileVM
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import rx_activity_result2.Result

import timber.log.Timber

/** Callbacks of [UserProfileFragment]; [kind] selects what is done with the argument. */
class ProfileFragmentHandler(val fragment: UserProfileFragment,
                             val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * The argument is cast to the type the kind expects, so a caller passing another type gets a
     * ClassCastException. Any kind not listed, including negatives and values above 16, is treated
     * as a profile response.
     */
    override fun invoke(p1: Any?): Any? {
        // 分配不同的行为
        return when (kind) {
            // Kinds 1, 3 and 12 return the same test: whether a campaign flow is set on the view
            // model.
            0 -> doPreSendingValidation(p1 as Unit)
            1 -> fragment.viewModel.campaignFlow != null
            2 -> {
                fragment.binding?.layoutZipCode?.apply {
                    // An absent error clears and disables the layout's error, and a present one
                    // shows its text. Kinds 5, 7 and 11 do the same for the address, email and
                    // name layouts.
                    isErrorEnabled = (p1 as Optional<CharSequence>).isPresent()
                    error = p1.orNull()
                }
                Unit
            }
            3 -> fragment.viewModel.campaignFlow != null
            4 -> doAddressValidation(p1 as CharSequence)
            5 -> {
                fragment.binding?.layoutAddress?.apply {
                    isErrorEnabled = (p1 as Optional<CharSequence>).isPresent()
                    error = p1.orNull()
                }
                Unit
            }
            6 -> doEmailValidation(p1 as CharSequence)
            7 -> {
                fragment.binding?.layoutEmail?.apply {
                    isErrorEnabled = (p1 as Optional<CharSequence>).isPresent()
                    error = p1.orNull()
                }
                Unit
            }
            8 -> {
                fragment.updateMenuItem?.apply { isEnabled = (p1 as Boolean) }
                Unit
            }
            9 -> {
                fragment.updateMenuItem?.apply {
                    // Enabled when the argument is absent, or when it is present and the email
                    // check left a pending change. For example, absent gives true, and present
                    // with hasPendingChange false gives false.
                    isEnabled = (!(p1 as Optional<String>).isPresent()) ||
                            p1.isPresent() && fragment.hasPendingChange
                }
                Unit
            }
            10 -> doNameValidation(p1 as CharSequence)
            11 -> {
                fragment.binding?.layoutName?.apply {
                    isErrorEnabled = (p1 as Optional<CharSequence>).isPresent()
                    error = p1.orNull()
                }
                Unit
            }
            12 -> fragment.viewModel.campaignFlow != null
            13 -> doVerifyFirebasePhone(p1 as Result<*>)
            14 -> doPhoneLoginError(p1 as Throwable)
            15 -> {
                // Pre-decrement, so the first tick after a start at 60 shows 59. The branch
                // returns the new value, which the countdown's takeUntil compares with 0.
                val seconds = --fragment.countdownSeconds
                fragment.binding?.textEmailValidationCountdown?.text = fragment.getString(R.string.user_contact_email_validation_countdown, seconds)
                fragment.countdownSeconds
            }
            16 -> {
                val value = p1 as Int?
                if (value == 0) {
                    // Runs only on the final tick, which emits 0. It resets the counter to 60 for
                    // the next countdown and shows the validation button again in place of the
                    // countdown text.
                    fragment.countdownSeconds = 60
                    fragment.binding?.layoutEmailValidation?.visibility = View.VISIBLE
                    fragment.binding?.textEmailValidation?.visibility = View.VISIBLE
                    fragment.binding?.textEmailValidationCountdown?.visibility = View.GONE
                }
                Unit
            }
            else -> doProfileResponse(
                p1 as UserProfileVM.UserProfileResponse, fragment.lifecycle()
            )
        }
    }

    /**
     * Copies the form fields into the view model's profile before sending, so the request body
     * reflects what is on screen.
     */
    private fun doPreSendingValidation(unit: Unit) {
        fragment.viewModel.profile?.name = fragment.binding?.textName?.text.toString()
        fragment.viewModel.profile?.zipCode = fragment.binding?.textZipCode?.text.toString()
        fragment.viewModel.profile?.shippingAddress = fragment.binding?.textAddress?.text.toString()
        fragment.viewModel.profile?.email = fragment.binding?.textEmail?.text.toString()
        // The birthday is converted back to ISO form, the reverse of what the profile response
        // does when it fills the field.
        fragment.viewModel.profile?.birthday = ICookUtils.convertChineseDateToIso(fragment.binding?.textBirthday?.text.toString())
        // Index 2 is the no-gender entry and maps to a null gender, so the profile field is
        // cleared.
        fragment.viewModel.profile?.gender = if (fragment.genderIndex != 2) fragment.genders[fragment.genderIndex] else null
        // Sends when the profile is complete or no campaign flow is set. A campaign flow with an
        // incomplete profile only shows the tip toast. The `!!` throws if the profile is null.
        if (fragment.viewModel.profile!!.isProfileComplete || fragment.viewModel.campaignFlow == null) {
            Timber.d("modify profile = %s", fragment.viewModel.profile)
            // serializeNulls makes cleared fields, such as a null gender, appear as JSON null in
            // the body.
            val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
            val body = gson.toJson(fragment.viewModel.profile)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val viewModel = fragment.viewModel
            // Runs on the IO scheduler and delivers on the main thread. Success goes to result
            // handler kind 1 and failure to kind 2.
            val disposable = viewModel.identityRepository.cookService
                .modifyProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { UserProfileResultHandler(viewModel, 1).invoke(it) },
                    { UserProfileResultHandler(viewModel, 2).invoke(it) }
                )
            // Kept in the view model's disposables rather than the fragment's.
            viewModel.disposables.add(disposable)
        } else {
            Toast.makeText(
                fragment.context,
                R.string.user_contact_tips_top_text,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun doAddressValidation(address: CharSequence) =
        if (address.isEmpty()) Optional.of(fragment.getString(R.string.error_no_address)) else Optional.absent()

    /**
     * Returns the error to show for the email field. As a side effect it sets hasPendingChange,
     * which kind 9 reads for the menu item, and switches the validation button and hint.
     */
    private fun doEmailValidation(email: CharSequence): Optional<String> {
        var doCountdown = false
        val optionalError: Optional<String> = fragment.run {
            fun anotherDayFromConfirmationSent() = !ICookUtils.isWithinLastTwoDays(
                fragment.viewModel.profile?.confirmationSentAt
            )
            updateEmailLabelHint(!TextUtils.isEmpty(email))
            // Branches are tried in order and the first match wins. Format checks come before the
            // confirmation-state checks, so an invalid address never sets a pending change.
            when {
                TextUtils.isEmpty(email) -> Optional.absent<String>().also { hasPendingChange = false }
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                    hasPendingChange = false
                    Optional.of(fragment.getString(R.string.error_invalid_email))
                }
                // A stored email that was never confirmed and has no unconfirmed replacement
                // produces a reminder shown as an error.
                viewModel.profile?.email != null && viewModel.profile?.unconfirmedEmail == null
                        && viewModel.profile?.confirmedAt == null -> {
                    hasPendingChange = true
                    Optional.of(fragment.getString(R.string.user_contact_email_remind))
                }
                viewModel.profile?.email == null && viewModel.profile?.unconfirmedEmail != null -> {
                    hasPendingChange = true
                    Optional.of(fragment.getString(R.string.user_contact_email_remind))
                }
                // An unconfirmed email whose confirmation was sent outside the last two days gives
                // no error. It marks a pending change and asks for the countdown hint.
                viewModel.profile?.unconfirmedEmail != null && anotherDayFromConfirmationSent() -> {
                    doCountdown = true
                    hasPendingChange = true
                    Optional.absent()
                }
                else -> {
                    hasPendingChange = false
                    Optional.absent()
                }
            }.also {
                // 判斷是否顯示按鈕
                if (hasPendingChange) {
                    binding?.layoutEmailValidation?.visibility = View.VISIBLE
                    binding?.textEmailValidation?.visibility = View.VISIBLE
                    binding?.textEmailValidationCountdown?.visibility = View.GONE
                } else {
                    binding?.layoutEmailValidation?.visibility = View.GONE
                }
                updateEmailValidationHint(doCountdown)
            }
        }
        return optionalError
    }

    private fun doNameValidation(name: CharSequence) =
        if (name.isEmpty()) Optional.of(fragment.getString(R.string.error_no_name)) else Optional.absent()

    /**
     * Reads the extras of the verification activity's result. A missing data intent is replaced by
     * an empty one, so every extra then reads as null.
     */
    private fun doVerifyFirebasePhone(result: Result<*>) {
        val resultCode = result.resultCode()
        val activityData = result.data() ?: Intent()
        val phoneNumber = activityData.getStringExtra("verifiedPhoneNumber")
        val firebaseVerificationIdToken = activityData.getStringExtra("accessToken")
        val otp = activityData.getStringExtra("otp")
        val errorMessage = activityData.getStringExtra("errorMessage")

        // Access Token 彼此互斥
        if (resultCode == Activity.RESULT_OK) {
            // The token is stored only when present. The otp extra decides whether it goes to
            // phoneToken together with the otp or to firebaseToken.
            firebaseVerificationIdToken?.also {
                if (otp != null) {
                    fragment.viewModel.profile?.phoneToken = firebaseVerificationIdToken
                    fragment.viewModel.profile?.otp = otp
                } else {
                    fragment.viewModel.profile?.firebaseToken = firebaseVerificationIdToken
                }
            }
            fragment.binding?.textPhoneNumber?.setText(phoneNumber)
            fragment.binding?.layoutPhoneNumber?.suffixText = fragment.getString(R.string.phone_verified)
            // Successful verification enables saving without any further form check.
            fragment.updateMenuItem?.isEnabled = true
        } else {
            Toast.makeText(fragment.context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    private fun doPhoneLoginError(throwable: Throwable) {
        Toast.makeText(fragment.context, R.string.cancel, Toast.LENGTH_LONG).show()
        Timber.d(throwable)
    }

    /**
     * Applies one view model response to the fragment. The lifecycle stream is used to stop the
     * countdown when the view is destroyed and the campaign flow when the fragment is destroyed.
     */
    private fun doProfileResponse(
        response: UserProfileVM.UserProfileResponse, lifecycleSubject: Observable<FragmentEvent>
    ) {
        when (response) {
            is UserProfileVM.UserProfileResponse.SetProfile -> {
                fragment.binding?.textPhoneNumber?.setText(fragment.viewModel.profile?.verifiedMobilePhone)
                val phoneVerified = fragment.viewModel.profile?.isPhoneVerified == true
                // When verified, the label stays on the layout as a floating hint. Otherwise the
                // layout hint is off and the validation label is put on the text field.
                fragment.binding?.layoutPhoneNumber?.isHintEnabled = phoneVerified
                if (phoneVerified) {
                    fragment.binding?.layoutPhoneNumber?.setHint(R.string.user_contact_phone_number_label)
                } else {
                    fragment.binding?.textPhoneNumber?.setHint(R.string.user_contact_phone_number_label_validation)
                }
                // 電話是否需要核對
                if (fragment.viewModel.profile?.isPhoneVerified == true) {
                    fragment.binding?.layoutPhoneNumber?.suffixText = fragment.getString(R.string.phone_verified)
                } else {
                    fragment.binding?.layoutPhoneNumber?.suffixText = fragment.getString(R.string.phone_verify)
                }
                // The Facebook row is shown only while a Facebook access token is held, with the
                // name taken from the fragment's preferences object.
                if (AccessToken.getCurrentAccessToken() != null) {
                    fragment.binding?.layoutFacebook?.visibility = View.VISIBLE
                    fragment.binding?.textFacebook?.setText(fragment.prefDaemonLazy.value.getUsername)
                } else {
                    fragment.binding?.layoutFacebook?.visibility = View.GONE
                }
                if (fragment.viewModel.profile?.confirmedAt != null) {
                    fragment.binding?.layoutEmail?.setEndIconMode(TextInputLayout.END_ICON_CUSTOM)
                }
                fragment.run {
                    // Mirrors the last-but-one email branch. An unconfirmed email whose
                    // confirmation is older than two days is shown in place of the stored email,
                    // with no end icon.
                    if (viewModel.profile?.unconfirmedEmail != null && !ICookUtils.isWithinLastTwoDays(viewModel.profile?.confirmationSentAt)) {
                        binding?.layoutEmail?.endIconMode = TextInputLayout.END_ICON_NONE
                        binding?.textEmail?.setText(viewModel.profile?.unconfirmedEmail)
                        updateEmailValidationHint(true)
                    } else {
                        binding?.textEmail?.setText(viewModel.profile?.email)
                        updateEmailLabelHint(!viewModel.profile?.email.isNullOrEmpty())
                        updateEmailValidationHint(false)
                    }
                }
                fragment.binding?.textName?.setText(fragment.viewModel.profile?.name)
                fragment.binding?.textZipCode?.setText(fragment.viewModel.profile?.zipCode)
                fragment.binding?.textAddress?.setText(fragment.viewModel.profile?.shippingAddress)
                fragment.binding?.textBirthday?.setText(ICookUtils.convertIsoDateToChinese(fragment.viewModel.profile?.birthday))
                if (fragment.viewModel.profile?.birthday.isNullOrEmpty()) {
                    fragment.binding?.textBirthdayCouponHint?.setText(R.string.user_contact_birthday_coupon_hint)
                } else {
                    fragment.binding?.textBirthdayCouponHint?.text = Html.fromHtml(
                        fragment.getString(R.string.user_contact_birthday_coupon),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
                // A null gender selects item 2, the no-gender entry. The form keeps the loaded
                // index, so saving or leaving an untouched form keeps the saved gender.
                fragment.genderIndex = fragment.viewModel.profile?.gender?.run { fragment.genders.indexOfFirst { it.toString() == this } } ?: 2
                // The text is the adapter item at the chosen index. If the binding or adapter is
                // null, null is set.
                fragment.binding?.textGender?.setText((fragment.binding?.textGender?.adapter)?.run {
                    getItem(fragment.genderIndex)
                }?.toString())
            }
            is UserProfileVM.UserProfileResponse.ShowEmailValidationCountDown -> {
                fragment.binding?.layoutEmailValidation?.visibility = View.VISIBLE
                fragment.binding?.textEmailValidation?.visibility = View.GONE
                fragment.binding?.textEmailValidationCountdown?.visibility = View.VISIBLE
                fragment.binding?.textEmailValidationCountdown?.text = fragment.getString(
                    R.string.user_contact_email_validation_countdown, fragment.countdownSeconds
                )
                // Ticks once a second on the main thread until the view is destroyed. Each tick
                // goes through kind 15, which returns the remaining seconds. takeUntil passes the
                // tick that yields 0 and then completes, and kind 16 handles that last value. From
                // 60 this gives 60 ticks.
                val disposable = Observable.interval(1, TimeUnit.SECONDS).compose(
                    RxLifecycle.bindUntilEvent<Long, FragmentEvent>(
                        lifecycleSubject, FragmentEvent.DESTROY_VIEW
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map { ProfileFragmentHandler(fragment, 15).invoke(it) }
                    .takeUntil(Predicate<Any?> { it == 0 })
                    .subscribe { ProfileFragmentHandler(fragment, 16).invoke(it) }
                // Held in the fragment's disposables, unlike the save request, which is held in
                // the view model's.
                fragment.disposables.add(disposable)
            }
            is UserProfileVM.UserProfileResponse.ApplyCampaign -> fragment.campaignUtils!!.applyCampaignFlow(
                RxLifecycle.bindUntilEvent<Any, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY), fragment.viewModel.campaignFlow!!,
                ProfileFinishAction(fragment, 1))
            is UserProfileVM.UserProfileResponse.ShareCampaign -> {
                val intent = Intent(fragment.context, CampaignShareActivity::class.java).apply {
                    putExtra("campaignFlow", fragment.viewModel.campaignFlow)
                }
                // Started from the hosting activity with request code 12, so the result is
                // delivered to the activity, not to this fragment. Nothing happens if the fragment
                // is detached.
                fragment.activity?.startActivityForResult(intent, 12)
            }
            is UserProfileVM.UserProfileResponse.FinishActivity -> fragment.activity?.finish()
            is UserProfileVM.UserProfileResponse.ShowToastWithStr -> Toast.makeText(
                fragment.requireContext(), response.message, Toast.LENGTH_LONG
            ).show()
            is UserProfileVM.UserProfileResponse.ShowToastWithStrRes -> Toast.makeText(
                fragment.requireContext(), response.message, Toast.LENGTH_LONG
            ).show()
        }
    }
}
