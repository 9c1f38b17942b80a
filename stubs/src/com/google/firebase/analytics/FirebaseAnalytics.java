// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics), which no registry here serves.
// Takes the events and user properties, writes them to the Android log and keeps the user properties
// and user id; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + name + " " + params);
    }

    public synchronized void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    public synchronized void setUserId(String id) {
        Log.i(TAG, "setUserId " + id);
        userId = id;
    }

    /**
     * Only logs the flag and keeps no state, so later logEvent calls are still logged; in Firebase
     * Analytics, turning collection off stops events from being collected.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "setAnalyticsCollectionEnabled " + enabled);
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
        public static final String VIEW_ITEM = "view_item";
        public static final String SELECT_CONTENT = "select_content";
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
        public static final String SEARCH = "search";
        public static final String SHARE = "share";

        protected Event() {
        }
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";
        public static final String METHOD = "method";
        public static final String SEARCH_TERM = "search_term";

        protected Param() {
        }
    }
}
