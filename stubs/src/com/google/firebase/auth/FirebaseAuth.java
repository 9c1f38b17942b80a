// Stand-in for com.google.firebase:firebase-auth, which no registry here serves. Firebase sign-in is not
// available here: every sign-in and phone verification reports an ERROR_PROVIDER_UNAVAILABLE failure, so
// the app shows its own error; there is never a signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    static FirebaseAuthException unavailable() {
        return new FirebaseAuthException("ERROR_PROVIDER_UNAVAILABLE", "Firebase Authentication is not available.");
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(unavailable());
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
    }
}
