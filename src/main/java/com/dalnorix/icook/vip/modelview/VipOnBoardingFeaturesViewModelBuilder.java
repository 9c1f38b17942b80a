/*
 * Builder for the onboarding features row; its key is the only setting.
 */
package com.dalnorix.icook.vip.modelview;

public interface VipOnBoardingFeaturesViewModelBuilder {
    VipOnBoardingFeaturesViewModelBuilder setKey(CharSequence key);
}
