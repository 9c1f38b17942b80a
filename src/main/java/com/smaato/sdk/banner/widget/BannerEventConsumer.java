/*
 * Delivers an EventListener argument to one of four static BannerView methods, chosen by actionId,
 * always passing the held view first. Id 0 calls k, 1 calls j, 2 calls h, and any other id calls
 * b.
 */
package com.smaato.sdk.banner.widget;

import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerEventConsumer implements Consumer {
    public final int actionId;
    public final BannerView bannerView;

    public BannerEventConsumer(BannerView bannerView, int n) {
        this.actionId = n;
        this.bannerView = bannerView;
    }

    @Override
    public final void accept(Object object) {
        // Every branch casts the argument to EventListener, so any other object throws
        // ClassCastException.
        switch (this.actionId) {
            default: {
                BannerView.b(this.bannerView, (BannerView.EventListener)object);
                return;
            }
            case 2: {
                BannerView.h(this.bannerView, (BannerView.EventListener)object);
                return;
            }
            case 1: {
                BannerView.j(this.bannerView, (BannerView.EventListener)object);
                return;
            }
            case 0: 
        }
        BannerView.k(this.bannerView, (BannerView.EventListener)object);
    }
}
