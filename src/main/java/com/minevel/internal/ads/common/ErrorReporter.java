/*
 * Turns throwables into JSON items for an error-reporting service, then either stores them or
 * posts them. onFatalError wraps a throwable in ThrowableJson, which calls toJson or toJsonChain.
 * Those methods reach buildTrace, which renders one throwable's frames, class and message, and
 * appendTrace, which walks suppressed and cause links into a flat array. onFatalError writes the
 * finished item to shared preferences and does not send it; post is a separate call that sends an
 * item over HTTP. No field changes at run time, so the static methods share no mutable state.
 */
package com.minevel.internal.ads.common;

import com.minevel.ads.Minevel;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ErrorReporter {
    private static final String POST_ENDPOINT = "https://api.rollbar.com/api/1/item/";
    private static final String POST_TOKEN =
            "";

    /**
     * Appends in depth-first order: the throwable itself, then each suppressed throwable with its
     * own suppressed and cause links, then the cause. For A caused by B, where B suppresses C, the
     * array becomes A with the given prefix, B as "Caused by", then C as "Suppressed". The same
     * array is returned, so callers may ignore the return value.
     */
    public static JSONArray appendTrace(Throwable throwable, JSONArray items, String prefix) {
        JSONObject item = ErrorReporter.buildTrace(throwable, prefix);
        items.put(item);

        Throwable[] suppressed = throwable.getSuppressed();
        for (Throwable th : suppressed) {
            ErrorReporter.appendTrace(th, items, "Suppressed");
        }

        Throwable cause = throwable.getCause();
        if (cause != null) {
            ErrorReporter.appendTrace(cause, items, "Caused by");
        }
        return items;
    }

    /**
     * Returns null instead of a partial object when any step throws, so callers get either a full
     * trace body or nothing.
     */
    public static JSONObject buildTrace(Throwable throwable, String prefix) {
        JSONArray frameItems = new JSONArray();
        JSONObject bodyItem = new JSONObject();
        try {
            // frames are listed from the outermost call to the innermost one
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // getStackTrace puts the innermost frame at index 0, which is why the loop counts down
            // from the end.
            for (int i = stackTrace.length - 1; i >= 0; i--) {
                StackTraceElement frame = stackTrace[i];
                JSONObject frameItem = new JSONObject();
                frameItem.put("filename", frame.getFileName());
                // A negative line number marks it unavailable, and zero is skipped too, so only
                // real line numbers are sent.
                if (frame.getLineNumber() > 0) {
                    frameItem.put("lineno", frame.getLineNumber());
                }
                frameItem.put("class_name", (frame.getClassName() != null) ?
                        frame.getClassName() : "(Unknown Class)");
                if (frame.isNativeMethod()) {
                    frameItem.put("method", "(Native Method)");
                } else {
                    frameItem.put("method", (frame.getMethodName() != null) ?
                            frame.getMethodName() : "(Unknown Method)");
                }
                frameItems.put(frameItem);
            }

            bodyItem.put("frames", frameItems);

            JSONObject exceptionItem = new JSONObject();
            // The prefix labels chained entries: for a cause of type java.io.IOException it gives
            // "Caused by: java.io.IOException", while a null prefix leaves the bare class name.
            exceptionItem.put("class", (prefix == null) ? throwable.getClass().getName() :
                    (prefix + ": " + throwable.getClass().getName()));
            // With org.json, putting a null value removes the key, so a throwable without a
            // message has no "message" entry, and the same holds for a frame without a file name.
            exceptionItem.put("message", throwable.getMessage());
            bodyItem.put("exception", exceptionItem);
        } catch (Exception e) {
            Minevel.log("[Minevel SDK]", "convert trace failed", e);
            bodyItem = null;
        }
        return bodyItem;
    }

    /**
     * Builds an error-level item for the throwable and saves its JSON text in shared preferences
     * under "rollbar_uncaught_exception"; nothing is sent from here.
     */
    public static void onFatalError(Throwable throwable) {
        JSONObject item;
        try {
            item = new JSONObject();
            // The timestamp is in whole seconds; dividing epoch milliseconds by 1000 drops the
            // fraction.
            item.put("data", new JSONObject()
                    .put("environment", "release")
                    .put("body", new ThrowableJson(throwable))
                    .put("level", "error")
                    .put("timestamp", System.currentTimeMillis() / 1000L)
                    .put("code_version", "2.3.0")
                    .put("platform", "android")
                    .put("language", "java"));
        } catch (Exception e) {
            Minevel.log("[Minevel SDK]", "create item body failed", e);
            // On failure an empty object takes the item's place, so a preferences entry is still
            // written.
            item = new JSONObject();
        }
        Minevel.log("[Minevel SDK]", "onFatalError", throwable.getMessage(), item);
        // The lock makes sure at most one holder is created when several threads report at once;
        // the read of its context below happens outside the lock.
        synchronized (AppContextHolder.class) {
            if (AppContextHolder.instance == null) {
                AppContextHolder.instance = new AppContextHolder();
            }
        }
        // commit writes synchronously, unlike apply, so the entry is stored before this method
        // returns.
        AppContextHolder.instance.context.getSharedPreferences("", 0).edit()
                .putString("rollbar_uncaught_exception", item.toString()).commit();
    }

    /**
     * Sends the item as a UTF-8 JSON POST with the access-token header. Failures are only logged
     * and never thrown, and an opened connection is closed in finally.
     */
    public static void post(JSONObject item) {
        try {
            HttpURLConnection conn = null;
            try {
                URL endpoint = new URL(POST_ENDPOINT);
                // Firebase Performance wraps the connection so the request is recorded in its
                // network metrics.
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(endpoint.openConnection());
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);
                conn.setDoOutput(true);
                conn.setDoInput(true);
                // The call blocks the calling thread for up to these limits: 5 seconds to connect
                // and 10 seconds to read.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                conn.addRequestProperty("accept", "application/json");
                conn.addRequestProperty("content-type", "application/json");
                conn.addRequestProperty("X-Rollbar-Access-Token", POST_TOKEN);
                conn.connect();

                conn.getOutputStream().write(item.toString().getBytes(StandardCharsets.UTF_8));
                conn.getOutputStream().flush();

                // getResponseCode waits for the reply; any code outside 200 to 299 is logged as a
                // failure but not retried.
                int code = conn.getResponseCode();
                String message = conn.getResponseMessage();
                Minevel.log("create item", code, message);
                if (code < 200 || code >= 300) {
                    Minevel.log("[Minevel SDK]", "create item failed", code, message);
                }
            } catch (Exception e) {
                Minevel.log("[Minevel SDK]", "create item failed", e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            Minevel.log("[Minevel SDK]", "create item failed", e);
        }
    }

    /**
     * A null prefix makes the single entry carry only its class name.
     */
    public static JSONObject toJson(Throwable throwable) {
        return ErrorReporter.buildTrace(throwable, null);
    }

    /**
     * The first entry gets no prefix; later entries get "Suppressed" or "Caused by".
     */
    public static JSONArray toJsonChain(Throwable throwable, JSONArray throwableArray) {
        return ErrorReporter.appendTrace(throwable, throwableArray, null);
    }
}
