/*
 * Routes three unrelated callbacks through one untyped target. Volley errors and prepare
 * completion go to static VideoAd helpers, while ad events go to an Aistra recorder.
 */
package com.minevel.ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.minevel.aistra.api.AdEvent;
import com.minevel.aistra.api.AdEventMeta;
import com.minevel.aistra.api.Aistra;
import com.minevel.internal.ads.PlayerController;

public final class VideoAdCallbackAdapter implements PlayerController.PrepareListener, Response.ErrorListener, AdSignalRecorder {

    /**
     * Each method casts this to a different type, VideoAd or Aistra. An instance therefore works
     * only for the callbacks that match the object it was built with, and a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public VideoAdCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VideoAd.handleVideoFileCheckError((VideoAd) this.target, volleyError);
    }

    @Override
    public void onPrepared() {
        VideoAd.markVideoControllerPrepared((VideoAd) this.target);
    }

    @Override
    public void recordAdEvent(AdEvent adEvent,String str,AdEventMeta adEventMeta) {
        ((Aistra) this.target).recordAdEvent(adEvent, str, adEventMeta);
    }
}
