/*
 * Turns a click on an onboarding view into an event posted to the fragment's view model, so the
 * view model rather than this listener decides what happens next.
 */
package app.feed;

import android.view.View;

import com.dalnorix.icook.onboarding.OnboardingNotificationFragment;
import com.dalnorix.icook.onboarding.OnboardingVM;

public final class OnboardingClickListener implements View.OnClickListener {
  public final int mode;
  public final OnboardingNotificationFragment fragment;

  public OnboardingClickListener(final OnboardingNotificationFragment fragment, final int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override public final void onClick(final View it) {
    // Mode 0 posts SkipNotification and any other mode posts AllowNotification, so one class can
    // back both choices depending only on the mode passed in.
    switch (mode){
      case 0:
        fragment.getViewModel().getEvents()
            .setValue(OnboardingVM.OnboardingEvent.SkipNotification.INSTANCE);
        break;
      default:
        fragment.getViewModel().getEvents()
            .setValue(OnboardingVM.OnboardingEvent.AllowNotification.INSTANCE);
        break;
    }
  }
}
