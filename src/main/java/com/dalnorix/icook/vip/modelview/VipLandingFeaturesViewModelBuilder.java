/*
 * Builder for the landing features row; its key is the only setting.
 */
package com.dalnorix.icook.vip.modelview;

public interface VipLandingFeaturesViewModelBuilder {
    VipLandingFeaturesViewModelBuilder setKey(CharSequence key);
}
