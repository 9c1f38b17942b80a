package ui.click;

import android.view.View;

import com.dalvovel.net.dto.trek.response.TrekNativeAd;
import com.dalvovel.net.trek.ads.vast.DalvovelPlayerView;
import com.dalnorix.icook.mvvm.SingleLiveEvent;
import com.dalnorix.icook.onboarding.OnboardingActivity;
import com.dalnorix.icook.onboarding.OnboardingGoalFragment;
import com.dalnorix.icook.onboarding.OnboardingTagFragment;
import com.dalnorix.icook.onboarding.OnboardingVM;

import kotlin.Lazy;

/**
 * One listener class serves several click targets. The kind value picks the branch, and target
 * must be the type that branch casts to, or the click throws ClassCastException.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                TrekNativeAd.a((TrekNativeAd) obj, view);
                break;
            case 1:
                DalvovelPlayerView.r((DalvovelPlayerView) obj, view);
                break;
            case 2:
                OnboardingActivity onboardingActivity = (OnboardingActivity) obj;
                int stable = OnboardingActivity.stable;
                OnboardingVM viewModel = onboardingActivity.getViewModel();
                SingleLiveEvent onboardingEvent = viewModel.events;
                // The step value may be null; null is handled like any step other than 3.
                Integer num = (Integer) viewModel.step.d();
                // Only step 3 sends SkipNotification; a null step or any other step sends Finish.
                onboardingEvent.setValue((num != null && num.intValue() == 3) ? OnboardingVM.OnboardingEvent.SkipNotification.instance : OnboardingVM.OnboardingEvent.Finish.instance);
                break;
            case 3:
                ((OnboardingVM) ((Lazy) ((OnboardingGoalFragment) obj).viewModelLazy).getValue()).saveSelections();
                break;
            // Any kind outside 0 to 3 lands here, so the target must then be an
            // OnboardingTagFragment.
            default:
                ((OnboardingVM) ((Lazy) ((OnboardingTagFragment) obj).viewModelLazy).getValue()).saveSelections();
                break;
        }
    }
}
