// Stand-in for com.google.android.gms:play-services-ads, which no registry here serves.
// MobileAds: initialize completes at once with no adapters; the ad inspector closes with an error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // With no listener nothing happens in this stub, while the SDK still starts up.
        if (listener == null) return;
        final InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        };
        MAIN.post(() -> listener.onInitializationComplete(status));
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        MAIN.post(() -> listener.onAdInspectorClosed(
                new AdInspectorError(AdInspectorError.ERROR_CODE_INTERNAL_ERROR, "The ad inspector is not available", "com.google.android.gms.ads")));
    }

    public static void registerWebView(WebView webView) {
    }

    public static void setAppMuted(boolean muted) {
    }

    /**
     * Gives 0.0.0 in this stub, not the SDK's own version.
     */
    public static VersionInfo getVersion() {
        return new VersionInfo(0, 0, 0);
    }
}
