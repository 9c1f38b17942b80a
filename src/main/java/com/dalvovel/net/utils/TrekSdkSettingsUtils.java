/*
 * Holds the Trek SDK's process-wide settings and helpers as static state. This covers the server
 * domains and paths that callers set before requests (empty until then), a client id, and one
 * lenient JSON format shared by decoders. It also keeps two LRU caches and small helpers for
 * drawables, the default user agent and opening URLs. All of it lives for the whole process, and
 * every reader sees the same values.
 */
package com.dalvovel.net.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Settings of the Trek SDK: the configured server domains and paths (empty: the services' own
 * endpoints are used), the client id, the JSON format, and the image / unit-instance caches.
 */
public class TrekSdkSettingsUtils {

    public static String ATSSPDomain = "";
    public static String ATSSPPathFetchAd = "";
    public static String ATSSPEIDsAPIDomain = "";
    public static String ATSSPPathEIDsAPIGenerate = "";
    public static String ATSSPPathEIDsAPIRefresh = "";
    /**
     * The tracker domain and path are private and have only getters, so they are read as
     * initialized here.
     */
    private static String ATTrackerDomain = "";
    private static String ATTrackerPathReport = "";

    public static String clientId = "";

    public static final Json json = JsonKt.Json(Json.Default, builder -> {
        // Unknown keys in server JSON are skipped instead of failing the decode.
        builder.setIgnoreUnknownKeys(true);
        // A null or unknown enum value for a non-nullable property that has a default falls back
        // to that default.
        builder.setCoerceInputValues(true);
        // Null properties are left out when encoding instead of being written as null.
        builder.setExplicitNulls(false);
        return Unit.INSTANCE;
    });

    /**
     * Since sizeOf is not overridden, the limit counts entries: at most 20 bitmaps keyed by URL,
     * with the least recently used dropped first.
     */
    public static final LruCache<String, Bitmap> imageCache = new LruCache<>(20);
    /**
     * Holds up to 100 ids, each mapped to itself, so the cache acts as a set of recently seen ids.
     */
    private static final LruCache<String, String> unitInstanceIdCache = new LruCache<>(100);

    public static String getClientId() {
        return clientId;
    }

    public static Json getJson() {
        return json;
    }

    public static String getATTrackerDomain() {
        return ATTrackerDomain;
    }

    public static String getATTrackerPathReport() {
        return ATTrackerPathReport;
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        // Falls back to an empty string when the system property http.agent is unset.
        return agent != null ? agent : "";
    }

    public static LruCache<String, Bitmap> getImageCache() {
        return imageCache;
    }

    public static void setImageCache(String url, Bitmap bitmap) {
        // LruCache.put throws NullPointerException on a null url or bitmap.
        imageCache.put(url, bitmap);
    }

    public static BitmapDrawable getBitmapDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static LruCache<String, String> getUnitInstanceIdCache() {
        return unitInstanceIdCache;
    }

    public static void setUnitInstanceIdCache(String unitInstanceId) {
        unitInstanceIdCache.put(unitInstanceId, unitInstanceId);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity. If no app handles the URL, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
