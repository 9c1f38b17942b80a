package com.dalnorix.icook.onboarding.modelview;

import android.view.View;

/**
 * Builds OnboardingTagView models: the model's Kotlin builder function hands it to its initializer.
 */
public interface OnboardingTagViewModelBuilder {
  OnboardingTagViewModelBuilder id(CharSequence key);
  OnboardingTagViewModelBuilder checked(boolean checked);
  OnboardingTagViewModelBuilder tagName(CharSequence tagName);
  OnboardingTagViewModelBuilder onTagClick(View.OnClickListener onTagClick);
}
