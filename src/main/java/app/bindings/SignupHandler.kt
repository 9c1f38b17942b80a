/*
 * Drives the signup fragment through one callable chosen by `index`. The fragment's branches cover
 * billing events and field validators that return an `Optional` error message. Other branches
 * apply those messages to their layouts, handle the avatar picker and swap, check the license box,
 * and send the signup request. Branch 4 disables the signup button. Branch 5 posts the multipart
 * request on the IO scheduler and handles its result on the main thread through fresh handlers
 * with index 12 (success) or 13 (error). Both branches re-enable the button on failure. Any index
 * above 15 sets the button's enabled state directly.
 */
package app.bindings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.facebook.drawee.backends.pipeline.Fresco
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.identity.SignupActivity
import com.dalnorix.icook.identity.SignupFragment
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.utils.FileUtils
import com.dalnorix.icook.vip.VIPOnBoardingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class SignupHandler(fragment: SignupFragment, index: Int) : (Any?) -> Any? {
  val index: Int
  val fragment: SignupFragment

  init {
    this.index = index
    this.fragment = fragment
  }

  override fun invoke(p1: Any?): Any? {
    when (index) {
      0 -> {
        // `SetupFinished` triggers a free-trial check. Its `HasFreeTrail` answer sets `pending` to
        // the opposite value, and a true `pending` later blocks VIP onboarding in branch 12.
        val event = p1 as BillingEvent
        if (event is BillingEvent.SetupFinished) {
          fragment.billingLifecycle.checkFreeTrial()
        } else if (event is BillingEvent.HasFreeTrail) {
          fragment.pending = !event.hasFreeTrail
        }
        return Unit
      }
      // The email is checked only when `loginType` is 1; every other type passes as absent. For
      // example, "" gives `error_no_email` and "abc" gives `error_invalid_email`.
      1 -> return if (fragment.loginType == 1) if (TextUtils.isEmpty(p1 as CharSequence)) Optional.of(fragment.getString(R.string.error_no_email)) else if (!Patterns.EMAIL_ADDRESS.matcher(p1).matches()) Optional.of(fragment.getString(R.string.error_invalid_email)) else Optional.absent<Any>() else Optional.absent<Any>()
      2 -> {
        val dialog = MaterialDialog(fragment.requireContext())
        dialog.title(R.string.change_avatar)
        // Whichever list item is chosen, `pick()` is called. A null `imagePicker` does nothing.
        dialog.listItems(R.array.avatar) { _, _, _ -> fragment.imagePicker?.pick() }
        dialog.show()
        return Unit
      }
      // Returns a `Boolean` gate. When the license box is unchecked, the user gets a toast and the
      // result is false.
      3 -> if (fragment.binding!!.signupLicenseCheckbox.isChecked()) {
        return true
      } else {
        Toast.makeText(fragment.getContext(), R.string.agreement_not_yet, Toast.LENGTH_SHORT).show()
        return false
      }
      4 -> {
        // The button stays disabled until branch 12 re-enables it on a non-158 result or branch
        // 13 on an error. Success leaves it disabled.
        fragment.binding!!.btnSignup.setEnabled(false)
        return Unit
      }
      5 -> {
        val email: String = fragment.binding!!.editAccount.text.toString()
        val nickname: String = fragment.binding!!.editNickname.text.toString()
        val password: String = fragment.binding!!.editPwd.text.toString()
        val service = fragment.iCookService
        val emailBody: RequestBody? = SignupFragment.textBody(email)
        val passwordBody: RequestBody? = SignupFragment.textBody(password)
        val nicknameBody: RequestBody? = SignupFragment.textBody(nickname)
        // The `token2`–`token5` fields fill the four slots after the nickname in the order of
        // `signup`'s parameters.
        val uidBody: RequestBody? = SignupFragment.textBody(fragment.token2)
        val providerBody: RequestBody? = SignupFragment.textBody(fragment.token3)
        val phoneBody: RequestBody? = SignupFragment.textBody(fragment.token4)
        val countryCodeBody: RequestBody? = SignupFragment.textBody(fragment.token5)
        val modelBody: RequestBody? = SignupFragment.textBody(Build.MODEL)
        var avatarBody: RequestBody? = null
        // The avatar part is optional. If there is no URI, or the path resolves empty, the avatar
        // is sent as null. `path!!` is reached only after the emptiness check.
        if (fragment.avatarUri != null) {
          val path: String? = FileUtils.getPath(fragment.getContext(), fragment.avatarUri)
          if (!TextUtils.isEmpty(path)) {
            avatarBody = File(path!!).asRequestBody("image/jpeg".toMediaTypeOrNull())
          }
        }

        // The eighth argument to `signup` is always null.
        val single = service.signup(
            emailBody,
            passwordBody,
            nicknameBody,
            uidBody,
            providerBody,
            phoneBody,
            countryCodeBody,
            null,
            modelBody,
            avatarBody
          )
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
        // Each callback builds a new handler, so result handling runs through branches 12 and 13
        // on the main thread.
        val disposable = single.subscribe({ SignupHandler(fragment, 12)(it) }, { SignupHandler(fragment, 13)(it) })
        // Disposing at the view's `ON_DESTROY` stops a late response from reaching the `binding!!`
        // calls in branches 12 and 13.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
          if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
        return Unit
      }
      6 -> {
        // The old avatar is evicted from Fresco's cache before the swap, so `reloadAvatar` doesn't
        // show a cached image. A null `p1` clears the avatar.
        val previous: Uri? = fragment.avatarUri
        if (previous != null) {
          Fresco.getImagePipeline().evictFromCache(previous)
        }
        fragment.avatarUri = p1 as Uri?
        fragment.reloadAvatar()
        return Unit
      }
      7 -> {
        fragment.binding!!.editPwdLayout.setError((p1 as Optional<*>).orNull() as CharSequence?)
        return Unit
      }
      8 -> {
        fragment.binding!!.editAccountLayout.setError((p1 as Optional<*>).orNull() as CharSequence?)
        return Unit
      }
      // An empty nickname gives `error_no_nickname_signup`. A nickname longer than 16 characters
      // gives `error_long_nickname_signup`: 16 characters pass and 17 fail.
      9 -> return if (TextUtils.isEmpty(p1 as CharSequence)) Optional.of(fragment.getString(R.string.error_no_nickname_signup)) else if (p1.length > 16) Optional.of(fragment.getString(R.string.error_long_nickname_signup)) else Optional.absent<Any>()
      10 -> {
        fragment.binding!!.editNicknameLayout.setError((p1 as Optional<*>).orNull() as CharSequence?)
        return Unit
      }
      // A non-empty `accessToken` skips password checks. Otherwise an empty password, or one under
      // 6 characters, fails: "abcde" fails and "abcdef" passes.
      11 -> return if (!TextUtils.isEmpty(fragment.accessToken)) Optional.absent<Any>() else if (TextUtils.isEmpty(p1 as CharSequence)) Optional.of(fragment.getString(R.string.error_no_password_signup)) else if (p1.length < 6) Optional.of(fragment.getString(R.string.error_weak_password_signup)) else Optional.absent<Any>()
      12 -> {
        val result: LoginResult = p1 as LoginResult
        // Only result code "158" is handled as a completed signup
        if (result.code == "158") {
          fragment.prefDaemon.updateLoginResult(result)
          // Maps `loginType` to the analytics channel: 1 password, 2 facebook, 3 and 5 phone, 4
          // google, anything else unknown.
          val loginType: Int = fragment.loginType
          val channel: String
          if (loginType != 1) {
            if (loginType != 2) {
              if (loginType != 3) {
                if (loginType == 4) {
                  channel = "google"
                } else if (loginType != 5) {
                  channel = "unknown"
                } else {
                  channel = "phone"
                }
              } else {
                channel = "phone"
              }
            } else {
              channel = "facebook"
            }
          } else {
            channel = "password"
          }

          val bundle = Bundle()
          bundle.putString("entry", fragment.entryPoint)
          bundle.putString("channel", channel)
          (fragment.analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "login_register_success")
          Toast.makeText(
              fragment.requireActivity().getApplicationContext(),
              fragment.getString(R.string.confirm_signup_success),
              Toast.LENGTH_SHORT
            ).show()
          (fragment.getActivity() as? SignupActivity)?.onSignupSuccess()

          // Records the signup time in milliseconds under `phoneVerificationPromoLaunchTime`.
          fragment.prefDaemon.preferences.edit().putLong("phoneVerificationPromoLaunchTime", System.currentTimeMillis()).apply()
          // The regex matches only if "vip" and "market" occur nowhere in the entry. "home"
          // launches onboarding, but "vip_banner" does not. A null entry or a true `pending` also
          // skips onboarding.
          val entry: String? = fragment.entryPoint
          // VIP onboarding is skipped for entry points mentioning vip or market
          if (entry != null && Regex("^((?!vip|market).)*$").matches(entry) && !fragment.pending) {
            fragment.startActivity(Intent(fragment.requireContext(), VIPOnBoardingActivity::class.java))
          }

          // The host activity finishes after any onboarding screen has been started, and then the
          // session relay is told signup succeeded.
          fragment.getActivity()?.finish()

          SignInUpUtils.sessionRelay.accept(true)
        } else {
          // Any other result code keeps the screen open and lets the user try again.
          fragment.binding!!.btnSignup.setEnabled(true)
          Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show()
        }

        return Unit
      }
      13 -> {
        val error: Throwable = p1 as Throwable
        // The button is re-enabled before any message, whatever the error type.
        fragment.binding!!.btnSignup.setEnabled(true)
        if (error is HttpException) {
          // Only a 422 with a response shows the server's text, read from the JSON body's "error"
          // field. For example, `{"error":"Email taken"}` shows "Email taken". Every other error
          // shows the generic message.
          if (error.response() != null && error.code() == 422) {
            try {
              var body: ResponseBody? = null
              val response = error.response()
              if (response != null) {
                body = response.errorBody()
              }

              Toast.makeText(
                  fragment.getActivity(),
                  JSONObject(body!!.string()).getString("error"),
                  Toast.LENGTH_SHORT
                )
                .show()
            } catch (e: IOException) {
              // An unreadable error body shows no message
            } catch (e: JSONException) {
              // An unparsable error body shows no message
            }
          } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show()
          }
        } else {
          Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show()
        }

        return Unit
      }
      14 -> {
        // Confirmation is skipped when `accessToken` is set. `p1` only gates on emptiness: an
        // empty value fails, and the match itself compares the `confirmPwd` and `editPwd` fields
        // read from the binding.
        if (!TextUtils.isEmpty(fragment.accessToken)) {
          return Optional.absent<Any>()
        }
        if (!TextUtils.isEmpty(p1 as CharSequence)) {
          val confirmPassword: String = fragment.binding!!.confirmPwd.text.toString()
          if (confirmPassword == fragment.binding!!.editPwd.text.toString()) {
            return Optional.absent<Any>()
          }
        }
        return Optional.of(fragment.getString(R.string.error_confirm_password_not_match_signup))
      }
      15 -> {
        fragment.binding!!.confirmPwdLayout.setError((p1 as Optional<*>).orNull() as CharSequence?)
        return Unit
      }
      else -> {
        // Reached for every index above 15; `p1` must be a `Boolean`.
        fragment.binding!!.btnSignup.setEnabled(p1 as Boolean)
        return Unit
      }
    }
  }
}
