/*
 * Calls one interstitial listener callback with its ad when run, picked by an integer type: 0
 * loaded, 1 dismissed, 2 clicked, 3 no bid, and any other value shown. Wrapping the call as a
 * Runnable lets it be queued to a task runner.
 */
package com.minevel.ads;

public final class InterstitialEventRunnable implements Runnable {
    public final int type;
    public final MinevelInterstitialAd.EventListener listener;
    public final MinevelInterstitialAd ad;

    public InterstitialEventRunnable(MinevelInterstitialAd.EventListener eventListener, MinevelInterstitialAd minevelInterstitialAd, int i) {
        this.type = i;
        this.listener = eventListener;
        this.ad = minevelInterstitialAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.listener.onAdLoaded(this.ad);
                return;
            case 1:
                this.listener.onDismiss(this.ad);
                return;
            case 2:
                this.listener.onViewClick(this.ad);
                return;
            case 3:
                this.listener.onAdNoBid(this.ad);
                return;
            // The default branch catches every other code, so an out-of-range type reports the ad
            // as shown.
            default:
                this.listener.onShown(this.ad);
                return;
        }
    }
}
