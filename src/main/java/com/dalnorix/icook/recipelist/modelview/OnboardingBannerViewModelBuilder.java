package com.dalnorix.icook.recipelist.modelview;

import android.view.View;
import com.dalnorix.icook.onboarding.OnboardingMgr;

/**
 * Builds OnboardingBannerView models: the model's Kotlin builder function hands it to its initializer.
 */
public interface OnboardingBannerViewModelBuilder {
  OnboardingBannerViewModelBuilder id(Number... ids);
  OnboardingBannerViewModelBuilder progress(OnboardingMgr.BannerProgress progress);
  OnboardingBannerViewModelBuilder onClick(View.OnClickListener onClick);
}
