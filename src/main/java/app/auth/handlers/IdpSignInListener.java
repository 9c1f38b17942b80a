/*
 * Turns the outcome of a generic identity-provider sign-in task into calls on the
 * GenericIdpSignInHandler. A failure becomes one of three things: a user-collision error carrying
 * the provider id, a user cancellation, or the raw exception. Each is passed to d wrapped by
 * Resource.a. On success, the provider id and three parts of the zzx result go to handler.h.
 */
package app.auth.handlers;

import com.firebase.ui.auth.FirebaseUiUserCollisionException;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.UserCancellationException;
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler;
import com.firebase.ui.auth.util.FirebaseAuthError;
import com.firebase.ui.auth.viewmodel.OperableViewModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.internal.zzad;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.zzc;

public final class IdpSignInListener implements OnSuccessListener, OnFailureListener {
    /**
     * kind is read only in onSuccess, where every value runs the same steps.
     */
    public final int kind;
    public final GenericIdpSignInHandler handler;
    public final OAuthProvider provider;

    public IdpSignInListener(GenericIdpSignInHandler handler, OAuthProvider provider, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.provider = provider;
    }

    @Override
    public void onFailure(Exception e) {
        OperableViewModel operableViewModel = handler;
        if (e instanceof FirebaseAuthException) {
            FirebaseAuthException authException = (FirebaseAuthException) e;
            FirebaseAuthError errorCode;
            try {
                // The code string in authException.a is matched by enum constant name; a string
                // with no matching FirebaseAuthError constant makes valueOf throw
                // IllegalArgumentException and is treated as ERROR_UNKNOWN.
                errorCode = FirebaseAuthError.valueOf(authException.a);
            } catch (IllegalArgumentException exc) {
                errorCode = FirebaseAuthError.ERROR_UNKNOWN;
            }
            // The collision type is tested before the error code, so a collision exception is
            // reported as FirebaseUiUserCollisionException whatever its code. That exception is
            // built from the provider id and the exception's c and b fields.
            if (e instanceof FirebaseAuthUserCollisionException) {
                FirebaseAuthUserCollisionException collisionException = (FirebaseAuthUserCollisionException) e;
                FirebaseUiUserCollisionException uiException = new FirebaseUiUserCollisionException(provider.a(), collisionException.c, collisionException.b);
                operableViewModel.d(Resource.a(uiException));
                return;
            } else if (errorCode == FirebaseAuthError.ERROR_WEB_CONTEXT_CANCELED) {
                operableViewModel.d(Resource.a(new UserCancellationException()));
                return;
            } else {
                operableViewModel.d(Resource.a(e));
                return;
            }
        } else {
            // Exceptions that are not FirebaseAuthException skip the code mapping and are passed
            // on unchanged.
            operableViewModel.d(Resource.a(e));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int kind = this.kind;
        AuthResult result = (AuthResult) obj;
        switch (kind) {
            case 0: {
                String providerId = provider.a();
                // The result must be a zzx; its a, c and b.c parts go to handler.h after the
                // provider id.
                zzx authResult = (zzx) result;
                zzad user = authResult.a;
                zzc credential = authResult.c;
                boolean isNewUser = authResult.b.c;
                handler.h(providerId, user, credential, isNewUser);
                return;
            }
            default: {
                String providerId = provider.a();
                zzx authResult = (zzx) result;
                zzad user = authResult.a;
                zzc credential = authResult.c;
                boolean isNewUser = authResult.b.c;
                handler.h(providerId, user, credential, isNewUser);
                return;
            }
        }
    }
}
