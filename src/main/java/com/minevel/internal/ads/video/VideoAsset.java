/*
 * Immutable holder for one video's URL, pixel size, duration in milliseconds, MIME type and
 * tracking data, each set once in the constructor.
 */
package com.minevel.internal.ads.video;

import androidx.annotation.NonNull;

/**
 * Video asset for native playback.
 */
public final class VideoAsset {

    // region Properties

    @NonNull
    public final String url;
    public final int width;
    public final int height;
    public final long durationMs;
    @NonNull
    public final String mimeType;
    @NonNull
    public final VideoTrackingData metadata;

    // endregion Properties

    // region Constructor

    public VideoAsset(
            @NonNull String url,
            int width,
            int height,
            long durationMs,
            @NonNull String mimeType,
            @NonNull VideoTrackingData metadata) {
        // Values are stored exactly as given with no checks, so width, height and durationMs may
        // be zero or negative if the caller passes them.
        this.url = url;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        this.mimeType = mimeType;
        this.metadata = metadata;
    }

    // endregion Constructor
}
