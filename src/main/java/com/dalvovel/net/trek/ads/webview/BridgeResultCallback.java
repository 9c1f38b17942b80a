/*
 * Routes the string result of a WebView script evaluation to one static handler, chosen by the int
 * type fixed at construction.
 */
package com.dalvovel.net.trek.ads.webview;

import android.webkit.ValueCallback;

/**
 * Hands the result of a JavaScript evaluation to the handler chosen by {@code type}.
 */
public final class BridgeResultCallback implements ValueCallback<String> {
    /**
     * This value never changes after construction, so each instance always sends its results to
     * the same handler.
     */
    public final int type;

    public BridgeResultCallback(int type) {
        this.type = type;
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(String value) {
        // Values 0 to 5 each select a dedicated handler.
        switch (type) {
            case 0:
                CatRunInitBridge$initBridge$1.onInitResult(value);
                return;
            case 1:
                SensorsLoader$initAccelerometer$1.onAccelerometerResult(value);
                return;
            case 2:
                SensorsLoader$initGyroscope$1.onGyroscopeResult(value);
                return;
            case 3:
                WebViewLoader.onScriptResult(value);
                return;
            case 4:
                WebViewLoader.onScriptValue(value);
                return;
            case 5:
                WebViewLoader.onScriptOutput(value);
                return;
            // Any other type value, negative ones included, falls through to onScriptReply.
            default:
                WebViewLoader.onScriptReply(value);
                return;
        }
    }
}
