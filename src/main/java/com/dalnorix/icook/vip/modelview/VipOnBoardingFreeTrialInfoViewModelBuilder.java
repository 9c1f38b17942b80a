/*
 * Builder for the onboarding free-trial info row, configured only by its key.
 */
package com.dalnorix.icook.vip.modelview;

public interface VipOnBoardingFreeTrialInfoViewModelBuilder {
    VipOnBoardingFreeTrialInfoViewModelBuilder setKey(CharSequence key);
}
