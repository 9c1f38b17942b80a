/*
 * Delivers a native ad failure to its listener whenever the runnable is run. run() uses eventType
 * to pick one of three failure callbacks on MinevelNativeAd$4, and passes the stored listener,
 * error and ad to it. All four fields are final and set once in the constructor, so each run() of
 * one instance delivers the same callback.
 */
package com.minevel.ads;

public final class NativeAdErrorRunnable implements Runnable {

    public final int eventType;
    public final MinevelNativeAd.EventListener listener;
    public final MinevelError error;
    public final MinevelNativeAd ad;

    public NativeAdErrorRunnable(MinevelNativeAd.EventListener listener, MinevelError error, MinevelNativeAd ad, final int eventType) {
        this.eventType = eventType;
        this.listener = listener;
        this.error = error;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Code 0 maps to load failure and 1 to click failure. Every other value, including
        // negatives such as -1, falls through to impression-record failure.
        switch (this.eventType) {
            case 0:
            {
                MinevelError error = this.error;
                MinevelNativeAd ad = this.ad;
                MinevelNativeAd$4.invokeOnAdLoadFail(this.listener, error, ad);
                break;
            }
            case 1:
            {
                MinevelError error = this.error;
                MinevelNativeAd ad = this.ad;
                MinevelNativeAd$4.invokeOnAdClickFail(this.listener, error, ad);
                break;
            }
            default:
            {
                MinevelError error = this.error;
                MinevelNativeAd ad = this.ad;
                MinevelNativeAd$4.invokeOnImpressionRecordFail(this.listener, error, ad);
                break;
            }
        }
    }
}
