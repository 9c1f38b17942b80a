/*
 * Passes the outcome of an email-link sign-in task to an EmailLinkSignInHandler. On failure,
 * Resource.a wraps the exception and the result goes to the handler's d. On success, the signed-in
 * user is read from the AuthResult and turned into a User with provider id "emailLink",
 * userInfo.f, userInfo.c and the photo URL. That User is wrapped in an IdpResponse and handed to
 * the handler's f together with the AuthResult.
 */
package auth.listeners;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.viewmodel.SignInViewModelBase;
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;

public final class EmailLinkSignInListener implements OnSuccessListener, OnFailureListener {
    public final EmailLinkSignInHandler handler;

    public EmailLinkSignInListener(EmailLinkSignInHandler emailLinkSignInHandler) {
        this.handler = emailLinkSignInHandler;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        this.handler.d(Resource.a(exc));
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        AuthResult authResult = (AuthResult) obj;
        SignInViewModelBase viewModel = this.handler;
        viewModel.getClass();
        // The cast throws ClassCastException unless the task's result is a zzx.
        zzad user = ((zzx) authResult).a;
        zzz userInfo = user.b;
        User.Builder builder = new User.Builder("emailLink", userInfo.f);
        builder.d = userInfo.c;
        builder.e = user.getPhotoUrl();
        viewModel.f(new IdpResponse.Builder(builder.a()).a(), authResult);
    }
}
