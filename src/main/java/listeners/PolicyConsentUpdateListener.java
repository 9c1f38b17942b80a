package listeners;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.util.Policy;
import com.dalnorix.icook.util.Policy$shouldShow$2$1;

import kotlin.Lazy;
import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

import timber.log.Timber;

public final class PolicyConsentUpdateListener implements
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

  public final Policy policy;
  public final Policy$shouldShow$2$1 shouldShowCallback;

  public PolicyConsentUpdateListener(Policy policy,
      Policy$shouldShow$2$1 shouldShowCallback) {
    this.policy = policy;
    this.shouldShowCallback = shouldShowCallback;
  }

  @Override
  public void onConsentInfoUpdateFailure(FormError formError) {
    Timber.a.c("ump error code: " + formError.getErrorCode() + ", error message: "
        + formError.getMessage());
    // On failure consent is skipped and the waiting coroutine resumes with showConsentForm alone;
    // forceShow is not applied here, unlike the success path.
    policy.skipConsent();
    boolean result = policy.showConsentForm;
    CancellableContinuationImpl cont = shouldShowCallback.$co;
    // Resume only while the awaiting coroutine is still active, so a cancelled caller is not
    // resumed.
    if (cont.isActive()) {
      Result.Companion companion = Result.b;
      cont.resumeWith(result);
    }
  }

  @Override
  public void onConsentInfoUpdateSuccess() {
    Timber.a.a("ConsentStatus:%s", String.valueOf(policy.consentInformation != null
        ? policy.consentInformation.getConsentStatus() : null));
    ConsentInformation consentInfo = policy.consentInformation;
    Integer status = consentInfo != null ? consentInfo.getConsentStatus() : null;

    // Status 2 or 0 requests the form unless the user is VIP; status 1 skips consent; any other
    // status or a null ConsentInformation leaves showConsentForm unchanged.
    if ((status != null && status.intValue() == 2) || (status != null && status.intValue() == 0)) {
      boolean isVip = ((PrefDaemon) ((Lazy) policy.prefDaemonLazy).getValue())
          .isVip();
      if (!isVip) {
        policy.showConsentForm = true;
      }
    } else if (status != null && status.intValue() == 1) {
      policy.skipConsent();
    }
    // forceShow makes the result true even when no status requested the form.
    boolean result = policy.showConsentForm || policy.forceShow;
    CancellableContinuationImpl cont = shouldShowCallback.$co;

    if (cont.isActive()) {
      Result.Companion companion = Result.b;
      cont.resumeWith(result);
    }
  }
}
