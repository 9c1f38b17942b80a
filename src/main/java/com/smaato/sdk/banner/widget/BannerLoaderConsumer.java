/*
 * Dispatches a Consumer argument plus one held target to a static banner method chosen by
 * actionId. The argument's expected type changes with the id. For ids 0 and 1 the argument must be
 * a BannerViewLoader; for other ids it must be a BannerView.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.csm.BannerCsmAdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerLoaderConsumer implements Consumer {
    public final int actionId;
    /**
     * The target's type is also fixed by actionId: LoadAdParams for 0, AutoReloadInterval for 1,
     * BannerAdPresenter for 2, BannerError for 3, and BannerCsmAdPresenter for any other id.
     */
    public final Object target;

    public BannerLoaderConsumer(Object object, int n) {
        this.actionId = n;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // A mismatch between actionId and the object types throws ClassCastException at the cast.
        switch (this.actionId) {
            default: {
                BannerViewLoader.u((BannerCsmAdPresenter)this.target, (BannerView)object);
                return;
            }
            case 3: {
                BannerViewLoader.G((BannerError)this.target, (BannerView)object);
                return;
            }
            case 2: {
                BannerViewLoader.E((BannerAdPresenter)this.target, (BannerView)object);
                return;
            }
            case 1: {
                BannerView.a((AutoReloadInterval)this.target, (BannerViewLoader)object);
                return;
            }
            case 0: 
        }
        BannerView.f((BannerViewLoader.LoadAdParams)this.target, (BannerViewLoader)object);
    }
}
