/*
 * Delivers a video ad event that is not an error. run() maps eventType to one of six listener
 * notifications on VideoAd$1, passing the stored listener and ad.
 */
package com.minevel.ads;

public final class VideoAdEventRunnable implements Runnable {

    public final int eventType;
    public final VideoAd.EventListener listener;
    public final VideoAd ad;

    public VideoAdEventRunnable(VideoAd.EventListener listener, VideoAd ad, final int eventType) {
        this.eventType = eventType;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // 0 is shown, 1 loaded, 2 dismiss, 3 video complete and 4 view click. Every other code
        // becomes a no-bid notification.
        switch (this.eventType) {
            case 0:
                VideoAd$1.notifyShown(this.listener, this.ad);
                break;
            case 1:
                VideoAd$1.notifyAdLoaded(this.listener, this.ad);
                break;
            case 2:
                VideoAd$1.notifyDismiss(this.listener, this.ad);
                break;
            case 3:
                VideoAd$1.notifyAdVideoComplete(this.listener, this.ad);
                break;
            case 4:
                VideoAd$1.notifyViewClick(this.listener, this.ad);
                break;
            default:
                VideoAd$1.notifyAdNoBid(this.listener, this.ad);
                break;
        }
    }
}
