/*
 * Serves as a supplier, an action and a function for one loader, with actionId picking the static
 * BannerViewLoader call. Each call passes the held loader first, plus the argument cast to the
 * type that branch expects.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.util.Pair;
import com.smaato.sdk.core.util.fi.NullableSupplier;

public final class BannerLoaderCallbacks implements NullableSupplier, Action1, Function1 {
    public final int actionId;
    public final BannerViewLoader loader;

    public BannerLoaderCallbacks(BannerViewLoader bannerViewLoader, int n) {
        this.actionId = n;
        this.loader = bannerViewLoader;
    }

    /**
     * apply ignores actionId and always passes the argument as a Pair to y, returning y's result.
     */
    @Override
    public Object apply(Object object) {
        return BannerViewLoader.y(this.loader, (Pair)object);
    }

    @Override
    public Object get() {
        // Id 0 reaches m after the switch, 4 calls g, 6 calls j, and any other id calls C.
        switch (this.actionId) {
            default: {
                return BannerViewLoader.C(this.loader);
            }
            case 6: {
                return BannerViewLoader.j(this.loader);
            }
            case 4: {
                return BannerViewLoader.g(this.loader);
            }
            case 0: 
        }
        return BannerViewLoader.m(this.loader);
    }

    @Override
    public void invoke(Object object) {
        // Id 1 passes a Throwable to A, 2 an AdRequest to k, 5 a Throwable to l, and 7 an
        // AdPresenter to r. Id 0 and any unlisted id fall to default and pass a Throwable to x.
        switch (this.actionId) {
            default: {
                BannerViewLoader.x(this.loader, (Throwable)object);
                return;
            }
            case 7: {
                BannerViewLoader.r(this.loader, (AdPresenter)object);
                return;
            }
            case 5: {
                BannerViewLoader.l(this.loader, (Throwable)object);
                return;
            }
            case 2: {
                BannerViewLoader.k(this.loader, (AdRequest)object);
                return;
            }
            case 1: {
                BannerViewLoader.A(this.loader, (Throwable)object);
                return;
            }
        }
    }
}
