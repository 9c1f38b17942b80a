package com.minevel.internal.ads.video;

import androidx.annotation.NonNull;

/**
 * Player contract used by {@link NativeVideoView}.
 */
public interface VideoPlayer2 {

  // ---- player callbacks ---------

  interface VideoPlayerListener {

    void onRenderedFirstFrame();

    void onReady();

    void onEnded();

    /**
     * Carries the VAST error code to report for the failure.
     */
    void onError(@NonNull VideoErrorCode error);

    void onVolumeChanged(boolean hasAudio);
  }
}
