package app.auth

import com.google.firebase.auth.FirebaseAuth
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Starts a Single on the Firebase sign-in that target holds, chosen by kind. Kind 19 (the phone
 * credential's sign-in, completed in CallbackDispatcher) emits the signed-in user's ID token, which
 * the app's firebase login sends to the server; without a user or a token the Single fails.
 */
class OnSubscribeDispatcher(val target: Any, val kind: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val user = (target as FirebaseAuth).currentUser
            ?: return emitter.onError(IllegalStateException("No signed-in Firebase user"))
        user.getIdToken(false).addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result?.token else null
            if (token != null) {
                emitter.onSuccess(token)
            } else {
                emitter.onError(task.exception ?: IllegalStateException("No Firebase ID token"))
            }
        }
    }
}
