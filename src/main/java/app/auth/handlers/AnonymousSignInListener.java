/*
 * Reports the outcome of an anonymous Firebase sign-in task to the AnonymousSignInHandler given at
 * construction. A failure passes Resource.a of the exception to handler.d. A success builds an
 * IdpResponse for a user with provider id "anonymous" and passes Resource.c of it to handler.d.
 */
package app.auth.handlers;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.data.remote.AnonymousSignInHandler;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzx;

public final class AnonymousSignInListener implements OnSuccessListener, OnFailureListener {
    public final AnonymousSignInHandler handler;

    public AnonymousSignInListener(AnonymousSignInHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Exception e) {
        handler.d(Resource.a(e));
    }

    @Override
    public void onSuccess(Object obj) {
        AuthResult result = (AuthResult) obj;
        // The raw result must be a zzx, or the cast throws ClassCastException; the boolean read
        // from b.c is what ends up in builder.e below.
        boolean isNewUser = ((zzx) result).b.c;
        User user = new User.Builder("anonymous", null).a();
        IdpResponse.Builder builder = new IdpResponse.Builder(user);
        builder.e = isNewUser;
        Resource resource = Resource.c(builder.a());
        handler.d(resource);
    }
}
