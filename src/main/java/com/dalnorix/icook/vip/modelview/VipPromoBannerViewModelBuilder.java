/*
 * Chainable setters for a promo banner row: a key or Number ids, and a click listener set through
 * either setClickCallback or onItemClick.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipPromoBannerViewModelBuilder {
    VipPromoBannerViewModelBuilder setKey(CharSequence key);

    VipPromoBannerViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    VipPromoBannerViewModelBuilder id(Number... ids);
    VipPromoBannerViewModelBuilder onItemClick(View.OnClickListener listener);
}
