/*
 * Delivers a native ad event that is not an error, and so carries no MinevelError. run() maps
 * eventType to one of five listener callbacks on MinevelNativeAd$4 and passes the stored listener
 * and ad.
 */
package com.minevel.ads;

public final class NativeAdEventRunnable implements Runnable {

    public final int eventType;
    public final MinevelNativeAd.EventListener listener;
    public final MinevelNativeAd ad;

    public NativeAdEventRunnable(MinevelNativeAd.EventListener listener, MinevelNativeAd ad, final int eventType) {
        this.eventType = eventType;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Codes 0 to 3 select click, impression recorded, loaded and shown. Any other value
        // reports no bid, so an unexpected code such as 7 arrives as a no-bid instead of failing.
        switch (this.eventType) {
            case 0:
            {
                MinevelNativeAd$4.invokeOnAdClick(this.listener, this.ad);
                break;
            }
            case 1:
            {
                MinevelNativeAd$4.invokeOnImpressionRecorded(this.listener, this.ad);
                break;
            }
            case 2:
            {
                MinevelNativeAd$4.invokeOnAdLoaded(this.listener, this.ad);
                break;
            }
            case 3:
            {
                MinevelNativeAd$4.invokeOnAdShown(this.listener, this.ad);
                break;
            }
            default:
            {
                MinevelNativeAd$4.invokeOnAdNoBid(this.listener, this.ad);
                break;
            }
        }
    }
}
