/*
 * Delivers a video ad failure to its listener when run. run() uses eventType to choose load,
 * view-click or show failure on VideoAd$1, and passes the stored listener, error and ad.
 */
package com.minevel.ads;

public final class VideoAdErrorRunnable implements Runnable {

    /**
     * Fixed at construction, so repeated run() calls on one instance deliver the same
     * notification.
     */
    public final int eventType;
    public final VideoAd.EventListener listener;
    public final MinevelError error;
    public final VideoAd ad;

    public VideoAdErrorRunnable(VideoAd.EventListener listener, MinevelError error, VideoAd ad, final int eventType) {
        this.eventType = eventType;
        this.listener = listener;
        this.error = error;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are checked explicitly. Any other value, such as 2 or -1, is reported as a
        // show failure.
        switch (this.eventType) {
            case 0:
            {
                MinevelError error = this.error;
                VideoAd ad = this.ad;
                VideoAd$1.notifyAdLoadFail(this.listener, error, ad);
                break;
            }
            case 1:
            {
                MinevelError error = this.error;
                VideoAd ad = this.ad;
                VideoAd$1.notifyViewClickFail(this.listener, error, ad);
                break;
            }
            default:
            {
                MinevelError error = this.error;
                VideoAd ad = this.ad;
                VideoAd$1.notifyShowFail(this.listener, error, ad);
                break;
            }
        }
    }
}
