// Stand-in for com.appsflyer:af-android-sdk (AppsFlyerLib), which no registry here serves.
// Takes the calls and writes them to the Android log; nothing is sent. A deep-link subscriber is told
// NOT_FOUND once the SDK starts, as the real SDK does when there is no deferred deep link.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.appsflyer.share.deeplink.DeepLinkListener;
import com.appsflyer.share.deeplink.DeepLinkResult;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private DeepLinkListener deepLinkListener;
    private String customerUserId;
    private final Map<String, Object> additionalData = new HashMap<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionDataListener, Context context) {
        Log.i(TAG, "init");
        return this;
    }

    public void start(Context context) {
        Log.i(TAG, "start");
        final DeepLinkListener listener = deepLinkListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onDeepLinking(new DeepLinkResult(null, null)));
        }
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public void setDebugLog(boolean debug) {
    }

    public synchronized void setCustomerUserId(String id) {
        Log.i(TAG, "setCustomerUserId " + id);
        customerUserId = id;
    }

    public synchronized void setAdditionalData(Map<String, Object> data) {
        Log.i(TAG, "setAdditionalData " + data);
        additionalData.clear();
        if (data != null) additionalData.putAll(data);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
    }
}
