/*
 * Bridges the UMP consent-info update callbacks into a suspended coroutine waiting for a Boolean
 * about whether to show a consent form. On failure it logs the error, calls skipConsent and
 * resumes with showConsentForm. On success it reads the consent status, may set showConsentForm
 * for a non-VIP user, and resumes with showConsentForm or forceShow.
 */
package listeners;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.util.Policy;

import kotlin.Lazy;
import kotlinx.coroutines.CancellableContinuation;

import timber.log.Timber;

public final class PolicyConsentUpdateListener implements
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

  public final Policy policy;
  public final CancellableContinuation<Boolean> co;

  public PolicyConsentUpdateListener(Policy policy, CancellableContinuation<Boolean> co) {
    this.policy = policy;
    this.co = co;
  }

  @Override
  public void onConsentInfoUpdateFailure(FormError formError) {
    Timber.Forest.e("ump error code: " + formError.getErrorCode() + ", error message: "
        + formError.getMessage());
    policy.skipConsent();
    // The flag is read after skipConsent, so the result is whatever that call leaves in it;
    // forceShow is not consulted on this path.
    boolean result = policy.showConsentForm;
    CancellableContinuation<Boolean> cont = co;
    if (cont.isActive()) {
      cont.resumeWith(result);
    }
  }

  @Override
  public void onConsentInfoUpdateSuccess() {
    Timber.Forest.d("ConsentStatus:%s", String.valueOf(policy.consentInformation != null
        ? policy.consentInformation.getConsentStatus() : null));
    ConsentInformation consentInfo = policy.consentInformation;
    Integer status = consentInfo != null ? consentInfo.getConsentStatus() : null;

    // Status 2 or 0 marks the form as needed unless the user is VIP, and status 1 skips consent.
    // Any other status, or null consent information, leaves both flags as they are.
    if ((status != null && status.intValue() == 2) || (status != null && status.intValue() == 0)) {
      boolean isVip = ((PrefDaemon) ((Lazy) policy.prefDaemonLazy).getValue())
          .isVip();
      if (!isVip) {
        policy.showConsentForm = true;
      }
    } else if (status != null && status.intValue() == 1) {
      policy.skipConsent();
    }
    // Example: status 0 for a VIP user leaves showConsentForm unchanged, yet with forceShow true
    // the coroutine still resumes with true.
    boolean result = policy.showConsentForm || policy.forceShow;
    CancellableContinuation<Boolean> cont = co;

    // The isActive check avoids resuming a continuation that was already cancelled or completed.
    if (cont.isActive()) {
      cont.resumeWith(result);
    }
  }
}
