/*
 * Computes one of two onboarding values each time it is invoked, with the mode fixed at
 * construction choosing which value.
 */
package app.feed;

import com.dalnorix.icook.notification.permission.NotificationPermission;
import com.dalnorix.icook.onboarding.OnboardingMgr;
import com.dalnorix.icook.onboarding.OnboardingVM;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class OnboardingPermissionFunction implements Function0 {
  public final int mode;
  public final OnboardingVM vm;

  public OnboardingPermissionFunction(final OnboardingVM vm, final int mode) {
    this.mode = mode;
    this.vm = vm;
  }

  @Override
  public final Object invoke() {
    switch (mode){
      // Mode 0 returns a boxed Boolean that is true when notifications are disabled for the
      // manager's context, and it reads that state again on every call.
      case 0:
        OnboardingMgr mgr = vm.getMgr().getValue();
        boolean notificationsDisabled = !NotificationPermission.INSTANCE.isNotificationsEnabled(mgr.getContext());
        return notificationsDisabled;
      default:
        // Other modes return a boxed Integer: 4 when the lazy initial flag is true, otherwise 3.
        return this.vm.getLazyInitial().getValue().booleanValue() ? 4 : 3;
    }
  }
}
