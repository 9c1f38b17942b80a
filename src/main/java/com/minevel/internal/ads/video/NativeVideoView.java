package com.minevel.internal.ads.video;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import com.minevel.ads.Minevel;
import com.minevel.ads.R;

import java.util.Arrays;

/**
 * Native video ad view: a {@link PlayerView} filling the ad area plus a small mute toggle.
 *
 * While attached it polls every 200 ms to update visibility-driven playback through
 * {@link VisibilityTracker2}, report progress tracking events of the
 * {@link ActiveVideoSession}, and drive the warnings of its {@link StallMonitor}.
 * Inert views only display and never poll.
 */
public final class NativeVideoView extends FrameLayout {

  public final ImageButton muteButton;

  public boolean muted = true;

  public final VideoPlayer2 listener;
  public final PlayerEventListener clickTracker;
  public final VisibilityTracker2 visibilityTracker;

  public final VideoSession playerSession;

  public final StallMonitor stallMonitor;

  /**
   * Volatile so isInactive sees teardown from any thread; the other fields are used on the UI
   * thread, where View.post runs the poll.
   */
  public volatile boolean released;
  public volatile boolean inert;

  // Required, together with a play request, before playback counts as started.
  public boolean canAutoStart;

  // Set while the visibility tracker wants playback.
  public boolean playRequested;

  // Playback has started (impression and START reported).
  public boolean startFired;

  // Elapsed realtime of the previous poll, 0 when there is none.
  public long lastFrameTime;

  public PlaybackFailureListener playbackFailureListener;

  /**
   * The 200 ms poll: measures the visible ratio, reports due progress events while
   * playing, advances the startup/stall warnings and reschedules itself unless blocked.
   */
  public final Runnable pollRunnable = new Runnable() {
    @Override
    public void run() {
      // An inactive view returns without rescheduling, which ends the loop.
      if (isInactive()) return;
      VisibilityTracker2 t = visibilityTracker;
      float visibleRatio = 0f;
      // A detached or empty view is not visible.

      int viewArea = getWidth() * getHeight();
      if (viewArea > 0 && isShown()) {
        Rect visible = new Rect();
        // False means the view is fully clipped, so the ratio stays 0.
        if (getGlobalVisibleRect(visible)) {
          // Example: a 400x300 view with 400x150 on screen gives 0.5.
          visibleRatio = Math.min(1f, (float) visible.width()
              * (float) visible.height() / (float) viewArea);
        }
      }
      t.visibleRatio = visibleRatio;
      // The decision is updated first, so this tick's progress and stall logic see the new state.
      t.updatePlayback();
      boolean playing = visibilityTracker.playing;
      long progressMs = playing
          ? ((NativeVideoPlayer) listener).getPosition() : 0L;
      if (playing) {
        ((NativeVideoPlayer) listener).getDuration();
        ActiveVideoSession session = (ActiveVideoSession) playerSession;
        synchronized (session) {
          // Progress is sent only after the start, so none goes out before the impression.
          if (!session.released && session.started) {
            AdConfig progress = session.assets.trackingEvents;
            if (progress != null) {
              session.urlListener.onUrlsReady(progress.collectDueUris(progressMs));
            }
          }
        }
      }
      // Time since the previous poll, capped at 400 ms.
      long now = SystemClock.elapsedRealtime();
      long previous = lastFrameTime;
      lastFrameTime = now;
      // Example: polls 200 ms apart add 200; a 3 s gap adds only 400, so one long gap cannot trip
      // either warning alone. The first poll adds 0.
      long dtMs = previous == 0L ? 0L : Math.min(now - previous, 400L);
      StallMonitor monitor = stallMonitor;
      // Paused time never counts toward either warning.
      if (playing && dtMs > 0L) {
        // The startup phase takes precedence; the stall check does not run until it ends.
        if (monitor.inStartupPhase) {
          monitor.startupElapsedMs += dtMs;
          if (monitor.startupElapsedMs >= StallMonitor.STARTUP_DELAY_LIMIT_MS) {
            monitor.inStartupPhase = false;
            monitor.startupWarned = true;
            monitor.listener.onStartupWarning();
          }
        } else if (monitor.stallCheckEnabled) {
          // The first sample after a change only records the position; time counts from the next
          // identical sample.
          if (monitor.hasLastPosition && progressMs == monitor.lastPosition) {
            if (!monitor.stallWarned) {
              monitor.stallElapsedMs += dtMs;
              if (monitor.stallElapsedMs >= StallMonitor.STALL_LIMIT_MS) {
                monitor.stallWarned = true;
                monitor.listener.onStallWarning();
              }
            }
          } else {
            // Any position change, forward or backward, restarts the stall count.
            monitor.hasLastPosition = true;
            monitor.lastPosition = progressMs;
            monitor.stallElapsedMs = 0L;
            monitor.stallWarned = false;
          }
        }
      }
      // Once blocked, the loop stops until the next attach posts it again.
      if (!visibilityTracker.blocked) {
        postDelayed(this, 200L);
      }
    }
  };

  public NativeVideoView(@NonNull Context context,
                         @NonNull VideoPlayer2 listener,
                         @NonNull ActiveVideoSession playerSession,
                         @NonNull VideoOptions2 options,
                         @NonNull StallMonitor stallMonitor) {
    super(context);
    this.listener = listener;
    this.playerSession = playerSession;
    this.stallMonitor = stallMonitor;
    // With autoStart set the view counts as already started: startPlayback returns early and
    // play() reports resumes.
    this.startFired = options.autoStart;
    LayoutInflater.from(context).inflate(R.layout.minevel_sdk_native_video, this, true);
    playerView = findViewById(R.id.minevel_sdk_native_video_player);
    muteButton = findViewById(R.id.minevel_sdk_native_video_mute);
    muteButton.setOnClickListener(this::toggleMute);

    // Passing inert as finished means an inert view's tracker never decides to play.
    VisibilityTracker2 tracker = new VisibilityTracker2(
                new VisibilityPlaybackController(this, listener, stallMonitor, playerSession),
                options.blocked,
                options.inert);
    visibilityTracker = tracker;
    clickTracker = new PlayerEventListener(this, playerSession, listener);

    // Inert views only display: no player listener, no player view, no mute toggle.
    if (options.inert) {
      inert = true;
      // Stored without touching the player; setMuted would return early for an inert view.
      muted = options.muted;
      muteButton.setOnClickListener(null);
      muteButton.setVisibility(View.GONE);
      return;
    }

    // listener must be a NativeVideoPlayer; this and the other casts here and in the helpers fail
    // otherwise.
    NativeVideoPlayer videoPlayer = (NativeVideoPlayer) listener;

    videoPlayer.setListener(clickTracker);
    videoPlayer.setPlayerView(playerView);
    setMuted(options.muted);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Inert or released views never start the poll loop.
    if (isInactive()) return;
    VisibilityTracker2 t = visibilityTracker;
    // Seeded from the current window visibility, since the poll only measures the area ratio.
    t.windowVisible = (getWindowVisibility() == View.VISIBLE);
    t.updatePlayback();
    Minevel.log("[Minevel SDK]", "NativeVideoView attached:", getWidth(), "x", getHeight());

    // Drops the timestamp from before a detach so that gap never counts.
    lastFrameTime = 0L;
    // Starts the loop; each run reschedules itself.
    post(pollRunnable);
  }

  @Override
  public void onDetachedFromWindow() {
    // Removed first, so no poll runs on the detached view.
    removeCallbacks(pollRunnable);
    lastFrameTime = 0L;
    VisibilityTracker2 t = visibilityTracker;
    // A zero ratio is below both thresholds, so a playing video pauses.
    t.visibleRatio = 0f;
    t.updatePlayback();
    super.onDetachedFromWindow();
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (isInactive()) return;
    VisibilityTracker2 t = visibilityTracker;
    t.windowVisible = (visibility == View.VISIBLE);
    t.updatePlayback();
  }


  public final PlayerView playerView;
  public MuteChangeListener muteListener;

  /** Registers the mute-change listener (replaces any previous one). */
  public void setMuteChangeListener(MuteChangeListener listener) {
    this.muteListener = listener;
  }

  /**
   * Sets the mute state, updates the toggle icon and forwards it to the player.
   */
  public void setMuted(boolean value) {
    // An inactive view ignores mute changes and never reaches the player.
    if (isInactive()) return;
    muted = value;
    muteButton.setImageResource(value
        ? R.drawable.minevel_sdk_ic_volume_off : R.drawable.minevel_sdk_ic_volume_on);
    ((NativeVideoPlayer) listener).setMuted(value);
  }

  public void setPlaybackFailureListener(PlaybackFailureListener listener) {
    this.playbackFailureListener = listener;
  }

  public void setPlayerClickListener(@NonNull VideoClickListener clickListener) {
    // Replaces any previous click listener on the player view.
    playerView.setOnClickListener(view -> onVideoClicked(clickListener, view));
  }


  private void toggleMute(View view) {
    setMuted(!muted);
  }


  private void onVideoClicked(VideoClickListener clickListener, View clicked) {
    if (released) return;
    ActiveVideoSession session = (ActiveVideoSession) playerSession;
    synchronized (session) {
      // A released session sends no click URLs, but the click listener below is still called.
      if (!session.released) {
        String[] clickUrls = session.assets.clickUrls;
        session.urlListener.onUrlsReady(clickUrls == null
            ? null : Arrays.asList(clickUrls));
      }
    }
    // The click is reported before the landing page opens.
    clickListener.onClickReported();
    clickListener.openLandingPage();
  }

  public boolean isInactive() {
    return released || inert;
  }

  /**
   * Marks playback as started once it is requested and allowed: leaves the startup phase,
   * enables the stall check and reports impression, START, CREATIVE_VIEW and due progress.
   */
  public static void startPlayback(NativeVideoView view) {
    // Needs all of: active view, play request, canAutoStart and not yet started; a call that fails
    // any of these changes nothing.
    if (view.isInactive() || !view.playRequested
        || !view.canAutoStart || view.startFired) return;
    // Set before the session check, so a view whose session is already released or started does
    // not retry.
    view.startFired = true;
    StallMonitor monitor = view.stallMonitor;
    // The startup phase ends and the stall check begins at the view's start, whether or not the
    // session reports it.
    monitor.inStartupPhase = false;
    monitor.stallCheckEnabled = true;
    ActiveVideoSession session = (ActiveVideoSession) view.playerSession;
    synchronized (session) {
      // started guards the session, so reporting happens once per session.
      if (session.released || session.started) return;
      session.started = true;
      // Order: impression, START, CREATIVE_VIEW, progress due at 0, then onVideoPlay.
      String[] impressionUrls = session.assets.impressionUrls;
      session.urlListener.onUrlsReady(impressionUrls == null
          ? null : Arrays.asList(impressionUrls));
      session.fireTrackingEvent(VideoEvent.START);
      session.fireTrackingEvent(VideoEvent.CREATIVE_VIEW);
      AdConfig progress = session.assets.trackingEvents;
      if (progress != null) {
        session.urlListener.onUrlsReady(progress.collectDueUris(0L));
      }
      if (session.playbackListener != null) {
        session.playbackListener.onVideoPlay();
      }
    }
  }

  /**
   * Receives mute state changes.
   */
  public interface MuteChangeListener {
    void onMuteChanged(boolean muted);
  }

  /**
   * Receives clicks on the player: the click is reported, then the landing page opened.
   */
  public interface VideoClickListener {
    void onClickReported();

    void openLandingPage();
  }

  /**
   * Receives playback failures.
   */
  public interface PlaybackFailureListener {
    void onPlaybackFailed();
  }

  /**
   * inert also serves as the tracker's finished flag.
   */
  public static final class VideoOptions2 {
    public final boolean autoStart, blocked, inert, muted;

    public VideoOptions2(boolean autoStart, boolean blocked, boolean inert, boolean muted) {
      this.autoStart = autoStart;
      this.blocked = blocked;
      this.inert = inert;
      this.muted = muted;
    }
  }
}
