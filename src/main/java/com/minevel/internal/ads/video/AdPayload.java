/*
 * Bundles a parsed ad, an int position, an overlay view, a player controller and the activity
 * callback into one immutable holder. All fields are final and set once by the constructor.
 */
package com.minevel.internal.ads.video;

import com.minevel.internal.ads.PlayerController;
import com.minevel.internal.ads.VideoInterstitialActivity;

/**
 * Holds a loaded ad together with its player components and the
 * {@link VideoInterstitialActivity} callback.
 */
public final class AdPayload {

    public final VastAd vastAd;
    public final int position;
    public final PlayerOverlayView timingConfig;
    public final PlayerController eventListener;
    public final VideoInterstitialActivity.ActivityCallback activityCallback;

    public AdPayload(VastAd vastAd, int position, PlayerOverlayView nativeBridge,
              PlayerController eventListener, VideoInterstitialActivity.ActivityCallback cb) {
        this.vastAd = vastAd;
        this.position = position;
        // The timingConfig field receives the nativeBridge argument, a PlayerOverlayView.
        this.timingConfig = nativeBridge;
        this.eventListener = eventListener;
        this.activityCallback = cb;
    }
}
