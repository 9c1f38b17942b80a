package com.minevel.internal.ads.video;

import com.minevel.ads.Minevel;
import com.minevel.ads.MinevelNativeVideoAd;

/**
 * Decides from window visibility and the visible-area ratio whether the native video
 * should play, and starts or pauses playback when that decision changes.
 */
public final class VisibilityTracker2 {

  /**
   * Receives the playback transitions.
   */
  public interface VisibilityListener {
  }

  // Hysteresis thresholds: play at >=50% (start and resume), pause only below 45%, so
  // the boundary does not chatter.
  private static final float PLAY_THRESHOLD_START = 0.50f;
  private static final float PLAY_THRESHOLD_RESUME = 0.45f;

  public final VisibilityListener listener;

  public boolean windowVisible;
  public float visibleRatio;
  public boolean playing;
  public boolean blocked;
  public boolean finished;

  /**
   * The listener must be a VisibilityPlaybackController; updatePlayback casts it.
   */
  public VisibilityTracker2(VisibilityPlaybackController listener, boolean blocked, boolean finished) {
    this.listener = listener;
    this.blocked = blocked;
    this.finished = finished;
  }

  public void updatePlayback() {
    boolean wasPlaying = playing;
    // The bar depends on the current state: at 0.47 a playing video keeps playing and a paused one
    // stays paused.
    float threshold = wasPlaying ? PLAY_THRESHOLD_RESUME : PLAY_THRESHOLD_START;
    boolean shouldPlay = !blocked
        && !finished
        && windowVisible
        && visibleRatio >= threshold;
    // Only a change of decision acts, so repeated calls with the same outcome do nothing.
    if (shouldPlay == wasPlaying) return;
    playing = shouldPlay;
    if (shouldPlay) {
      ((VisibilityPlaybackController) listener).play();
      return;
    }
    VisibilityPlaybackController controller = (VisibilityPlaybackController) listener;
    // An inactive view still gets playing cleared, but no pause is issued or reported.
    if (controller.view.isInactive()) return;
    Minevel.log("[Minevel SDK]", "NativeVideoView playback: pause");
    NativeVideoView view = controller.view;
    // A pause before the start clears the play request, which startPlayback requires.
    if (!view.startFired) {
      view.playRequested = false;
    }
    ((NativeVideoPlayer) controller.player).pause();
    ActiveVideoSession session = (ActiveVideoSession) controller.session;
    synchronized (session) {
      // Only a started, still running session reports the pause.
      if (!session.released && session.started && !session.completed && !session.errored) {
        session.fireTrackingEvent(VideoEvent.PAUSE);
        MinevelNativeVideoAd.PlaybackListener playbackListener = session.playbackListener;
        if (playbackListener != null) {
          playbackListener.onVideoPause();
        }
      }
    }
  }
}
