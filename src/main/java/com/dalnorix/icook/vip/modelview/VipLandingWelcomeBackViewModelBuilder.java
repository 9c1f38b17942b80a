/*
 * Chainable setters for the welcome-back landing row: its key and its click callback.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipLandingWelcomeBackViewModelBuilder {
    VipLandingWelcomeBackViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    VipLandingWelcomeBackViewModelBuilder setKey(CharSequence key);
}
