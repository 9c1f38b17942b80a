/*
 * Acts as one callback for the forgot-password screen, with the constructor's type choosing the
 * job: checking the typed email, toggling the OK button, building the reset request, and reacting
 * to its reply or failure. Type 4 builds the request Single and hangs a type-3 instance on its
 * error path, so a failure can show a toast and re-enable the button. Type 0 turns text into an
 * Optional error message that the catch-all branch writes into the input layout. Most branches
 * read the fragment's binding through !!, so they must only run while the view exists.
 */
package app.bindings

import android.text.TextUtils
import android.util.Patterns
import android.widget.Toast
import app.account.ui.CallbackAdapter
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.ForgotPasswordFragment
import com.dalnorix.icook.network.SimpleResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ForgotPasswordHandler(val fragment: ForgotPasswordFragment, val type: Int) : Function1<Any?, Any> {
///////////////////////////////////////////////////////////////////
// Apply function
///////////////////////////////////////////////////////////////////

override fun invoke(t: Any?): Any { 
            val _this = fragment
            return when (type) {
                
                0 -> {
                    // Empty text is tested first, so it gets error_no_email and never the
                    // invalid-format message; a well-formed address yields absent, which the
                    // catch-all branch turns into a cleared error.
                    val s = t as CharSequence
                    _this.run {
                        when {
                            TextUtils.isEmpty(s) -> Optional.of(getString(R.string.error_no_email))
                            !Patterns.EMAIL_ADDRESS.matcher(s).matches() -> Optional.of(getString(R.string.error_invalid_email))
                            else -> Optional.absent<String>()
                        }
                    }
                }
                1 -> {
                    _this.binding!!.btnOk.isEnabled = t as Boolean
                    Unit
                }
                2 -> {
                    _this.binding!!.btnOk.isEnabled = false
                    Unit
                }
                3 -> {
                    val e = t as Throwable
                    _this.run {
                        when {
                            e is HttpException && e.code() == 404 -> Toast.makeText(activity, getString(R.string.error_user_not_found), Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(activity, getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show()
                        }
                        // The button is re-enabled after either toast so the user can try again.
                        binding!!.btnOk.isEnabled = true
                    }
                    Unit
                }
                4 -> {
                    _this.run {
                        val single = cookService.forgotPassword(binding!!.editAccount.text.toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // SingleDoOnError runs the adapter on failure and still passes the error
                        // downstream; the adapter wraps a type-3 handler of this fragment. The
                        // Single is returned unsubscribed, so the request starts only when a
                        // caller subscribes.
                        SingleDoOnError(single, CallbackAdapter(ForgotPasswordHandler(this, 3), 25))
                    }
                }
                5 -> {
                    val resultCode = t as SimpleResult
                    _this.run {
                        // return@run only leaves this lambda, so a hidden fragment gets no toast
                        // and the branch still returns Unit; codes other than the two below are
                        // ignored.
                        if (!isVisible) return@run
                        // "007": no such user, "151": recovery mail sent
                        if (resultCode.code == "007") {
                            Toast.makeText(activity, R.string.retry_no_such_user, Toast.LENGTH_SHORT).show()
                        } else if (resultCode.code == "151") {
                            Toast.makeText(activity, R.string.recovery_email_sent, Toast.LENGTH_SHORT).show()
                            activity?.finish()
                        }
                    }
                    Unit
                }
                else -> {
                    val optional = t as Optional<*>
                    _this.binding!!.run {
                        // orNull gives null for an absent Optional, which clears any shown error;
                        // a present value must be a CharSequence or the cast throws.
                        layoutInput.error = optional.orNull() as CharSequence?
                    }
                    Unit
                }
            }
        }
    }
