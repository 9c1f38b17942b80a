/*
 * WebView that exposes its own JsBridge to page script as the global Android and loads the given
 * HTML at construction; until setActivity links an activity, script calls reach the bridge but
 * only log.
 */
package com.minevel.internal.ads.video;

import android.content.Context;

import com.minevel.internal.ads.VideoInterstitialActivity;
import com.minevel.internal.ads.common.BaseWebView;

public final class OverlayWebView extends BaseWebView {

    public final JsBridge jsInterface = new JsBridge();

    public OverlayWebView(Context context, String html) {
        super(context);

        addJavascriptInterface(jsInterface, "Android");
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setActivity(VideoInterstitialActivity activity) {
        jsInterface.activity = activity;
    }
}
