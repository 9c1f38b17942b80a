package app.bindings

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.dalnorix.icook.identity.LoginVM
import io.reactivex.Observable
import rx_activity_result2.OnPreResult

/**
 * The Google sign-in result of the login screen (kind 1) and the login sheet (kind 2): the account's
 * ID token goes to [LoginVM.loginWithGoogle]; a failed or cancelled sign-in goes to handleError.
 */
class LoginResultListener(
    private val viewModel: LoginVM,
    private val kind: Int,
) : OnPreResult<Unit> {
    override fun response(requestCode: Int, resultCode: Int, data: Intent?): Observable<Unit> {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            viewModel.loginWithGoogle(account?.idToken.orEmpty())
        } catch (e: ApiException) {
            viewModel.handleError(e)
        }
        return Observable.empty()
    }
}
