// Stand-in for com.google.android.ump:user-messaging-platform, which no registry here serves. Consent is
// never required here: the update reports NOT_REQUIRED, no form is available, loading a form fails.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
