package app.bindings

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.dalnorix.icook.identity.PhoneVerificationFragment
import timber.log.Timber

/**
 * The end of the phone credential's Firebase sign-in (missing class, written from its caller,
 * PhoneVerificationFragment's onVerificationCompleted). Firebase sign-in is not available here,
 * so no phone sign-in is made: a failed one goes to the login's error path.
 */
class TaskCompleteListener(val fragment: PhoneVerificationFragment, val type: Int) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (!task.isSuccessful) {
            Timber.d(task.exception, "signInWithCredential failed")
            fragment.loginVm.handleError(task.exception ?: IllegalStateException("sign-in failed"))
        }
    }
}
