/*
 * Forwards player callbacks to a NativeVideoView and its ActiveVideoSession, updating view flags,
 * the visibility tracker, session tracking events and listeners. Each callback except the unused
 * onReady returns at once while the view is inactive. The session and player are cast back to
 * ActiveVideoSession and NativeVideoPlayer, so the listener only works with those types.
 */
package com.minevel.internal.ads.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.C;

import com.minevel.ads.MinevelNativeVideoAd;
import com.minevel.ads.R;

public final class PlayerEventListener implements VideoPlayer2.VideoPlayerListener {

    public final NativeVideoView video;
    public final VideoSession controller;
    public final VideoPlayer2 player;

    public PlayerEventListener(NativeVideoView video, ActiveVideoSession controller, VideoPlayer2 player){
        this.video = video;
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onEnded() {
        if (video.isInactive()) return;
        video.visibilityTracker.isEnded = true;
        video.visibilityTracker.isPlaying = false;
        ((NativeVideoPlayer) player).pause();
        NativeVideoPlayer simpleExoPlayer = (NativeVideoPlayer) this.player;
        // The released check and the duration read share the player's lock. For a 30000 ms
        // duration the position passed is 29500 ms, durations under 500 ms clamp to 0, and an
        // unknown duration skips the call.
        synchronized (simpleExoPlayer) {
            if(!simpleExoPlayer.isReleased) {
                long videoLength = simpleExoPlayer.player.getDuration();
                // stop shortly before the end of the video
                if(videoLength != C.TIME_UNSET) ((BasePlayer) simpleExoPlayer.player).T(5, Math.max(0L, videoLength - 500L));
            }
        }
        ((ActiveVideoSession) controller).complete();
    }

    @Override
    public void onError(@NonNull VideoErrorCode errorCode) {
        if (video.isInactive()) return;
        video.isPlaying = false;
        ((ActiveVideoSession) controller).reportErrorOnce(errorCode);
        // The teardown block below runs only for the first error on an unreleased view. The
        // failure listener is captured beforehand, so that first error still notifies it after the
        // field is cleared, while later errors find null.
        video.visibilityTracker.isFailed = true;
        video.visibilityTracker.update();
        NativeVideoView.FailureListener failureListener = video.failureListener;
        if (!video.isReleased && !video.isFailed) {
            video.isFailed = true;
            video.removeCallbacks(video.progressRunnable);
            video.playbackPosition = 0L;
            video.muteButton.setOnClickListener(null);
            video.muteButton.setVisibility(View.GONE);
            ((NativeVideoPlayer) video.player).removeListener(video.playerListener);
            video.failureListener = null;
        }
        if (failureListener != null) failureListener.onFailure();
    }

    @Override
    public void onVolumeChanged(boolean isMuted) {
        if (video.isInactive()) return;
        video.muted = isMuted;
        video.muteButton.setImageResource(video.muted ? R.drawable.minevel_sdk_ic_volume_off : R.drawable.minevel_sdk_ic_volume_on);
        ActiveVideoSession session = (ActiveVideoSession) controller;
        synchronized (session) {
            if (!session.isReleased) {
                // Tracking and the playback listener fire only for a real change after playback
                // has started; earlier or repeated values only update session.isMuted.
                // muteListener below is told on every call.
                boolean changed = isMuted != session.isMuted;
                session.isMuted = isMuted;
                if (session.isStarted && changed) {
                    session.trackEvent(isMuted ? VideoEvent.MUTE : VideoEvent.UNMUTE);
                    MinevelNativeVideoAd.PlaybackListener playbackListener = session.playbackListener;
                    if (playbackListener != null) playbackListener.onVideoMuteChanged(isMuted);
                }
            }
        }
        if(video.muteListener != null) video.muteListener.onMuteChanged(video.muted);
    }

    @Override
    public void onReady() {
        //this callback is not used
    }

    @Override
    public void onRenderedFirstFrame() {
        if (video.isInactive()) return;
        // Playback is started or resumed only once the first frame has rendered, with isPrepared
        // set first.
        video.isPrepared = true;
        NativeVideoView.startOrResumePlayback(video);
    }
}
