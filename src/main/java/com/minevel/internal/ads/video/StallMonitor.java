package com.minevel.internal.ads.video;

import androidx.annotation.NonNull;

/**
 * State of the two stall-related warnings of one native video view: a startup-delay
 * warning when playback has not started within one second of play intent, and a stall
 * warning when the playback position of started playback stops advancing for ten seconds.
 *
 * The view's poll loop advances this state by the elapsed tick time while playback is on.
 */
public final class StallMonitor {

  /** Startup delay budget: 1 s from play intent to start. */
  static final long STARTUP_DELAY_LIMIT_MS = 1_000L;
  /** General stall budget: 10 s of a non-advancing position. */
  static final long STALL_LIMIT_MS = 10_000L;

  /** Receives the warnings. */
  public interface WarningListener {
    /**
     * Fires at most once: inStartupPhase is cleared and startupWarned keeps play() from entering
     * the phase again.
     */
    void onStartupWarning();
    /**
     * Fires once per unchanged position; a position change re-arms it.
     */
    void onStallWarning();
  }

  @NonNull
  public final WarningListener listener;

  // True from play intent until playback starts or the startup warning fires.

  public boolean inStartupPhase;

  // Whether the stall counter runs; enabled once playback has started.
  public boolean stallCheckEnabled;

  // True once the startup-delay warning has been emitted.

  public boolean startupWarned;

  // True once a stall warning has been emitted for the current unchanged position; cleared

  // whenever the position changes.

  public boolean stallWarned;

  // Last sampled position, and whether it has been seen yet.

  public boolean hasLastPosition;
  /**
   * Meaningful only while hasLastPosition is true.
   */
  public long lastPosition;

  // Accumulated time (ms) toward the respective limits.

  public long startupElapsedMs;
  /**
   * Example: with 200 ms ticks, 50 polls at the same position reach 10 000 ms; with ticks capped
   * at 400 ms it takes at least 25.
   */
  public long stallElapsedMs;

  public StallMonitor(@NonNull WarningListener listener) {
    this.listener = listener;
  }
}
