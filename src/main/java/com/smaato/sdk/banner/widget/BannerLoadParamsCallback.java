/*
 * Holds a loader plus one untyped value for two callbacks. invoke() treats the value as a
 * BannerView and calls BannerViewLoader.d. invoke(Object) treats it as LoadAdParams and passes it
 * with the AdSettings argument to BannerViewLoader.e.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdSettings;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Action1;

public final class BannerLoadParamsCallback implements Action1, Action0 {
    public final BannerViewLoader loader;
    /**
     * Its type must match the callback used, or the cast throws ClassCastException.
     */
    public final Object value;

    public BannerLoadParamsCallback(BannerViewLoader bannerViewLoader, Object object) {
        this.loader = bannerViewLoader;
        this.value = object;
    }

    @Override
    public void invoke() {
        BannerViewLoader.d(this.loader, (BannerView)this.value);
    }

    @Override
    public void invoke(Object object) {
        BannerViewLoader.e(this.loader, (BannerViewLoader.LoadAdParams)this.value, (AdSettings)object);
    }
}
