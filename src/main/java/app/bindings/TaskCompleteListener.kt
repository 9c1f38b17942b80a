package app.bindings

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.dalnorix.icook.identity.PhoneVerificationFragment

/**
 * The end of the phone credential's Firebase sign-in (its caller: PhoneVerificationFragment's
 * onVerificationCompleted): the sign-in's task goes to CallbackDispatcher's task case, which hands
 * a success's ID token on to the firebase login.
 */
class TaskCompleteListener(val fragment: PhoneVerificationFragment, val type: Int) : OnCompleteListener<AuthResult> {
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<AuthResult>) {
        CallbackDispatcher(fragment, type).onComplete(task as Task<Any>)
    }
}
