// Stand-in for com.google.firebase:firebase-auth, which no registry here serves. Firebase sign-in is not
// available here: every sign-in and phone verification reports an ERROR_PROVIDER_UNAVAILABLE failure, so
// the app shows its own error; there is never a signed-in user.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
