/*
 * Chainable setters for the landing footer row: its key and its click callback.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipLandingFooterViewModelBuilder {
    VipLandingFooterViewModelBuilder setKey(CharSequence key);

    VipLandingFooterViewModelBuilder setClickCallback(View.OnClickListener clickCallback);
}
