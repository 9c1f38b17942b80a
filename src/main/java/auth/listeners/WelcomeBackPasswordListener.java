/*
 * Continues a sign-in on a WelcomeBackPasswordHandler using the EmailAuthCredential given at
 * construction. As an OnSuccessListener it always passes that credential to the handler's e. As an
 * OnCompleteListener it does so only when the task succeeded, and otherwise hands the task's
 * exception, wrapped by Resource.a, to the handler's d.
 */
package auth.listeners;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.viewmodel.email.WelcomeBackPasswordHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;

public final class WelcomeBackPasswordListener implements OnSuccessListener, OnCompleteListener {
    public final EmailAuthCredential credential;
    public final WelcomeBackPasswordHandler handler;

    public WelcomeBackPasswordListener(WelcomeBackPasswordHandler welcomeBackPasswordHandler, EmailAuthCredential emailAuthCredential) {
        this.handler = welcomeBackPasswordHandler;
        this.credential = emailAuthCredential;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        WelcomeBackPasswordHandler welcomeBackPasswordHandler = this.handler;
        // getClass() throws NullPointerException here if the handler is null, before the task is
        // checked.
        welcomeBackPasswordHandler.getClass();
        if (task.isSuccessful()) {
            welcomeBackPasswordHandler.e(this.credential);
        } else {
            welcomeBackPasswordHandler.d(Resource.a(task.getException()));
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        AuthResult authResult = (AuthResult) obj;
        this.handler.e(this.credential);
    }
}
