package cc.popin.sdk;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that PopinRecommendView hosts the recommendations in (written from its caller,
 * which uses only WebView's own members).
 */
public class PopinWebView extends WebView {
    public PopinWebView(Context context) {
        super(context);
    }
}
