/*
 * Runnable that, when run, loads its HTML string into an AdWebView under an about:blank base URL,
 * as UTF-8 text/html with no history URL.
 */
package com.minevel.internal.ads;

public final class BlankPageLoadTask implements Runnable {
    public final String html;
    public final AdWebView webView;

    public BlankPageLoadTask(AdWebView adWebView, String str) {
        this.webView = adWebView;
        this.html = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.webView.loadDataWithBaseURL("about:blank", this.html, "text/html", "utf-8", (String) null);
    }
}
