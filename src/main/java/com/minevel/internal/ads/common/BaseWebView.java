package com.minevel.internal.ads.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/** WebView of the Minevel ads, with JavaScript on; keeps the context it was made with. */
public class BaseWebView extends WebView {
    public final Context context;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context) {
        super(context);
        this.context = context;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
