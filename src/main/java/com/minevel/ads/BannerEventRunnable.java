/*
 * Calls one banner listener callback with its ad when run: type 0 reports no bid, type 1 a click,
 * and any other value a successful load.
 */
package com.minevel.ads;

public final class BannerEventRunnable implements Runnable {
    public final int type;
    public final MinevelBannerAd.EventListener listener;
    public final MinevelBannerAd ad;

    public BannerEventRunnable(MinevelBannerAd.EventListener eventListener, MinevelBannerAd minevelBannerAd, int i) {
        this.type = i;
        this.listener = eventListener;
        this.ad = minevelBannerAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.listener.onAdNoBid(this.ad);
                return;
            case 1:
                this.listener.onViewClick(this.ad);
                return;
            // Any unrecognised type, not only 2, lands here and reports the ad as loaded.
            default:
                this.listener.onAdLoaded(this.ad);
                return;
        }
    }
}
