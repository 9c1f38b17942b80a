/*
 * Holds the video activity for PlayerController, whose player callbacks cast their
 * playbackListener to this type to reach that activity.
 */
package com.minevel.internal.ads;

public final class ActivityPlaybackListener implements PlayerController.PlaybackEventListener {
    public final VideoInterstitialActivity activity;

    public ActivityPlaybackListener(VideoInterstitialActivity activity) {
        this.activity = activity;
    }
}
