/*
 * The WebView calls onReceivedError and onPageFinished, and the failed flag links the two. As a
 * result the listener hears either onError or onLoaded for the main page, not both.
 */
package com.minevel.internal.ads.common;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minevel.ads.MinevelError;

/** Reports when the ad's HTML has loaded, or that its main page failed (as a network error). */
public class AdWebViewClient extends WebViewClient {

    public interface AdWebViewListener {
        void onLoaded();

        void onError(MinevelError errorCode, String message);
    }

    private final AdWebViewListener listener;
    private final WebView webView;
    /**
     * Set by a main-frame error and never cleared, so later page finishes on this client are
     * ignored too.
     */
    private boolean failed;

    public AdWebViewClient(AdWebViewListener listener, WebView webView) {
        this.listener = listener;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // onPageFinished still fires after a failed load, which is why the flag is checked.
        if (!failed) {
            listener.onLoaded();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors of sub-resources such as images or scripts don't fail the ad.
        if (request.isForMainFrame()) {
            failed = true;
            listener.onError(MinevelError.NETWORK_ERROR, String.valueOf(error.getDescription()));
        }
    }
}
