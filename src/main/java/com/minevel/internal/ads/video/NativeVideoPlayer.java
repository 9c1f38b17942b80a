/*
 * Wraps one ExoPlayer, built muted with fixed buffer durations, and turns its playback events into
 * calls on a single VideoPlayerListener, mapping PlaybackException codes to VideoErrorCode values.
 * Every public method is synchronized and first checks the released flag, so after release() they
 * do nothing or return 0. The event callbacks run outside that lock and read the volatile listener
 * field instead. The usual order is setListener and setPlayerView, then loadUrl, then release once
 * at the end.
 */
package com.minevel.internal.ads.video;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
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
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import com.minevel.ads.Minevel;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class NativeVideoPlayer implements VideoPlayer2 {
    /**
     * Built once in the constructor and released only in release(); public methods touch it only
     * while released is false.
     */
    public final ExoPlayer player;

    /**
     * Volatile because the event callbacks read it without the lock. Each callback copies it into
     * a local before the null check, so a concurrent removeListener or release between the check
     * and the call cannot cause a null dereference.
     */
    public volatile VideoPlayerListener listener;
    public PlayerView playerView;
    /**
     * Once set to true it is never cleared, which turns every public method into a no-op for the
     * rest of the object's life.
     */
    public volatile boolean released;
    /**
     * Set only on the first STATE_READY and never reset, even by loadUrl, so onReady fires at most
     * once per instance.
     */
    public boolean ready;

    public NativeVideoPlayer(@NonNull Context context) {
        final var httpFactory = new DefaultHttpDataSource.Factory();
        httpFactory.d = true;

        final var playerBuilder = new ExoPlayer.Builder(context);
        final var loadControlBuilder = new DefaultLoadControl.Builder()
                /* 50 s min/max buffer, 1 s to start playback, 5 s after a rebuffer. */
                .setBufferDurationsMs(50000, 50000, 1000, 5000);
        if (loadControlBuilder.n == null) {
            loadControlBuilder.n = Boolean.TRUE;
        }
        final var loadControl = loadControlBuilder.build();

        playerBuilder.setLoadControl(loadControl);
        final var mediaSourceFactory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context));
        mediaSourceFactory.g(httpFactory);
        playerBuilder.setMediaSourceFactory(mediaSourceFactory);
        player = playerBuilder.build();

        // Volume 0 is the muted state. setMuted switches only between 0 and 1, and onVolumeChanged
        // reports muted as volume == 0f, so a volume of 0.5 would count as unmuted.
        player.setVolume(0f /* muted */);
        player.p(false);
        // Most overrides are empty. Only playback state, volume, first frame and player errors
        // reach the listener.
        player.t(new Player.Listener() {
            // @formatter:off
            @Override public void onTracksChanged(Tracks tracks) {}
            @Override public void onMediaItemTransition(MediaItem mediaItem, int reason) {}
            @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
            @Override public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}
            @Override public void onMetadata(Metadata metadata) {}
            @Override @Deprecated public void onCues(List<Cue> cues) {}
            @Override public void onCues(CueGroup cueGroup) {}
            @Override @Deprecated public void onLoadingChanged(boolean isLoading) {}
            @Override public void onAudioSessionIdChanged(int audioSessionId) {}
            @Override public void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
            @Override @Deprecated public void onPlayerStateChanged(boolean playWhenReady, int state) {}
            @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}
            @Override public void onRepeatModeChanged(int repeatMode) {}
            @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
            @Override public void onTimelineChanged(Timeline timeline, int reason) {}
            @Override @Deprecated public void onPositionDiscontinuity(int reason) {}
            @Override public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {}
            public void onDeviceVolumeChanged(int volume, boolean muted) {}
            @Override public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
            @Override public void onAvailableCommandsChanged(Player.Commands availableCommands) {}
            @Override public void onIsPlayingChanged(boolean isPlaying) {}
            @Override public void onIsLoadingChanged(boolean isLoading) {}
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}
            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {}
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
            @Override public void onEvents(Player player, Player.Events events) {}
            @Override public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}
            @Override public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}
            @Override public void onVideoSizeChanged(VideoSize videoSize) {}
            @Override public void onSurfaceSizeChanged(int width, int height) {}
            @Override public void onPlayerErrorChanged(PlaybackException error) {}
            // @formatter:on
            @Override
            public final void onPlaybackStateChanged(int playbackState) {
                // STATE_READY also comes back after each rebuffer, but the ready guard suppresses
                // every report after the first.
                if (playbackState == Player.STATE_READY && !ready) {
                    ready = true;
                    final var currentListener = listener;
                    if (currentListener != null) currentListener.onReady();
                }
                // No guard applies here, so onEnded fires each time the player reports
                // STATE_ENDED.
                if (playbackState == Player.STATE_ENDED) {
                    final var currentListener = listener;
                    if (currentListener != null) currentListener.onEnded();
                }
            }

            @Override
            public final void onVolumeChanged(float volume) {
                final var currentListener = listener;
                // The float volume is reduced to a muted flag, for example 0f gives true and 1f
                // gives false.
                if (currentListener != null) currentListener.onVolumeChanged(volume == 0f);
            }

            @Override
            public final void onRenderedFirstFrame() {
                final var currentListener = listener;
                if (currentListener != null) currentListener.onRenderedFirstFrame();
            }

            @Override
            public final void onPlayerError(@NonNull PlaybackException error) {
                // Any code not listed here falls to GENERAL. An invalid HTTP content type is
                // grouped with the unplayable media errors rather than with the network ones.
                VideoErrorCode code = switch (error.errorCode) {
                    // Network
                    case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> VideoErrorCode.MEDIA_UNPLAYABLE;
                    case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> VideoErrorCode.FILE_NOT_FOUND;
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> VideoErrorCode.URI_TIMEOUT;
                    // Parsing
                    case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
                         PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
                         PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
                         PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> VideoErrorCode.MEDIA_UNPLAYABLE;
                    // Decoding
                    case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
                         PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
                         PlaybackException.ERROR_CODE_DECODING_FAILED,
                         PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
                         PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> VideoErrorCode.MEDIA_UNPLAYABLE;
                    default -> VideoErrorCode.GENERAL;
                };

                // The error is logged even when no listener is attached.
                Minevel.log("[Acme SDK]", "Native video player error:", "code=" + code.value, error.toString());
                final var currentListener = listener;
                if (null != currentListener) currentListener.onError(code);
            }
        });
    }

    @Override
    public final synchronized void removeListener(VideoPlayerListener listener) {
        // Clears the field only when the same instance is passed, so removing a stale listener
        // leaves a newer one in place.
        if (this.listener == listener) this.listener = null;
    }

    @Override
    public final synchronized void setListener(VideoPlayerListener listener) {
        // After release, the field is cleared instead of set, so a released player never holds a
        // listener.
        this.listener = released ? null : listener;
    }

    @Override
    public final synchronized void pause() {
        if (!released) player.p(false);
    }

    @Override
    public final synchronized void release() {
        // Repeat calls return here, so the player is released only once.
        if (released) return;

        released = true;
        listener = null;
        // The view is detached first so it stops referring to the player before player.release()
        // runs.
        if (null != playerView) playerView.setPlayer(null);
        playerView = null;
        player.release();
    }

    @Override
    public final synchronized void loadUrl(@NonNull String url) {
        if (released) return;

        // Replaces the current items with a single item built from url, then prepares it. Because
        // ready is not reset, loading a second URL produces no new onReady.
        player.M(ImmutableList.of(
                MediaItem.fromUri(url)));
        player.prepare();
    }

    @Override
    public final synchronized long getDuration() {
        if (released) return 0L;

        final var duration = player.getDuration();
        // C.TIME_UNSET, returned before the duration is known, maps to 0, the same value given
        // after release, so callers see 0 as unknown.
        return duration != C.TIME_UNSET ? duration : 0L;
    }

    @Override
    public final synchronized void setMuted(boolean muted) {
        if (!released) player.setVolume(muted ? 0f : 1f);
    }

    @Override
    public final synchronized long getPosition() {
        if (released) return 0L;

        // Returned as the player reports it; no check against the duration is made.
        return player.getCurrentPosition();
    }

    @Override
    public final synchronized void setPlayerView(PlayerView playerView) {
        if (released) return;

        // The previous view is detached first so only one view shows the player, and passing null
        // simply detaches without attaching anything.
        if (null != this.playerView) {
            this.playerView.setPlayer(null);
        }
        this.playerView = playerView;
        if (null != playerView) {
            playerView.setPlayer(player);
        }
    }
}
