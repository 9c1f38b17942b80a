package com.minevel.internal.ads.video;

import androidx.annotation.NonNull;

import com.minevel.ads.MinevelNativeVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback state of one native video ad.
 *
 * Reports impression, VAST tracking-event, click and error URLs through its
 * {@link TrackingUrlListener} and notifies the public playback listener.  State changes
 * after {@link #release()} are ignored.
 */
public final class ActiveVideoSession implements VideoSession {

  // --- lifecycle state ---

  public boolean released;
  /**
   * Set only by NativeVideoView.startPlayback, under this session's lock.
   */
  public boolean started;
  public boolean completed;
  public boolean errored;
  public boolean autoPlay = true;

  // --- collaborators ---
  @NonNull
  public final VideoTrackingData assets;
  public final long duration;
  @NonNull
  public final TrackingUrlListener urlListener;
  /**
   * May be null; every call site checks before use.
   */
  public MinevelNativeVideoAd.PlaybackListener playbackListener;

  public ActiveVideoSession(
      @NonNull VideoTrackingData assets,
      long duration,
      @NonNull TrackingUrlListener urlListener) {
    this.assets = assets;
    this.duration = duration;
    this.urlListener = urlListener;
  }

  /** Sets or clears the public listener; ignored after release so teardown remains final. */
  public synchronized void setPlaybackListener(
      MinevelNativeVideoAd.PlaybackListener l) {
    if (released) return;
    playbackListener = l;
  }

  public synchronized boolean isStarted() {
    return started;
  }

  /** Marks playback as completed, once, unless released or errored. */
  public synchronized void complete() {
    // An errored session never completes, and a second call reports nothing.
    if (released || completed || errored) return;
    completed = true;

    // Report the progress events due up to the full duration.

    AdConfig progress = assets.trackingEvents;
    if (progress != null) {
      urlListener.onUrlsReady(progress.collectDueUris(duration));
    }

    fireTrackingEvent(VideoEvent.COMPLETE);
    if (playbackListener != null) {
      playbackListener.onVideoComplete();
    }
  }

  /** Reports a resume of playback that has already started. */
  public synchronized void resume() {
    // A resume before the start is ignored, so RESUME never precedes START.
    if (released || !started) return;
    fireTrackingEvent(VideoEvent.RESUME);
    if (playbackListener != null) {
      playbackListener.onVideoPlay();
    }
  }

  /**
   * Final teardown.  Marks released and drops the playback listener.  Idempotent.
   */
  public synchronized void release() {
    if (released) return;
    released = true;
    // Dropping the listener means no public callback reaches the app after release.
    playbackListener = null;
  }

  public synchronized boolean isCompleted() {
    return completed;
  }

  /** Reports an error on the normal live path.  A released session ignores it. */
  public synchronized void reportError(@NonNull VideoErrorCode code) {
    if (released) return;
    // Unlike reportErrorOnce, this may send the error URLs repeatedly and does not set errored.
    sendErrorUrls(code);
  }

  /** Reports an error once and marks the session errored.  Idempotent. */
  public synchronized void reportErrorOnce(@NonNull VideoErrorCode code) {
    if (released || errored) return;
    // Errored also makes complete() a no-op and stops pause reports in VisibilityTracker2.
    errored = true;
    sendErrorUrls(code);
  }

  /**
   * Forwards the urls registered for {@code event} (if any) to the
   * {@link TrackingUrlListener}.  No-op when the ad carried no tracking events.
   */
  public void fireTrackingEvent(@NonNull VideoEvent event) {
    // This method takes no lock itself; the shown callers hold the session lock when they call it.
    AdConfig progress = assets.trackingEvents;
    if (progress == null) return;
    urlListener.onUrlsReady(progress.eventUris.get(event));
  }

  /**
   * Adds the error code to each error url and forwards them to the
   * {@link TrackingUrlListener}.
   */
  public void sendErrorUrls(@NonNull VideoErrorCode code) {
    // With no error URLs the listener is not called at all.
    if (assets.errorUrls == null) return;
    ArrayList<String> expanded = new ArrayList<>(assets.errorUrls.length);
    for (String u : assets.errorUrls) {
      expanded.add(expand(u, code.code));
    }
    urlListener.onUrlsReady(expanded);
  }

  /**
   * Cuts {@code url} before any query or fragment and appends {@code ?error=value}.
   */
  private static String expand(@NonNull String url, int value) {
    // Cuts at whichever of '?' or '#' comes first. Example: "a/e?x=1#f" with code 402 gives
    // "a/e?error=402", so existing parameters are dropped.
    int start = url.length();
    int query = url.indexOf('?');
    int fragment = url.indexOf('#');
    if (query >= 0) start = Math.min(start, query);
    if (fragment >= 0) start = Math.min(start, fragment);
    return url.substring(0, start) + "?error=" + value;
  }

  /**
   * Receives the tracking URLs to send.
   */
  public interface TrackingUrlListener {
    /**
     * urls may be null when the ad has no URLs of that kind.
     */
    void onUrlsReady(List<String> urls);
  }
}
