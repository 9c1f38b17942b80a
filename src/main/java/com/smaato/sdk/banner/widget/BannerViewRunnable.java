/*
 * Runs one BannerView operation chosen by actionId. Id 1 is the only branch that calls an instance
 * method.
 */
package com.smaato.sdk.banner.widget;

public final class BannerViewRunnable implements Runnable {
    public final int actionId;
    public final BannerView bannerView;

    public BannerViewRunnable(BannerView bannerView, int n) {
        this.actionId = n;
        this.bannerView = bannerView;
    }

    @Override
    public final void run() {
        // Id 0 reaches g after the switch, 1 removes all child views, 2 calls e and 3 calls c. Any
        // other id calls i.
        switch (this.actionId) {
            default: {
                BannerView.i(this.bannerView);
                return;
            }
            case 3: {
                BannerView.c(this.bannerView);
                return;
            }
            case 2: {
                BannerView.e(this.bannerView);
                return;
            }
            case 1: {
                this.bannerView.removeAllViews();
                return;
            }
            case 0: 
        }
        BannerView.g(this.bannerView);
    }
}
