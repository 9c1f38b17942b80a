/*
 * Routes RxJava callbacks, activity results and phone-validity events from the login screens to
 * the handler or screen held in target, with type picking both the cast and the branch. accept and
 * apply hand the value to one of several handler classes; test always goes through a
 * ResultHandler. response handles the Google sign-in result for the login activity (type 1) or the
 * login sheet fragment (any other type), passing the ID token to that screen's view model.
 * onValidityChanged treats target as the phone login fragment. A target whose class does not match
 * its type throws ClassCastException on first use.
 */
package app.bindings

import android.content.Intent
import android.widget.Toast
import app.account.ui.ResultHandler
import com.fernandocejas.arrow.optional.Optional
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.hbb20.CountryCodePicker
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.LoginActivity
import com.dalnorix.icook.identity.LoginDialogSheetFragment
import com.dalnorix.icook.identity.LoginWithPhoneFragment
import com.dalnorix.icook.network.LoginResult
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import rx_activity_result2.OnPreResult
import timber.log.Timber

class LoginResultHandler(val target: Any, val type: Int) : Consumer<Any>, OnPreResult<Any>, Predicate<Any>, io.reactivex.functions.Function<Any, Any>, CountryCodePicker.PhoneNumberValidityChangeListener {
///////////////////////////////////////////////////////////////////
// Consumer 1 parameters function
///////////////////////////////////////////////////////////////////

override fun accept(t: Any) { 
            val _target = target
            when (type) {
                
                0 -> {
                    (_target as ForgotPasswordHandler).invoke(t)
                }
                3, 5, 7, 8, 10, 12, 13, 15, 16, 17, 18 -> {
                    (_target as LoginResultHandler2).invoke(t)
                }
                4, 6, 11, 14 -> {
                    (_target as SocialLoginResultHandler).invoke(t as LoginResult)
                }
                9 -> {
                    (_target as CompositeCallback).invoke(t)
                }
                20 -> {
                    (_target as LoginActivityCallback).invoke(t)
                }
                21 -> {
                    (_target as ResultHandler).invoke(t)
                }
                22, 24, 25 -> {
                    (_target as LoginWithEmailHandler).invoke(t)
                }
                else -> {
                    (_target as LoginWithMagicLinkValidator).invoke(t)
                }
            
            }
        }
        
///////////////////////////////////////////////////////////////////
// Function 1 parameters function
///////////////////////////////////////////////////////////////////

override fun apply(t: Any): Any { 
            val _target = target
            return when (type) {
                
                // Types 23 and 26 go to the email handler and all others to the magic-link
                // validator; either must return an Optional.
                23, 26 -> {
                    (_target as LoginWithEmailHandler).invoke(t) as Optional<*>
                }
                else -> {
                    (_target as LoginWithMagicLinkValidator).invoke(t) as Optional<*>
                }
            
            }
        }
        
///////////////////////////////////////////////////////////////////
// Predicate 1 parameters function
///////////////////////////////////////////////////////////////////

override fun test(t: Any): Boolean { 
            val _target = target
            
            return (_target as ResultHandler).invoke(t) as Boolean
        }
        
///////////////////////////////////////////////////////////////////
// PreResult 1 parameters function
///////////////////////////////////////////////////////////////////

 override fun response(requestCode: Int, resultCode: Int, t: Intent?): Observable<Any> {
            val _target = target
            return when (type) {
                
                1 -> {
                    val activity = _target as LoginActivity
                    // getSignedInAccountFromIntent yields a Task; getResult rethrows a failed
                    // sign-in as ApiException, which the catch turns into a log line and a generic
                    // toast. Both account and idToken must be non-null for the !! to pass.
                    val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(t)
                    try {
                        val account = signedInAccountFromIntent.getResult(ApiException::class.java)
                        activity.viewModel.loginWithGoogle(account!!.idToken!!)
                    } catch (e: ApiException) {
                        Timber.d(e)
                        Toast.makeText(
                            activity,
                            R.string.error_generic_message,
                            Toast.LENGTH_LONG).show()
                    }
                
                    // Completes with no item either way; the outcome travels through the view
                    // model rather than down this stream.
                    Observable.empty()
                }
                else -> {
                    // Same flow as type 1, but on the sheet fragment, whose activity serves as the
                    // toast context.
                    val fragment = _target as LoginDialogSheetFragment
                    val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(t)
                    try {
                        val account = signedInAccountFromIntent.getResult(ApiException::class.java)
                        fragment.loginVM.loginWithGoogle(account!!.idToken!!)
                    } catch (e: ApiException) {
                        Timber.d(e)
                        Toast.makeText(
                            fragment.activity,
                            R.string.error_generic_message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    Observable.empty()
                }
            
            }
        }
        
///////////////////////////////////////////////////////////////////
// Phone number validity listener
///////////////////////////////////////////////////////////////////

override fun onValidityChanged(t: Boolean) { 
            (target as LoginWithPhoneFragment).run {
                Timber.d("Phone number is valid: $t. Full number: ${binding.ccp.fullNumberWithPlus}")
                // The validity flag drives the send button directly, so every change reported by
                // the picker enables or disables it.
                setSendEnabled(t)
            }
        }
    }
