/*
 * Chainable setters for the onboarding header row: its key and its title text.
 */
package com.dalnorix.icook.vip.modelview;

public interface VipOnBoardingHeaderViewModelBuilder {
    VipOnBoardingHeaderViewModelBuilder setKey(CharSequence key);

    VipOnBoardingHeaderViewModelBuilder setTitle(String title);
}
