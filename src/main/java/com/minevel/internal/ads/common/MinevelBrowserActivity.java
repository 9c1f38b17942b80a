/*
 * Loads the address passed as the "URL" string extra in a BaseWebView. Back steps through that
 * view's history before leaving, and the view is destroyed with the activity.
 */
package com.minevel.internal.ads.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** In-app browser of ad clicks: shows the intent's "URL" in a WebView. */
public class MinevelBrowserActivity extends Activity {
    public static final int DEFAULT_FLAG = 0;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("URL");
        // Without an address there is nothing to show, so the activity closes before any view is
        // made.
        if (url == null) {
            finish();
            return;
        }
        webView = new BaseWebView(this);
        // Setting a plain WebViewClient keeps followed links loading inside this WebView instead
        // of handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView's resources; it is null when onCreate finished early.
            webView.destroy();
        }
        super.onDestroy();
    }
}
