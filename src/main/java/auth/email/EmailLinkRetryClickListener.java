/*
 * Dialog click listener that calls the activity's q with the stored request code and null,
 * whichever dialog or button triggered it.
 */
package auth.email;

import android.content.DialogInterface;

import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

public final class EmailLinkRetryClickListener implements DialogInterface.OnClickListener {

  public final EmailLinkCatcherActivity activity;
  public final int requestCode;

  public EmailLinkRetryClickListener(EmailLinkCatcherActivity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The value read here is never used.
    int ignoredValue = EmailLinkCatcherActivity.h;
    activity.q(requestCode, null);
  }
}
