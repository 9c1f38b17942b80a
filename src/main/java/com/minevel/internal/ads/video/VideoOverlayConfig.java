/*
 * Holds the overlay's box as screen fractions plus background and progress bar color strings, read
 * from JSON with defaults covering the whole area. The box is checked once at construction.
 */
package com.minevel.internal.ads.video;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class VideoOverlayConfig {

    public final float top;
    public final float bottom;
    public final float left;
    public final float right;
    @NonNull
    public final String bgColor;
    @NonNull
    public final String progressBarColor;

    public boolean isInvalid() {
        return isInvalid(top, bottom, left, right);
    }

    /**
     * Each edge must lie in 0 to 1, with top strictly below bottom and left strictly below right,
     * so a zero-height or zero-width box fails.
     */
    private static boolean isInvalid(float top, float bottom, float left, float right) {
        return top < 0 || top > 1
                || bottom < 0 || bottom > 1
                || left < 0 || left > 1
                || right < 0 || right > 1
                || top >= bottom
                || left >= right;
    }

    public VideoOverlayConfig(JSONObject json) {
        float top = (float) json.optDouble("top", 0.0);
        float bottom = (float) json.optDouble("bottom", 1.0);
        float left = (float) json.optDouble("left", 0.0);
        float right = (float) json.optDouble("right", 1.0);
        String bgColor = json.optString("bgColor", "#000000");
        String progressBarColor = json.optString("progressBarColor", "#75C5FF");
        // Any failure resets all four edges to the full area, so top 0.6 with bottom 0.4 yields 0,
        // 1, 0, 1. The colors are not checked here.
        if(isInvalid(top, bottom, left, right)) {
            top = 0.0f;
            bottom = 1.0f;
            left = 0.0f;
            right = 1.0f;
        }
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.bgColor = bgColor;
        this.progressBarColor = progressBarColor;
    }
}
