/*
 * Serves two callbacks that read payload differently. An overlay HTML load treats payload as a
 * VideoOverlayConfig. A Volley response treats it as a String and passes it, with the response
 * body, to startVideoController.
 */
package com.minevel.ads;

import com.android.volley.Response;
import com.minevel.internal.ads.video.OverlayHtmlLoader;
import com.minevel.internal.ads.video.VideoOverlayConfig;

public final class VideoUrlResponseHandler implements OverlayHtmlLoader.OverlayCallback, Response.Listener {

    public final VideoAd videoAd;
    /**
     * Untyped: the callback that fires decides the cast, and the wrong type throws
     * ClassCastException.
     */
    public final Object payload;

    public VideoUrlResponseHandler(VideoAd videoAd, Object payload) {
        this.videoAd = videoAd;
        this.payload = payload;
    }

    @Override
    public void onLoaded(String str) {
        VideoAd.createOverlayLayout(this.videoAd,(VideoOverlayConfig) payload, str);
    }

    @Override
    public void onResponse(Object object) {
        VideoAd.startVideoController(this.videoAd,(String) payload,(String) object);
    }
}
