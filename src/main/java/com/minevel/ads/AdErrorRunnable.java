/*
 * Delivers a MinevelError to an ad listener when run, with an integer type choosing which listener
 * interface and callback receive it. Types 0 and 1 treat the listener as an interstitial listener
 * and report a load failure or a show failure. Every other type treats it as a banner listener and
 * reports a load failure.
 */
package com.minevel.ads;

public final class AdErrorRunnable implements Runnable {
    public final int type;
    /**
     * Held as Object because its interface depends on type. A listener that does not match the
     * type surfaces as a ClassCastException in run().
     */
    public final Object listener;
    public final MinevelError error;
    public final MinevelBaseAd ad;

    public AdErrorRunnable(Object obj, MinevelError minevelError, MinevelBaseAd minevelBaseAd, int i) {
        this.type = i;
        this.listener = obj;
        this.error = minevelError;
        this.ad = minevelBaseAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both the listener cast and the ad cast follow the type, so the error always reaches a
        // listener of the same ad kind as the ad passed with it.
        switch (this.type) {
            case 0:
                MinevelInterstitialAd.EventListener eventListener = (MinevelInterstitialAd.EventListener) this.listener;
                MinevelInterstitialAd minevelInterstitialAd = (MinevelInterstitialAd) this.ad;
                eventListener.onAdLoadFail(this.error, minevelInterstitialAd);
                return;
            case 1:
                MinevelInterstitialAd.EventListener eventListener2 = (MinevelInterstitialAd.EventListener) this.listener;
                MinevelInterstitialAd minevelInterstitialAd2 = (MinevelInterstitialAd) this.ad;
                eventListener2.onShowFail(this.error, minevelInterstitialAd2);
                return;
            default:
                MinevelBannerAd.EventListener eventListener3 = (MinevelBannerAd.EventListener) this.listener;
                MinevelBannerAd minevelBannerAd = (MinevelBannerAd) this.ad;
                eventListener3.onAdLoadFail(this.error, minevelBannerAd);
                return;
        }
    }
}
