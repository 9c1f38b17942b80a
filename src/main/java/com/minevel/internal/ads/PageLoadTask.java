/*
 * Runnable that, when run, loads its HTML string into an InterstitialWebView under an about:blank
 * base URL, as UTF-8 text/html with no history URL, and leaves the load results to that view's
 * callbacks.
 */
package com.minevel.internal.ads;

public final class PageLoadTask implements Runnable {
    public final String html;
    public final InterstitialWebView webView;

    public PageLoadTask(InterstitialWebView interstitialWebView, String str) {
        this.webView = interstitialWebView;
        this.html = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.webView.loadDataWithBaseURL("about:blank", this.html, "text/html", "utf-8", (String) null);
    }
}
