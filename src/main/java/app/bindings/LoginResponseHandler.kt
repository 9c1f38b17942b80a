/*
 * Reacts to login outcomes for a PhoneVerificationFragment, with sourceCase choosing its role. In
 * case 0 the argument is a LoginVM.LoginResponse, and each subtype ends the screen in its own way:
 * it finishes, returns a result to the caller, opens signup, or shows a message. In every other
 * case the argument is a string sent to firebaseLogin with the device model. The call subscribes
 * on the io scheduler and observes on the main thread, and its success and error go to two wrapped
 * handlers.
 */
package app.bindings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.PhoneVerificationFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.identity.SignupActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LoginResponseHandler(val fragment: PhoneVerificationFragment, val sourceCase: Int): (Any?)->Unit {

    override fun invoke(p1: Any?) {
        when(sourceCase) {
            0 -> {
                // Any argument other than a LoginResponse makes this cast throw
                // ClassCastException.
                val response = p1 as LoginVM.LoginResponse
                fragment.apply {
                    when (response) {
                        is LoginVM.LoginResponse.VerifiedPhoneFromPromotion -> {
                            // In the promotion flow an error only adds a toast, and the activity
                            // finishes either way. The server message is shown only for an HTTP
                            // error that has one; otherwise a generic string is shown.
                            if (response.error != null) {
                                val error = ApiError.fromThrowable(response.error)
                                if (error.isHttpError && error.message != null) {
                                    Toast.makeText(requireContext(), error.message.toString(), Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(requireContext(), R.string.error_generic_message, Toast.LENGTH_LONG).show()
                                }
                            }
                            activity?.finish()
                        }
                        is LoginVM.LoginResponse.VerifiedPhoneInProfile -> {
                            // The profile flow always returns the phone number, access token and
                            // otp to the caller. An error switches the result to RESULT_CANCELED
                            // and adds errorMessage, which is chosen the same way as the toast
                            // above.
                            val intent = Intent()
                            intent.putExtra("verifiedPhoneNumber", response.phoneNumber)
                            intent.putExtra("accessToken", response.accessToken)
                            intent.putExtra("otp", response.otp)
                            if (response.error != null) {
                                val error = ApiError.fromThrowable(response.error)
                                val errorMessage = if (error.isHttpError && error.message != null) {
                                    error.message.toString()
                                } else {
                                    getString(R.string.error_generic_message)
                                }
                                intent.putExtra("errorMessage", errorMessage)
                                requireActivity().setResult(Activity.RESULT_CANCELED, intent)
                            } else {
                                requireActivity().setResult(Activity.RESULT_OK, intent)
                            }
                            activity?.finish()
                        }
                        is LoginVM.LoginResponse.SignUp -> {
                            // Signup passes the access token, login type and entry point to
                            // SignupActivity, then finishes the current activity.
                            val intent = Intent(requireContext(), SignupActivity::class.java)
                            intent.putExtra("accessToken", response.accessToken)
                            intent.putExtra("loginType", response.loginType)
                            intent.putExtra("entry_point", loginVm.entry)
                            startActivity(intent)
                            activity?.finish()
                        }
                        is LoginVM.LoginResponse.SignInSuccess -> {
                            Toast.makeText(this.requireContext(), R.string.login_successfully, Toast.LENGTH_LONG).show()
                            shoppingListVm.syncOnLogin()
                            (activity as? BaseActivity)?.updateShortcuts()
                            // The !! makes a null loginVm.entry throw NullPointerException. By
                            // then the toast, the sync and the shortcut update have already run,
                            // and the activity is not finished.
                            SignInUpUtils.entryPointRelay.accept(loginVm.entry!!)
                            activity?.finish()
                        }

                        is LoginVM.LoginResponse.ShowToastWithStrRes -> Snackbar.make(
                            binding!!.root, response.res, Snackbar.LENGTH_LONG
                        ).show()
                        is LoginVM.LoginResponse.ShowToastWithStr -> Snackbar.make(
                            binding!!.root, response.message, Snackbar.LENGTH_LONG
                        ).show()
                        else -> Timber.d("Unhandled event: $response")
                    }
                }
            }

            else -> {
                // Here p1 must be a String, such as the value emitted in
                // CallbackDispatcher.onComplete.
                val obj = p1 as String
                val vm = fragment.loginVm
                // LoginResultHandler cases 11 and 12 wrap the success handler and the error
                // handler respectively.
                val observer = vm.identityRepository.cookService.firebaseLogin(obj, Build.MODEL)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        LoginResultHandler(SocialLoginResultHandler(vm, 2, obj), 11),
                        LoginResultHandler(LoginResultHandler2(vm, 5), 12)
                    )
                // The subscription is added to the view model's disposables together with its
                // other subscriptions.
                vm.disposables.add(observer)
            }
        }
    }
}
