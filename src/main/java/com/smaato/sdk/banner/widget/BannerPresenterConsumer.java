/*
 * Runs one of two three-argument static calls, selected by actionId. Id 0 passes the held view and
 * error with an EventListener argument to BannerView.l. Any other id passes the held loader, the
 * held presenter and an AdPresenter argument to BannerViewLoader.s.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerPresenterConsumer implements Consumer {
    public final int actionId;
    /**
     * first and second must have the types of the branch that will run, or the casts throw
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public BannerPresenterConsumer(int n, Object first, Object second) {
        this.actionId = n;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object object) {
        switch (this.actionId) {
            default: {
                BannerViewLoader.s((BannerViewLoader)this.first, (AdPresenter)this.second, (AdPresenter)object);
                return;
            }
            case 0: 
        }
        BannerView.l((BannerView)this.first, (BannerError)this.second, (BannerView.EventListener)object);
    }
}
