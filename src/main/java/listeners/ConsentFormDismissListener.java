package listeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

  /**
   * formError is never read, so a failed dismissal is handled like a normal one.
   */
  @Override
  public void onConsentFormDismissed(FormError formError) {
    // Nothing to do once the form is dismissed.
  }
}
