/*
 * Sends tracking GET requests through Volley and retries failed ones with backoff. track creates
 * one TrackingAttempt per URL, whose send builds a TrackingRequest. That request's status callback
 * records the HTTP status, which deliver later hands to the listener. onErrorResponse chooses
 * between a delayed resend through the executor and a final failure, using computeRetryDelay for
 * the wait. The three small interfaces keep Volley, the main-thread Handler and Random behind
 * fields that only the constructor binds.
 */
package com.minevel.internal.ads.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.minevel.ads.Minevel;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventTracker {

    public final RequestSender requestSender;
    public final DelayedExecutor executor;
    public final RandomSource random;

    public interface StatusCallback {
        void accept(int result);
    }

    public interface RequestSender {
        void send(Request<String> request);
    }

    public interface DelayedExecutor {
        void postDelayed(Runnable runnable, long delayMs);
    }

    public interface RandomSource {
        double nextDouble();
    }

    /**
     * Holds one event's retry state. finished and retryScheduled are read and written under the
     * attempt's own lock, so the listener gets at most one outcome, either onResponse or onError,
     * and a single error schedules at most one resend.
     */
    public final class TrackingAttempt {
        public final String eventName;
        public final TrackingListener listener;
        public int attemptCount;
        public boolean finished;
        public boolean retryScheduled;

        public TrackingAttempt(String eventName, TrackingListener listener) {
            this.eventName = eventName;
            this.listener = listener;
        }

        public final void send() {
            synchronized (this) {
                if (finished) {
                    return;
                }
                // Clearing retryScheduled here lets an error on this new request schedule the next
                // retry.
                retryScheduled = false;
                attemptCount++;
            }

            // receive the OK/Error status
            AtomicInteger httpStatus = new AtomicInteger(-1);

            Request<String> request = new TrackingRequest(eventName,
                    response -> deliver(httpStatus, response),
                    this::onErrorResponse,
                    status -> httpStatus.set(status));
            request.setShouldCache(false);
            // Volley retries are set to zero with a 2500 ms timeout, so each send is one network
            // try and all retrying is left to onErrorResponse.
            request.setRetryPolicy(new DefaultRetryPolicy(2500, 0, 1.0F));
            requestSender.send(request);
        }

        private void deliver(AtomicInteger httpStatus, String response) {
            TrackingListener delivered;
            int status = httpStatus.get();
            synchronized (this) {
                // A late success after a final error, or a second delivery, is dropped here.
                if (finished) {
                    return;
                }
                finished = true;
                delivered = listener;
            }
            if (delivered != null) {
                delivered.onResponse(status, response);
            }
        }

        public final void onErrorResponse(VolleyError error) {
            boolean shouldRetry;
            TrackingListener failed = null;
            long delayMs = 0L;
            int errorAttempt;
            synchronized (this) {
                // retryScheduled stops a duplicate error from scheduling a second resend while one
                // is already pending.
                if (finished || retryScheduled) {
                    return;
                }

                errorAttempt = attemptCount;

                // only timeouts, throttling, server errors and network failures are retried
                boolean transientResponse;
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    int status = response.statusCode;
                    transientResponse = status == 408 || status == 429 ||
                            status >= 500 && status <= 599;
                } else {
                    transientResponse = error instanceof TimeoutError ||
                            error instanceof NetworkError;
                }
                // attemptCount counts sends, so errors on attempts 1 and 2 are retried and an
                // error on attempt 3 is final, which gives at most three requests per event.
                shouldRetry = transientResponse && errorAttempt < 3;

                if (shouldRetry) {
                    retryScheduled = true;
                    delayMs = EventTracker.computeRetryDelay(error, errorAttempt,
                            random.nextDouble(), System.currentTimeMillis());
                } else {
                    finished = true;
                    failed = listener;
                }
            }

            if (shouldRetry) {
                Minevel.log("[Minevel SDK]", "[EventTracker]",
                        "Retrying Tracking Event (attempt " + (errorAttempt + 1) + "" +
                                delayMs + "" + eventName);
                // The resend runs on the executor, which the constructor binds to the main looper.
                executor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TrackingAttempt.this.send();
                    }
                }, delayMs);
                return;
            }

            Minevel.log("[Minevel SDK]", "[EventTracker]",
                    "Tracking Event failed after " + errorAttempt + " attempt(s): " + eventName);
            if (failed != null) {
                failed.onError(error);
            }
        }
    }

    /**
     * Returns the wait before the next attempt, in milliseconds. A Retry-After value takes the
     * result when present. Otherwise the delay doubles with each failed attempt, starting from one
     * second, and is scaled by a jitter factor between 0.8 and 1.2.
     */
    public static long computeRetryDelay(VolleyError error, int failedAttemptCount,
                                         double randomInRange, long nowMillis) {
        // a Retry-After header, given in seconds or as an HTTP date, takes precedence
        Long retryAfterMillis = null;
        NetworkResponse response = error.networkResponse;
        Map headers;
        if (response == null) {
            headers = null;
        } else {
            headers = response.headers;
        }
        if (headers != null) {
            String retryAfter = (String) headers.get("Retry-After");
            if (retryAfter != null) {
                String value = retryAfter.trim();
                try {
                    long seconds = Long.parseLong(value);
                    // A negative count is ignored, so the backoff applies instead.
                    if (seconds >= 0L) {
                        // This bound is Long.MAX_VALUE divided by 1000: any larger count would
                        // overflow when multiplied, so it is capped at Long.MAX_VALUE.
                        if (seconds > 9_223_372_036_854_775L) {
                            retryAfterMillis = Long.MAX_VALUE;
                        } else {
                            retryAfterMillis = seconds * 1_000L;
                        }
                    }
                } catch (NumberFormatException ignored) {
                    // A non-numeric value is read as an HTTP date. Volley returns 0 when it cannot
                    // parse the date, so an unreadable value also falls back to backoff, and a
                    // date in the past yields a wait of 0.
                    long retryAtMillis = HttpHeaderParser.parseDateAsEpoch(value);
                    if (retryAtMillis > 0L) {
                        retryAfterMillis = Math.max(0L, retryAtMillis - nowMillis);
                    }
                }
            }
        }
        if (retryAfterMillis != null) {
            return retryAfterMillis;
        }

        // exponential backoff with a jitter of +/-20%
        long baseDelayMs = 1_000L << Math.max(0, failedAttemptCount - 1);

        double jitterRatio = Math.max(0.0d, Math.min(1.0d, randomInRange));

        // After clamping, a randomInRange of 0 maps to 0.8 and 1 maps to 1.2. Attempt 2 with 0.5
        // therefore waits 2000 ms, and with 0 it waits 1600 ms.
        double jitterMultiplier = 0.8d + (0.4d * jitterRatio);

        return Math.max(0L, Math.round(baseDelayMs * jitterMultiplier));
    }

    /**
     * Requests go to the shared VolleyQueue, delays to a Handler on the main looper, and jitter to
     * a java.util.Random.
     */
    public EventTracker(Context appContext) {
        requestSender = VolleyQueue.getInstance(appContext)::add;
        executor = new Handler(Looper.getMainLooper())::postDelayed;
        Random random = new Random();
        this.random = random::nextDouble;
    }

    /**
     * eventName is used as the request URL. With a null listener the outcome is discarded, apart
     * from the failure log line.
     */
    public final void track(String eventName, TrackingListener listener) {

        TrackingAttempt attempt = new TrackingAttempt(eventName, listener);
        attempt.send();
        Minevel.log("[Minevel SDK]", "[EventTracker]", "Tracking Event: " + eventName);
    }

    /**
     * A null array is ignored; each URL is tracked with no listener.
     */
    public final void track(String... urls) {

        if (urls != null) {
            for (String eventName : urls) {
                track(eventName, null);
            }
        }
    }

    public interface TrackingListener {
        void onResponse(int httpStatus, String response);

        void onError(VolleyError error);
    }
}
