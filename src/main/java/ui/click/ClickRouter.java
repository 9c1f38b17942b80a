/*
 * Click listener whose action and expected target type depend on kind. Kind 2 needs an
 * OnboardingActivity and posts an event to its view model's events; kind 3 needs an
 * OnboardingGoalFragment and calls saveSelections on its view model. A target of the wrong type
 * for its kind throws ClassCastException on the first click, not at construction.
 */
package ui.click;

import android.view.View;

import com.dalnorix.icook.mvvm.SingleLiveEvent;
import com.dalnorix.icook.onboarding.OnboardingActivity;
import com.dalnorix.icook.onboarding.OnboardingGoalFragment;
import com.dalnorix.icook.onboarding.OnboardingTagFragment;
import com.dalnorix.icook.onboarding.OnboardingVM;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Target comes first and kind second, the reverse of the field assignments below.
     */
    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                OnboardingActivity onboardingActivity = (OnboardingActivity) obj;
                OnboardingVM viewModel = onboardingActivity.getViewModel();
                SingleLiveEvent onboardingEvent = viewModel.getEvents();
                Integer num = viewModel.getStep().getValue();
                // Step 3 posts SkipNotification; a null step or any other step, such as 2, posts
                // Finish.
                onboardingEvent.setValue((num != null && num.intValue() == 3) ? OnboardingVM.OnboardingEvent.SkipNotification.INSTANCE : OnboardingVM.OnboardingEvent.Finish.INSTANCE);
                break;
            case 3:
                ((OnboardingGoalFragment) obj).getViewModel().saveSelections();
                break;
            // Any kind other than 2 and 3 lands here, so the target must then be an
            // OnboardingTagFragment.
            default:
                ((OnboardingTagFragment) obj).getViewModel().saveSelections();
                break;
        }
    }
}
