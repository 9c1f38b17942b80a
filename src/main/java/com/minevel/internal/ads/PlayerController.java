/*
 * Wraps one ExoPlayer and turns its state changes and errors into ad behaviour on the attached
 * video activity. The constructor builds the player with a listener whose only non-empty callbacks
 * are onPlaybackStateChanged and onPlayerError. Their activity-facing steps do nothing until
 * playbackListener is set, and they stop acting once ended becomes true. The first ready state
 * fires prepareListener once. Reaching the end tracks completion, stops the activity's progress
 * ticker, shows the close button and swaps in the end card.
 */
package com.minevel.internal.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;

import com.minevel.ads.Minevel;
import com.minevel.ads.MinevelError;
import com.minevel.internal.ads.common.ProgressTicker;
import com.minevel.internal.ads.video.VastAd;
import com.minevel.internal.ads.video.VideoEvent;
import com.google.common.base.Preconditions;

import java.util.List;

public final class PlayerController {
    /**
     * The activity sets this in onCreate; the callbacks cast it to ActivityPlaybackListener, so
     * only that type works here.
     */
    public PlaybackEventListener playbackListener = null;
    /**
     * Notified on the first ready state only; may be null, in which case nothing is called.
     */
    public PrepareListener prepareListener = null;
    public final ExoPlayer player;
    /**
     * Latches true on the first ready state, so onPrepared is not repeated when the player returns
     * to ready after buffering.
     */
    public boolean prepared = false;
    /**
     * Latches true at the end state; the activity reads it on resume to choose between resuming
     * play and repositioning near the end.
     */
    public boolean ended = false;

    public interface PlaybackEventListener {
    }

    public interface PrepareListener {
        void onPrepared();
    }

    /**
     * Releases the ExoPlayer; it cannot be used for playback afterwards.
     */
    public final void release() {
        this.player.release();
    }

    public PlayerController(Context context) {
        // Every override here is empty except onPlaybackStateChanged and onPlayerError, which hold
        // all of the controller's behaviour.
        Player.Listener liveExoPlayerListener = new Player.Listener() {
            @Override // androidx.media3.common.Player.Listener
            @Deprecated
            public void onCues(List list) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onAudioSessionIdChanged(int i) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onAvailableCommandsChanged(Player.Commands commands) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onCues(CueGroup cueGroup) {
            }

            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(int i, boolean z) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onEvents(Player player, Player.Events events) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onIsLoadingChanged(boolean z) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onIsPlayingChanged(boolean z) {
            }

            public void onMaxSeekToPreviousPositionChanged(long j) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onMediaItemTransition(MediaItem mediaItem, int i) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onMetadata(Metadata metadata) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onPlayWhenReadyChanged(boolean z, int i) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onPlaybackSuppressionReasonChanged(int i) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onPlayerErrorChanged(PlaybackException playbackException) {
            }

            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onRenderedFirstFrame() {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onRepeatModeChanged(int i) {
            }

            public void onSeekBackIncrementChanged(long j) {
            }

            public void onSeekForwardIncrementChanged(long j) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onShuffleModeEnabledChanged(boolean z) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onSkipSilenceEnabledChanged(boolean z) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onSurfaceSizeChanged(int i, int i2) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onTimelineChanged(Timeline timeline, int i) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onTracksChanged(Tracks tracks) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onVideoSizeChanged(VideoSize videoSize) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onVolumeChanged(float f) {
            }

            @Override // androidx.media3.common.Player.Listener
            @Deprecated
            public void onLoadingChanged(boolean z) {
            }

            @Override // androidx.media3.common.Player.Listener
            @Deprecated
            public void onPlayerStateChanged(boolean z, int i) {
            }

            @Override // androidx.media3.common.Player.Listener
            public final void onPlaybackStateChanged(int i) {
                // State 2 is STATE_BUFFERING, 3 is STATE_READY and 4 is STATE_ENDED; state 1
                // (idle) and any other value reach the final return and are ignored.
                if (i == 2) {
                    // Nothing happens after the end or before the activity attaches its listener.
                    // Otherwise any error text in the overlay is hidden and p(true) is called on
                    // the player.
                    if (PlayerController.this.ended || PlayerController.this.playbackListener == null) {
                        return;
                    }
                    ((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.videoView.webView.loadUrl("javascript:hideErrorMessage()");
                    ((BasePlayer) PlayerController.this.player).p(true);
                    return;
                }
                if (i == 3) {
                    // prepared latches, so onPrepared fires on the first ready state only: the
                    // sequence ready, buffering, ready calls it once.
                    if (!PlayerController.this.prepared) {
                        PlayerController.this.prepared = true;
                        if (PlayerController.this.prepareListener != null) {
                            PlayerController.this.prepareListener.onPrepared();
                        }
                    }
                    // Preparation is reported even when no playbackListener is set yet; only the
                    // overlay and player calls below need the listener.
                    if (PlayerController.this.ended || PlayerController.this.playbackListener == null) {
                        return;
                    }
                    ((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.videoView.webView.loadUrl("javascript:hideErrorMessage()");
                    ((BasePlayer) PlayerController.this.player).p(true);
                    return;
                }
                if (i != 4) {
                    return;
                }
                // Setting ended first makes the guards in the buffering, ready and error branches
                // ignore any later callbacks.
                PlayerController.this.ended = true;
                if (PlayerController.this.playbackListener != null) {
                    PlaybackEventListener liveExoPlaybackEventListener = PlayerController.this.playbackListener;
                    VideoEvent videoEvent = VideoEvent.COMPLETE;
                    // The cast requires playbackListener to be an ActivityPlaybackListener.
                    ActivityPlaybackListener activityPlaybackListener = (ActivityPlaybackListener) liveExoPlaybackEventListener;
                    activityPlaybackListener.activity.trackEvent(videoEvent);
                    // ENGAGED_VIEW is sent at most once, and only if the end position is at least
                    // 30000 ms: a 45 s video ending at 45000 qualifies, while a 20 s one ending at
                    // 20000 does not.
                    if (!activityPlaybackListener.activity.engaged && activityPlaybackListener.activity.playerController.player.getCurrentPosition() >= 30000) {
                        activityPlaybackListener.activity.engaged = true;
                        activityPlaybackListener.activity.trackEvent(VideoEvent.ENGAGED_VIEW);
                    }
                    // The progress bar is animated to full. Then the ticker is stopped by clearing
                    // running and removing its queued runs from the handler.
                    activityPlaybackListener.activity.videoView.animateProgress(1.0d);
                    ProgressTicker ticker = activityPlaybackListener.activity.pollHandler;
                    ticker.running = false;
                    ticker.handler.removeCallbacks(ticker);
                    // The app is told the video finished before the overlay shows its close
                    // button.
                    activityPlaybackListener.activity.adListener.onVideoComplete();
                    activityPlaybackListener.activity.videoView.webView.loadUrl("javascript:showCloseButton()");
                    // Swap the finished video for the end card, if there is one.
                    VideoInterstitialActivity activity = activityPlaybackListener.activity;
                    // Visibility 8 is GONE and 0 is VISIBLE, so the video overlay and player view
                    // are hidden and the end card is shown.
                    if (activity.endCardView != null) {
                        activity.videoView.setVisibility(8);
                        activity.playerView.setVisibility(8);
                        activity.endCardView.setVisibility(0);
                        VastAd.EndCardCreative endCardCreative = activity.videoAd.endCardCreative;
                        if (endCardCreative != null) {
                            // The end card's CREATIVE_VIEW URLs, if any, are logged once and each
                            // is sent through the activity's tracker, the same way trackEvent does
                            // for the linear creative.
                            List<String> list = endCardCreative.trackingEvents.urlsByEvent.get(VideoEvent.CREATIVE_VIEW);
                            if (list != null) {
                                Minevel.log("[Minevel SDK]", "TrackEventType: ", "CREATIVE_VIEW");
                                for (String url : list) {
                                    activity.tracker.trackUrl(url, null);
                                }
                            }
                        }
                    }
                }
            }

            @Override // androidx.media3.common.Player.Listener
            public final void onPlayerError(@NonNull PlaybackException playbackException) {
                // Errors after the end, or before a listener is attached, are dropped.
                if (PlayerController.this.ended || PlayerController.this.playbackListener == null) {
                    return;
                }
                int i = playbackException.a;
                // Values of a from 2000 to 2999 are treated as network trouble: 2001 reports
                // NETWORK_ERROR with the connection message, while 4001 or 1000 go to the playback
                // branch. Both branches show an overlay message, ping the ad's error URLs and call
                // onShowFail.
                if (i >= 2000 && i < 3000) {
                    ((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.videoView.webView.loadUrl("javascript:showErrorMessage('An error occurred. Please check your internet connection.')");
                    ((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.tracker.track(((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.videoAd.errorUrls);
                    ((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.adListener.onShowFail(MinevelError.NETWORK_ERROR);
                } else {
                    ((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.videoView.webView.loadUrl("javascript:showErrorMessage('An error occurred while playing video.')");
                    ((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.tracker.track(((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.videoAd.errorUrls);
                    ((ActivityPlaybackListener) PlayerController.this.playbackListener).activity.adListener.onShowFail(MinevelError.VIDEO_PLAYBACK_ERROR);
                }
            }

            @Override // androidx.media3.common.Player.Listener
            @Deprecated
            public void onPositionDiscontinuity(int i) {
            }

            @Override // androidx.media3.common.Player.Listener
            public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
            }
        };
        // The player is built once per controller, with a seek-parameters value set on the builder
        // first. The listener above is then registered on the built player, so every state change
        // for this controller passes through it.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        SeekParameters seekParameters = SeekParameters.c;
        Preconditions.r(!builder.A);
        builder.n = seekParameters;
        ExoPlayer exoPlayerA = builder.a();
        this.player = exoPlayerA;
        exoPlayerA.t(liveExoPlayerListener);
    }
}
