package com.dalnorix.icook.onboarding.modelview;

import android.view.View;

/**
 * Builds OnboardingGoalView models: the model's Kotlin builder function hands it to its initializer.
 */
public interface OnboardingGoalViewModelBuilder {
  OnboardingGoalViewModelBuilder id(CharSequence key);
  OnboardingGoalViewModelBuilder checked(boolean checked);
  OnboardingGoalViewModelBuilder iconUrl(CharSequence iconUrl);
  OnboardingGoalViewModelBuilder title(CharSequence title);
  OnboardingGoalViewModelBuilder description(CharSequence description);
  OnboardingGoalViewModelBuilder onGoalClick(View.OnClickListener onGoalClick);
}
