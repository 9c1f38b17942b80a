/*
 * Adapts a Consumer call to one of two loader calls, selected by actionId. Id 0 passes the
 * argument as LoadAdParams to loadAd. Any other id passes the loader and the argument, as an
 * AdPresenter, to BannerViewLoader.b.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

public final class AdLoadConsumer implements Consumer {
    public final int actionId;
    public final BannerViewLoader loader;

    public AdLoadConsumer(BannerViewLoader bannerViewLoader, int n) {
        this.actionId = n;
        this.loader = bannerViewLoader;
    }

    @Override
    public final void accept(Object object) {
        switch (this.actionId) {
            default: {
                BannerViewLoader.b(this.loader, (AdPresenter)object);
                return;
            }
            // Id 0 leaves the switch and reaches loadAd below. An argument of the wrong type
            // throws ClassCastException.
            case 0: 
        }
        this.loader.loadAd((BannerViewLoader.LoadAdParams)object);
    }
}
