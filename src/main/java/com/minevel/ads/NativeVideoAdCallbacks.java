/*
 * Adapts three video callback interfaces onto one MinevelNativeVideoAd. Playback failure calls the
 * ad's own instance method. URL lists and mute changes go through static helpers that take the ad
 * as their first argument.
 */
package com.minevel.ads;

import com.minevel.internal.ads.video.ActiveVideoSession;
import com.minevel.internal.ads.video.NativeVideoView;

import java.util.List;

/**
 * Forwards playback failure, tracking URL and mute callbacks to {@link MinevelNativeVideoAd}.
 */
public final class NativeVideoAdCallbacks implements
    ActiveVideoSession.TrackingUrlListener,
    NativeVideoView.PlaybackFailureListener,
    NativeVideoView.MuteChangeListener {

    /**
     * Set once in the constructor and used as the target of every callback.
     */
    public final MinevelNativeVideoAd nativeVideoAd;

    public NativeVideoAdCallbacks(MinevelNativeVideoAd nativeVideoAd) {
        this.nativeVideoAd = nativeVideoAd;
    }

    @Override
    public void onPlaybackFailed() {
        nativeVideoAd.onPlaybackFailed();
    }

    @Override
    public void onUrlsReady(List urls) {
        MinevelNativeVideoAd.trackEvents(nativeVideoAd, urls);
    }

    @Override
    public void onMuteChanged(boolean muted) {
        MinevelNativeVideoAd.applyMuteChoice(nativeVideoAd, muted);
    }
}
