/*
 * Holds a WebView weakly so this reference alone does not keep it from being collected; a
 * non-WebView argument throws ClassCastException.
 */
package ui.refs;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Weak reference to a WebView.
 */
public class WebViewWeakRef extends WeakReference<WebView> {

    public WebViewWeakRef(
            Object obj
    ) {
        super((WebView) obj);
    }
}
