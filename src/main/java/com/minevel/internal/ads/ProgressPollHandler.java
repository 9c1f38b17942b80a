/*
 * ProgressTicker tied to the video activity. The activity sets its 500 ms interval, marks it
 * running and posts it on resume, and clears running on pause.
 */
package com.minevel.internal.ads;

import android.os.Handler;

import com.minevel.internal.ads.common.ProgressTicker;

public final class ProgressPollHandler extends ProgressTicker {
    public final VideoInterstitialActivity activity;

    public ProgressPollHandler(VideoInterstitialActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }
}
