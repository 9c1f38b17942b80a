/*
 * Runs one playback tick of a video interstitial and reposts itself on the handler every
 * intervalMillis while running is true. Each tick reads the player position and fires the progress
 * tracking URLs through the activity's EventTracker. It then updates the overlay's progress bar
 * and countdown, and reports an engaged view once. Clearing running stops the loop at its next
 * tick, because no repost happens after that.
 */
package com.minevel.internal.ads.common;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.minevel.ads.Minevel;
import com.minevel.internal.ads.VideoInterstitialActivity;
import com.minevel.internal.ads.VideoInterstitialActivity.ProgressPollHandler;
import com.minevel.internal.ads.network.EventTracker;
import com.minevel.internal.ads.video.PlayerOverlayView;
import com.minevel.internal.ads.video.VideoEvent;

import java.util.ArrayList;

public abstract class ProgressTicker implements Runnable {
    public boolean running;
    public long intervalMillis;
    @NonNull
    public final Handler handler;

    public ProgressTicker(@NonNull Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Returning before postDelayed is what ends the chain of reposts.
        if (!running) {
            return;
        }
        // Only a ProgressPollHandler can run this; any other subclass fails at this cast.
        ProgressPollHandler poller = (ProgressPollHandler) this;
        VideoInterstitialActivity activity = poller.activity;

        // fire the progress tracking urls that the current position has reached
        long currentPosition = activity.videoPlayer.videoView.getCurrentPosition();
        ArrayList<String> urls = activity.videoAd.trackingEvents.progressTracker.takeUrlsAt(currentPosition);
        if (urls != null) {
            Minevel.log("[Minevel SDK]", "TrackPosition: ", currentPosition);
            EventTracker tracker = activity.eventTracker;
            for (String url : urls) {
                tracker.track(url, null);
            }
        }

        // Position over duration gives a fraction: 15000 of 30000 ms yields 0.5.
        double progress = (double) activity.videoPlayer.videoView.getCurrentPosition()
                / activity.videoPlayer.videoView.getDuration();
        activity.overlayView.setProgress(progress);

        // For countdownMillis 15000 at position 12400 this is 2.6, which rounds to 3. Once the
        // position passes countdownMillis the value goes negative and is clamped to 0.
        int remainingSeconds = Math.round(
                (activity.countdownMillis - activity.videoPlayer.videoView.getCurrentPosition()) / 1000.0F);
        int countdown = remainingSeconds < 0 ? 0 : remainingSeconds;
        PlayerOverlayView overlay = activity.overlayView;
        String countdownText = String.valueOf(countdown);
        overlay.webView.loadUrl("javascript:setCountDownTimer(" + countdownText + ")");

        // report an engaged view once, after 30 seconds of playback
        if (!activity.engagedViewTracked && activity.videoPlayer.videoView.getCurrentPosition() >= 30000L) {
            // The flag is set before tracking so later ticks skip this branch.
            activity.engagedViewTracked = true;
            activity.trackVideoEvent(VideoEvent.ENGAGED_VIEW);
        }
        handler.postDelayed(this, intervalMillis);
    }
}
