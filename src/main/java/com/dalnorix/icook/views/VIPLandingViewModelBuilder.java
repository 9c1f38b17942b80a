package com.dalnorix.icook.views;

import android.view.View;

/**
 * Builds VIPLandingView models: the model's Kotlin builder function hands it to its initializer.
 */
public interface VIPLandingViewModelBuilder {
  VIPLandingViewModelBuilder id(CharSequence key);
  VIPLandingViewModelBuilder title(int stringRes);
  VIPLandingViewModelBuilder description(int stringRes);
  VIPLandingViewModelBuilder action(int stringRes);
  VIPLandingViewModelBuilder trialButtonListener(View.OnClickListener trialButtonListener);
}
