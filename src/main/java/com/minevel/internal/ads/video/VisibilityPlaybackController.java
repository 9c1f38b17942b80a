package com.minevel.internal.ads.video;

import androidx.media3.common.BasePlayer;

import com.minevel.ads.Minevel;

/** Starts or resumes playback when {@link VisibilityTracker2} decides the video should play. */
public final class VisibilityPlaybackController implements VisibilityTracker2.VisibilityListener {
  public final NativeVideoView view;
  public final VideoPlayer2 player;
  public final StallMonitor stallMonitor;
  public final VideoSession session;

  public VisibilityPlaybackController(NativeVideoView view, VideoPlayer2 player,
                                      StallMonitor stallMonitor, ActiveVideoSession session) {
    this.view = view;
    this.player = player;
    this.stallMonitor = stallMonitor;
    this.session = session;
  }

  /**
   * Called by VisibilityTracker2 when its decision turns to play.
   */
  public void play() {
    if (view.isInactive()) return;
    Minevel.log("[Minevel SDK]", "NativeVideoView playback: play");
    // Read before startPlayback can change startFired, so start versus resume is decided by the
    // state at entry.
    boolean firstStart = !view.startFired;
    // Must be set before startPlayback, which requires it.
    view.playRequested = true;
    NativeVideoPlayer videoPlayer = (NativeVideoPlayer) player;
    synchronized (videoPlayer) {
      // A released player is skipped, but the monitor and session steps below still run.
      if (!videoPlayer.released) {
        ((BasePlayer) videoPlayer.player).p(true);
      }
    }
    // Enter the startup phase on the first play intent, unless a startup warning was
    // already given or playback has started.
    StallMonitor monitor = stallMonitor;
    if (!monitor.stallCheckEnabled && !monitor.startupWarned && !monitor.inStartupPhase) {
      monitor.inStartupPhase = true;
    }
    // After the first start, playing again is reported as a resume, not a new start.
    if (!firstStart) {
      ((ActiveVideoSession) session).resume();
    } else {
      // startPlayback may return early, for example without canAutoStart; startFired then stays
      // false and the next play() tries again.
      NativeVideoView.startPlayback(view);
    }
  }

}
