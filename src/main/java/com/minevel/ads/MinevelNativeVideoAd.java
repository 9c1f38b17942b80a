/*
 * Prepares and plays a native ad's video asset. prepare resolves the media URL and loads it into
 * the player while a 5-second main-thread timer runs. Whichever of player ready, player error,
 * resolution failure or timeout comes first settles the attempt once and notifies the
 * ReadyListener. createMediaView builds a NativeVideoView that shares this object's player, event
 * session and stall monitor, replaces any earlier view, and sends clicks, playback failures and
 * mute choices back here. After destroy, most public calls do nothing and createMediaView throws.
 */
package com.minevel.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.minevel.ads.common.BrowserUtil;
import com.minevel.internal.ads.network.EventTracker;
import com.minevel.internal.ads.video.ActiveVideoSession;
import com.minevel.internal.ads.video.MediaUrlResolver;
import com.minevel.internal.ads.video.NativeVideoPlayer;
import com.minevel.internal.ads.video.NativeVideoView;
import com.minevel.internal.ads.video.StallMonitor;
import com.minevel.internal.ads.video.UrlResolver;
import com.minevel.internal.ads.video.VideoAsset;
import com.minevel.internal.ads.video.VideoErrorCode;
import com.minevel.internal.ads.video.VideoPlayer2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the video asset of a native ad and reports its playback events.
 */
public class MinevelNativeVideoAd {

    /**
     * The same 5000 ms is used both for the timer started in prepare and as the resolver's
     * timeout; the timer starts before resolution, so it covers resolving the URL and loading the
     * player together.
     */
    private static final long READY_TIMEOUT_MS = 5000L;

    /**
     * Session that records playback state and errors for the asset and emits lists of tracking
     * URLs through trackEventUrls; every media view created here shares it.
     */
    private final ActiveVideoSession videoEventTracker;
    private final VideoPlayer2 player;
    private final VideoAsset creative;
    private final EventTracker eventTracker;
    private final UrlResolver mediaUrlResolver;
    private final StallMonitor playbackWatchdog;

    /**
     * Kept so destroy can remove the listener that prepare installed on the player.
     */
    private VideoPlayer2.VideoPlayerListener preparePlayerListener;
    private ReadyListener readyListener;
    private NativeVideoView mediaView;
    /**
     * Non-null only while a prepare timeout is armed; settle and destroy clear it.
     */
    private Handler timeoutHandler;
    /**
     * In-flight URL resolution; it is nulled when the resolver reports, so settle and destroy
     * cancel only a request still pending.
     */
    private UrlResolver.ResolveHandle mediaUrlResolutionRequest;
    /**
     * Volatile because the player and timer callbacks read it before taking the lock.
     */
    private volatile boolean destroyed;
    /**
     * Set by the first settle, so later ready or failure signals from the player, resolver or
     * timer change nothing.
     */
    private boolean settled;
    /**
     * Latched by onPlaybackFailed and passed to each new media view, so a replacement view is
     * built in the failed state.
     */
    private boolean playbackFailed;
    /**
     * Starts muted; prepare applies it to the player and each new media view receives it.
     */
    private boolean muted = true;
    private final List<Runnable> clickListeners = new ArrayList<>();

    public interface ReadyListener {
        void onReady();

        void onFailed();
    }

    public MinevelNativeVideoAd(@NonNull Context context, @NonNull VideoAsset creative) {
        this(
                creative,
                new NativeVideoPlayer(context),
                new EventTracker(context),
                new MediaUrlResolver()
        );
    }

    /**
     * No EventTracker is given here, so tracking URLs from the session are dropped; the
     * passthrough resolver hands creative.url straight to the player.
     */
    public MinevelNativeVideoAd(@NonNull VideoAsset creative,
                               @NonNull VideoPlayer2 player) {
        this(creative, player, null, new PassthroughUrlResolver());
    }

    public MinevelNativeVideoAd(@NonNull VideoAsset creative,
                               @NonNull VideoPlayer2 player,
                               @NonNull UrlResolver mediaUrlResolver) {
        this(creative, player, null, mediaUrlResolver);
    }

    private MinevelNativeVideoAd(@NonNull VideoAsset creative,
                                @NonNull VideoPlayer2 player,
                                EventTracker eventTracker,
                                @NonNull UrlResolver mediaUrlResolver) {
        this.creative = creative;
        this.player = player;
        this.mediaUrlResolver = mediaUrlResolver;
        this.eventTracker = eventTracker;
        // Warnings from the stall monitor become session errors only; they never call settle, so
        // they do not fail a prepare.
        this.playbackWatchdog = new StallMonitor(new StallMonitor.WarningListener() {
            @Override
            public void onStartupWarning() {
                onPlaybackWarning(VideoErrorCode.STARTUP_DELAY);
            }

            @Override
            public void onStallWarning() {
                onPlaybackWarning(VideoErrorCode.STALL);
            }
        });
        this.videoEventTracker = new ActiveVideoSession(
                creative.metadata,
                creative.durationMs,
                this::trackEventUrls
        );
    }

    /** Sends each tracking URL through the event tracker, if there is one. */
    private void trackEventUrls(List urls) {
        // Reads the field once; when there is no tracker or the list is null, nothing is sent.
        EventTracker tracker = eventTracker;
        if (tracker != null && urls != null) {
            for (String url : (List<String>) urls) {
                tracker.track(url, null);
            }
        }
    }

    /**
     * Runs on the main looper after READY_TIMEOUT_MS; if the player or resolver has already
     * settled, settle returns without effect.
     */
    private void handlePrepareTimeout() {
        if (destroyed) {
            return;
        }
        settle(false, VideoErrorCode.GENERAL);
    }

    /**
     * The media view calls this when the user toggles mute, so the stored choice carries over to
     * the next view; unlike setMuted, it does not push the value back to the view.
     */
    private synchronized void onMuteChoice(boolean muted) {
        if (destroyed) {
            return;
        }
        this.muted = muted;
    }

    /** Logs a playback warning and reports it to the video event tracker. */
    private void onPlaybackWarning(@NonNull VideoErrorCode warning) {
        // Only the destroyed check runs under the lock; logging and reporting happen outside it.
        synchronized (this) {
            if (destroyed) {
                return;
            }
        }
        Minevel.log("[Minevel SDK]", "Native video playback warning:",
                "code=" + warning.code);
        videoEventTracker.reportError(warning);
    }

    // Detaches the current media view from the player and drops its callbacks.
    private void releaseMediaView() {
        NativeVideoView releasedView = mediaView;
        if (releasedView == null) {
            return;
        }
        // Detaching from the player happens once, guarded by playerDetached, and the view's
        // listeners are then cleared, so a replaced view can no longer report clicks or failures
        // to this ad.
        if (!releasedView.released) {
            if (!releasedView.released && !releasedView.playerDetached) {
                releasedView.playerDetached = true;
                releasedView.removeCallbacks(releasedView.progressRunnable);
                releasedView.lastProgressMs = 0L;
                releasedView.playerView.setOnClickListener(null);
                releasedView.playerView.setVisibility(View.GONE);
                releasedView.player.removeListener(releasedView.playerListener);
                releasedView.playbackFailureListener = null;
            }
            releasedView.released = true;
            releasedView.clickView.setOnClickListener(null);
            releasedView.playerClickListener = null;
        }
        mediaView = null;
    }

    /**
     * The listeners are copied under the lock and run outside it, so a callback can add or replace
     * listeners without changing the list during iteration.
     */
    private void reportClickToHost() {
        ArrayList<Runnable> callbacks;
        synchronized (this) {
            if (destroyed) {
                return;
            }
            callbacks = new ArrayList<>(clickListeners);
        }
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    /**
     * Prepare's only way out: it stops the timer and the resolver request so neither fires later,
     * reports a failure once, and then hands the result to the ready listener. Example: if the
     * timeout fires after onReady, settled is already true and nothing happens.
     */
    private synchronized void settle(boolean ready, VideoErrorCode errorCode) {
        if (destroyed || settled) {
            return;
        }
        settled = true;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if (mediaUrlResolutionRequest != null) {
            mediaUrlResolutionRequest.cancel();
            mediaUrlResolutionRequest = null;
        }
        if (!ready) {
            // A missing error code is reported as GENERAL.
            videoEventTracker.reportErrorOnce(errorCode != null ? errorCode : VideoErrorCode.GENERAL);
        }
        ReadyListener listener = readyListener;
        // The field is cleared before the call, so a listener receives at most one callback.
        readyListener = null;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onReady();
        } else {
            listener.onFailed();
        }
    }

    /**
     * Listeners added here accumulate; setClickListener replaces them all.
     */
    public synchronized void addClickListener(Runnable listener) {
        if (destroyed) {
            return;
        }
        if (listener != null) {
            clickListeners.add(listener);
        }
    }

    public synchronized View createMediaView(@NonNull Context context) {
        if (destroyed) {
            throw new IllegalStateException("Native video ad is destroyed");
        }
        final BrowserUtil browserUtil = new BrowserUtil(context);
        // The browser mode is read from the global agent setting on every call.
        if (Minevel.getBrowserAgent() ==Minevel.BrowserAgent.NATIVE) {
            browserUtil.disableInternalBrowser();
        } else {
            browserUtil.enableInternalBrowser();
        }

        // Only one view is bound to the shared player at a time, so the previous view is detached
        // before the new one attaches.
        releaseMediaView();
        // The options snapshot the started, completed, failed and muted state, so a replacement
        // view starts from the current playback state rather than from defaults.
        NativeVideoView nativeVideoView = new NativeVideoView(
                context,
                player,
                videoEventTracker,
                new NativeVideoView.VideoOptions2(
                        videoEventTracker.isStarted(),
                        videoEventTracker.isCompleted(),
                        playbackFailed,
                        muted),
                playbackWatchdog
        );
        nativeVideoView.setPlayerClickListener(new NativeVideoView.VideoClickListener() {
            @Override
            public void onClickReported() {
                reportClickToHost();
            }

            @Override
            public void openLandingPage() {
                browserUtil.tryToOpenUrl(creative.mimeType);
            }
        });
        nativeVideoView.setPlaybackFailureListener(this::onPlaybackFailed);
        nativeVideoView.setMuteChangeListener(this::onMuteChoice);
        mediaView = nativeVideoView;
        return nativeVideoView;
    }

    /**
     * Cancels the timer and the resolver first so nothing can settle afterwards, then releases the
     * session, detaches the view and removes the prepare listener before it releases the player.
     */
    public synchronized void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if (mediaUrlResolutionRequest != null) {
            mediaUrlResolutionRequest.cancel();
            mediaUrlResolutionRequest = null;
        }
        readyListener = null;
        clickListeners.clear();
        videoEventTracker.release();
        releaseMediaView();
        if (preparePlayerListener != null) {
            player.removeListener(preparePlayerListener);
            preparePlayerListener = null;
        }
        player.release();
    }

    /**
     * Example: 1280x720 gives 1.777; a missing or zero dimension falls back to 16:9.
     */
    public float getAspectRatio() {
        if (creative.width > 0 && creative.height > 0) {
            return creative.width / (float) creative.height;
        }
        return 16f / 9f;
    }

    public float getCurrentTimeSeconds() {
        // The player reports milliseconds; for example, 1500 becomes 1.5 seconds.
        return player.getPosition() / 1000f;
    }

    public float getDurationSeconds() {
        return player.getDuration() / 1000f;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * The media view calls this on failure; the player is released only once, and playbackFailed
     * also makes later views start in the failed state.
     */
    public synchronized void onPlaybackFailed() {
        if (destroyed || playbackFailed) {
            return;
        }
        playbackFailed = true;
        player.release();
    }

    public synchronized void prepare(@NonNull ReadyListener callbacks) {
        if (destroyed) {
            return;
        }
        // This replaces any earlier ready listener.
        readyListener = callbacks;
        preparePlayerListener = new VideoPlayer2.VideoPlayerListener() {
            @Override
            public void onReady() {
                if (destroyed) {
                    return;
                }
                settle(true, null);
            }

            @Override
            public void onRenderedFirstFrame() {}

            @Override
            public void onVolumeChanged(boolean volumeChanged) {}

            @Override
            public void onEnded() {}

            @Override
            public void onError(@NonNull VideoErrorCode errorCode) {
                if (destroyed) {
                    return;
                }
                settle(false, errorCode);
            }
        };
        // The listener is installed before resolution starts because PassthroughUrlResolver calls
        // onResolved inside resolve, which loads the player before resolve returns.
        player.setListener(preparePlayerListener);
        player.setMuted(muted);
        // If the handler cannot be created, prepare goes on with no timeout and relies on the
        // player or resolver to settle.
        try {
            timeoutHandler = new Handler(Looper.getMainLooper());
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handlePrepareTimeout();
                }
            }, READY_TIMEOUT_MS);
        } catch (RuntimeException timerUnavailable) {
            timeoutHandler = null;
        }
        // With a synchronous resolver, onResolved nulls the field before this assignment, so the
        // field then holds the returned completed handle.
        mediaUrlResolutionRequest = mediaUrlResolver.resolve(
                creative.url,
                READY_TIMEOUT_MS,
                new UrlResolver.ResolveCallback() {
                    @Override
                    public void onResolved(@NonNull String url) {
                        // The ad's lock makes the destroyed/settled check and the load atomic with
                        // respect to destroy and settle.
                        synchronized (MinevelNativeVideoAd.this) {
                            if (destroyed || settled) {
                                return;
                            }
                            mediaUrlResolutionRequest = null;
                            try {
                                player.loadUrl(url);
                            } catch (RuntimeException prepareProblem) {
                                Minevel.log("[Minevel SDK]", "Native video player prepare failed:",
                                        prepareProblem.getClass().getSimpleName());
                                // A synchronous load failure settles at once as GENERAL instead of
                                // waiting for the timeout.
                                settle(false, VideoErrorCode.GENERAL);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull IOException exception, @NonNull VideoErrorCode errorCode) {
                        synchronized (MinevelNativeVideoAd.this) {
                            if (destroyed || settled) {
                                return;
                            }
                            mediaUrlResolutionRequest = null;
                            Minevel.log("[Minevel SDK]", "Native video URL resolution failed:",
                                    "code=" + errorCode.code,
                                    exception.getClass().getSimpleName() + ":", exception.getMessage());
                            settle(false, errorCode);
                        }
                    }
                }
        );
    }

    /**
     * Replaces all click listeners; passing null leaves none.
     */
    public synchronized void setClickListener(Runnable listener) {
        if (destroyed) {
            return;
        }
        clickListeners.clear();
        if (listener != null) {
            clickListeners.add(listener);
        }
    }

    public synchronized void setMuted(boolean muted) {
        if (destroyed) {
            return;
        }
        this.muted = muted;
        // The mute change goes to the current view when there is one, otherwise straight to the
        // player.
        NativeVideoView view = mediaView;
        if (view != null) {
            view.setMuted(muted);
        } else {
            player.setMuted(muted);
        }
    }

    public synchronized void setPlaybackListener(PlaybackListener listener) {
        if (destroyed) {
            return;
        }
        videoEventTracker.setPlaybackListener(listener);
    }

    public interface PlaybackListener {
        void onVideoPlay();
        void onVideoPause();
        void onVideoComplete();
        void onVideoMuteChanged(boolean muted);
    }

    /**
     * Resolver that returns the URL unchanged; its constructor is private, so only this class
     * creates it, in the two-argument constructor.
     */
    public static final class PassthroughUrlResolver implements UrlResolver {
        // The URL is resolved synchronously, so there is nothing to cancel.
        private static final ResolveHandle COMPLETED_REQUEST = () -> {};

        private PassthroughUrlResolver() {}

        @NonNull
        @Override
        public ResolveHandle resolve(@NonNull String url,
                                     long timeoutMs,
                                     @NonNull ResolveCallback listener) {
            // Calls back synchronously on the caller's thread, inside prepare's lock.
            listener.onResolved(url);
            return COMPLETED_REQUEST;
        }
    }
}
