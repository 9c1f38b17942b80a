/*
 * Runs one native ad action when queued: type 0 calls MinevelNativeAd.recordImpressionSignal and
 * any other type calls MinevelNativeAd.triggerVideoClick, both with the held ad.
 */
package com.minevel.ads;

public final class NativeAdRunnable implements Runnable {
    public final int type;
    public final MinevelNativeAd ad;

    public NativeAdRunnable(MinevelNativeAd minevelNativeAd, int i) {
        this.type = i;
        this.ad = minevelNativeAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MinevelNativeAd.recordImpressionSignal(this.ad);
                return;
            default:
                MinevelNativeAd.triggerVideoClick(this.ad);
                return;
        }
    }
}
