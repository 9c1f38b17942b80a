/*
 * Adapts one wrapped object to four callback interfaces (RxJava Consumer, Predicate and Function,
 * and a Play services task listener), so the same class can be handed to Rx chains and Firebase
 * tasks. accept and apply pick the handler type by caseNo; test and onComplete ignore it. In
 * onComplete, a successful sign-in builds a Single from OnSubscribeDispatcher over the fragment's
 * auth and passes the emitted value, through a second dispatcher with case 10, to a
 * LoginResponseHandler with sourceCase 1.
 */
package app.bindings

import app.account.ui.ResultHandler
import app.auth.OnSubscribeDispatcher
import com.fernandocejas.arrow.optional.Optional
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalnorix.icook.identity.PhoneVerificationFragment
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import timber.log.Timber

// Forwards each callback to the wrapped handler, chosen by caseNo.
class CallbackDispatcher(val target: Any, val caseNo: Int): Consumer<Any?>, OnCompleteListener<Any>, Predicate<Any>, Function<Any, Any> {

    /**
     * caseNo picks which handler type target is cast to. If the pair does not match, the cast
     * throws ClassCastException. Case numbers not listed fall back to ResultHandler.
     */
    override fun accept(t: Any?) {
        when(caseNo) {
            // Cases 21 and 27 go to ResultHandler, the same as the fallback branch.
            21 -> (target as ResultHandler)(t)
            27 -> (target as ResultHandler)(t)
            13 -> (target as RemoveAccountHandler)(t)
            7 -> (target as PasswordEditorResultHandler)(t)
            8 -> (target as PasswordEditorResultHandler)(t)
            16 -> (target as RemoveAccountHandler)(t)
            12 -> (target as RemoveAccountHandler)(t)
            17 -> (target as RemoveAccountHandler)(t)
            18 -> (target as RemoveAccountHandler)(t)
            11 -> (target as RemoveAccountStateHandler)(t)
            15 -> (target as RemoveAccountHandler)(t)
            10 -> (target as LoginResponseHandler)(t)
            4 -> (target as PasswordEditorHandler)(t)
            3 -> (target as PasswordEditorHandler)(t)
            6 -> (target as PasswordEditorHandler)(t)
            1 -> (target as PasswordEditorHandler)(t)
            20 -> (target as SignupHandler)(t)
            19 -> (target as SignupHandler)(t)
            25 -> (target as SignupHandler)(t)
            23 -> (target as SignupHandler)(t)
            28 -> (target as SignupHandler)(t)
            else -> (target as ResultHandler)(t)
        }
    }

    /**
     * Both the target and its return value are cast: the handler must return an Optional or
     * ClassCastException is thrown. Unlisted cases fall back to SignupHandler. For example, caseNo
     * 2 calls a PasswordEditorHandler and returns its Optional unchanged.
     */
    override fun apply(t: Any): Any {
        return when(caseNo){
            24 -> (target as SignupHandler)(t) as Optional<*>
            5 -> (target as PasswordEditorHandler)(t) as Optional<*>
            2 -> (target as PasswordEditorHandler)(t) as Optional<*>
            0 -> (target as PasswordEditorHandler)(t) as Optional<*>
            else -> (target as SignupHandler)(t) as Optional<*>
        }
    }

    /**
     * Ignores caseNo. target must be a SignupHandler whose result is a Boolean.
     */
    override fun test(t: Any): Boolean {
        return (target as SignupHandler)(t) as Boolean
    }

    /**
     * target must be a PhoneVerificationFragment.
     */
    override fun onComplete(task: Task<Any>) {
        (target as PhoneVerificationFragment).apply {
            if (task.isSuccessful) {
                Timber.d("signInWithCredential:success")

                // Case 10 sends the emitted value to LoginResponseHandler, and sourceCase 1 makes
                // that handler read it as a String and start a backend login with it.
                Single.create(OnSubscribeDispatcher(auth, 19))
                    .subscribe(CallbackDispatcher(LoginResponseHandler(this, 1), 10))

            } else {
                // On failure the exception is only logged, and nothing is passed on to the
                // fragment.
                Timber.e(task.exception, "signInWithCredential:failure")
            }
        }
    }
}
