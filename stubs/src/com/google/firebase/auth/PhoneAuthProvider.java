// Stand-in for com.google.firebase:firebase-auth, which no registry here serves. Firebase sign-in is not
// available here: every sign-in and phone verification reports an ERROR_PROVIDER_UNAVAILABLE failure, so
// the app shows its own error; there is never a signed-in user.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    /** Verification is not available: the callbacks get onVerificationFailed. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        if (callbacks != null) {
            new Handler(Looper.getMainLooper()).post(() -> callbacks.onVerificationFailed(FirebaseAuth.unavailable()));
        }
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
