package com.minevel.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.minevel.ads.common.AdUnitIdentifier;
import com.minevel.ads.common.MinevelTargeting;
import com.minevel.ads.common.Identifier;
import com.minevel.aistra.api.AdEvent;
import com.minevel.aistra.api.AdEventMeta;
import com.minevel.aistra.api.Aistra;
import com.minevel.internal.ads.network.VolleyQueue;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for any Ad-type, so shared Ad function calls for different types of Ad such as
 * Interstitial ads will be implemented in this class.
 */
public abstract class MinevelBaseAd {
    public interface BaseAdEventListener {
        /**
         * noneBid is true only for an HTTP 204 response, and false after a parsed 200 response.
         */
        void onBaseAdLoaded(MinevelBaseAd ad, boolean noneBid);
        void onBaseAdLoadFail(MinevelError errorCode);
    }

    /**
     * Used unless setSignalRecorder() replaces it. Every instance shares it.
     */
    private static final AdSignalRecorder DEFAULT_SIGNAL_RECORDER =
        Aistra.INSTANCE::recordAdEvent;

    // load lifecycle
    private final LoadLifecycle mLoadLifecycle = new LoadLifecycle();
    // network
    private String mNetworkHost = Minevel.getNetworkHost();
    private String mAdPath = Minevel.getAdPath();
    @Nullable
    private Request<?> mAdRequest;
    // ad signal
    // Snapshots captured in captureSignalFields when an ad loads successfully;
    // clearSignalFields clears them on new load. Separate from mAdJSON's lifecycle.
    @Nullable
    private String mBidObjId;
    @Nullable
    private String mAdomain;
    @Nullable
    private String mBundle;
    private AdSignalRecorder mSignalRecorder = DEFAULT_SIGNAL_RECORDER;
    // context
    private Context mContext;
    // targeting
    private MinevelTargeting mTargetingParams;
    // zone id
    private String mZoneId;
    // loading callback
    private BaseAdEventListener mBaseAdEventListener;
    // ad unit id
    private AdUnitIdentifier mAdUnitId;
    // volley
    private VolleyQueue mMinevelVolley;
    // proprietary options
    private Map<String, Object> mLocalExtras;
    // status
    // True only after a successful load and before the next load starts. Starting another load
    // clears it until that request succeeds; non-success responses leave it false.
    private boolean mIsLoaded;
    // The internal state of the last successful response.
    @Nullable
    private JSONObject mAdJSON;

    public MinevelBaseAd(Context context, @NonNull AdUnitIdentifier adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId;
        // Only the application context is handed to the queue. context must be non-null or this
        // line throws.
        Context appContext = context.getApplicationContext();
        mMinevelVolley = VolleyQueue.getInstance(appContext);
        mIsLoaded = false;
        mTargetingParams = new MinevelTargeting();
    }

    @Nullable
    public static String optFirstAdUnitString(@Nullable JSONObject adJSON, String key) {
        if (adJSON == null) {
            return null;
        }
        // Only the first element of "adUnits" is read. For example, {"adUnits":[{"bidObjId":""}]}
        // yields null, because empty strings count as absent.
        JSONArray adUnits = adJSON.optJSONArray("adUnits");
        if (adUnits == null || adUnits.length() == 0) {
            return null;
        }
        JSONObject adUnit = adUnits.optJSONObject(0);
        if (adUnit == null) {
            return null;
        }
        String value = adUnit.optString(key, null);
        return (value == null || value.isEmpty()) ? null : value;
    }

    @Nullable
    public static String extractBidObjId(@Nullable JSONObject adJSON) {
        return optFirstAdUnitString(adJSON, "bidObjId");
    }

    @Nullable
    public static String extractAdomain(@Nullable JSONObject adJSON) {
        return optFirstAdUnitString(adJSON, "adomain");
    }

    @Nullable
    public static String extractBundle(@Nullable JSONObject adJSON) {
        return optFirstAdUnitString(adJSON, "bundle");
    }

    public void addKeyword(String key, String value) {
        if (mTargetingParams == null) return;
        mTargetingParams.addKeyword(key, value);
    }

    /**
     * Cancels any in-flight load and releases references to the context, the volley queue,
     * MinevelTargeting and the active load request. Cancelled loads never submit callbacks.
     * Idempotent.
     */
    public synchronized void destroy() {
        // Makes repeated calls a no-op. LoadLifecycle.destroy() runs before the request is
        // cancelled, so a callback that is already queued fails accepts().
        if (mLoadLifecycle.isDestroyed()) {
            return;
        }
        mLoadLifecycle.destroy();
        if (mAdRequest != null) {
            mAdRequest.cancel();
            mAdRequest = null;
        }
        mIsLoaded = false;
        // After this, getContext() and getMinevelVolley() return null. The targeting setters become
        // no-ops through their null checks.
        mContext = null;
        mMinevelVolley = null;
        mTargetingParams = null;
    }

    public JSONObject getAdJSON() {
        return mAdJSON;
    }

    public String getAdPath() {
        return mAdPath;
    }

    public AdUnitIdentifier getAdUnitId() {
        return mAdUnitId;
    }

    public VolleyQueue getMinevelVolley() {
        return mMinevelVolley;
    }

    public Context getContext() {
        return mContext;
    }

    public Map<String, Object> getLocalExtras() {
        return mLocalExtras;
    }

    public String getNetworkHost() {
        return mNetworkHost;
    }

    public String getZoneId() {
        return mZoneId;
    }

    public final boolean isDestroyed() {
        return mLoadLifecycle.isDestroyed();
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    /** Convenience method to invoke loadAd() right after setting mZoneId. */
    public synchronized void loadAd(String zoneId) {
        if (isDestroyed()) {
            return;
        }
        // loadAd() clears this again. Clearing it here also covers the destroyed case, which
        // returns early.
        setIsLoaded(false);
        setZoneId(zoneId);
        loadAd();
    }

    public void recordSignalEvent(AdEvent event) {
        // No event is recorded until a successful load supplies a bidObjId or setSignalBidObjId()
        // sets one. adomain and bundle may still be null in the meta.
        if (mBidObjId == null || mBidObjId.isEmpty()) {
            return;
        }
        mSignalRecorder.recordAdEvent(
                event, mBidObjId,
                new AdEventMeta(mAdomain, mBundle));
    }

    /** Set the Ad path for the network. */
    public void setAdPath(String adPath) {
        mAdPath = adPath;
    }

    public void setBaseAdEventListener(BaseAdEventListener listener) {
        mBaseAdEventListener = listener;
    }

    public void setGender(MinevelTargeting.Gender gender) {
        if (mTargetingParams == null) return;
        mTargetingParams.setGender(gender);
    }

    public void setIsLoaded(boolean status) {
        mIsLoaded = status;
    }

    /** Set proprietary options for this ad object only. */
    public void setLocalExtras(Map<String, Object> localExtras) {
        mLocalExtras = localExtras;
    }

    /** Override the default network host. */
    public void setNetworkHost(String networkHost) {
        mNetworkHost = networkHost;
    }

    public void setSignalBidObjId(@Nullable String bidObjId) {
        // Cleared by the next load like the other signal fields.
        mBidObjId = bidObjId;
    }

    public void setSignalRecorder(AdSignalRecorder recorder) {
        mSignalRecorder = recorder;
    }

    public void setYob(int year) {
        if (mTargetingParams == null) return;
        mTargetingParams.setYob(year);
    }

    /** Set the zone id associated to the Ad to be loaded. */
    public void setZoneId(String zoneId) {
        mZoneId = zoneId;
    }

    /** Starts a new load for the current zone id, superseding any previous load. */
    public synchronized void loadAd() {
        // On every path that returns normally, this load either queues a request or settles once
        // with a failure.
        int loadGeneration = mLoadLifecycle.beginLoad();
        if (loadGeneration == -1) {
            // Destroyed — mAdRequest is null and UI callbacks must not be submitted.
            return;
        }
        // A new load supersedes the previous one; cancel in-flight HTTP before clearing signals.
        // beginLoad() stales any late pending delivery; the cancelled request (if any) also stops
        // Volley work. Signal fields are kept until internalLoadAd() clears them after the
        // lifecycle gate passes.
        cancelActiveAdRequest();
        // Already superseded by destroy() or a nested loadAd().
        if (!mLoadLifecycle.accepts(loadGeneration)) {
            return;
        }
        setIsLoaded(false);

        // The listener is called without a null check here and on every settle path, so it must be
        // set before any load. This failure is delivered synchronously on the caller's thread.
        if (getZoneId() == null) {
            Minevel.log("[Minevel SDK]", "ZoneId is required");
            if (mLoadLifecycle.trySettle(loadGeneration)) {
                mBaseAdEventListener.onBaseAdLoadFail(MinevelError.ZONE_ID_ERROR);
            }
            return;
        }

        // Get the advertising id info so it can be provided in the ad request JSON.
        // If the info has been fetched before, internalLoadAd is called immediately
        // after refreshing potentially outdated info.
        Identifier identifier = Minevel.getIdentifier(mContext);
        if (identifier.getCachedAdInfo() != null) {
            identifier.refreshAdInfoIfStale();
            internalLoadAd(loadGeneration);
            return;
        }

        identifier.getAdInfo(new Identifier.EventListener() {
            @Override
            public void onAdInfoFetched(@Nullable AdvertisingIdClient.Info adInfo) {
                // This check runs outside this object's lock. internalLoadAd() repeats it under
                // the lock.
                if (!mLoadLifecycle.accepts(loadGeneration)) {
                    // Late callback after destroy() or superseded by a nested loadAd().
                    return;
                }
                // Save the fetched info to the identifier cache.
                identifier.setCachedAdInfo(adInfo);
                // After the information is fetched, the actual Ad loading is called.
                internalLoadAd(loadGeneration);
            }
        });
    }

    private synchronized void internalLoadAd(int loadGeneration) {
        if (!mLoadLifecycle.accepts(loadGeneration)) {
            return;
        }
        // A slow advertising id lookup can finish after destroy() or nested loadAd() supersession.
        // Do not clear prior signals or build JSON before the lifecycle gate above.
        clearSignalFields();

        String adUrl = getNetworkHost() + getAdPath();
        JSONObject body;
        try {
            body = buildAdRequestBody();
        } catch (JSONException e) {
            if (mLoadLifecycle.trySettle(loadGeneration)) {
                mBaseAdEventListener.onBaseAdLoadFail(MinevelError.UNKNOWN_ERROR);
            }
            return;
        }
        String jsonString = body.toString();
        Minevel.log("[Minevel SDK]", "Requesting Ad:", adUrl);
        Minevel.log("[Minevel SDK]", "Ad request body:", jsonString);

        // Encoded once, so every call to getBody(), including retries, sends the same bytes.
        final byte[] bodyBytes = jsonString.getBytes(StandardCharsets.UTF_8);
        // -1 means no HTTP status was ever seen, for example on a timeout or no connection. The
        // success path fills it in parseNetworkResponse, the error path from
        // error.networkResponse.
        final AtomicInteger httpStatus = new AtomicInteger(-1);
        Response.Listener<String> responseListener =
                response -> onLoadResponse(loadGeneration, httpStatus, response);
        Response.ErrorListener errorListener =
                error -> onLoadError(loadGeneration, httpStatus, error);

        StringRequest request =
            new StringRequest(Request.Method.POST, adUrl, responseListener, errorListener) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Response<String> parseNetworkResponse(NetworkResponse response) {
                httpStatus.set(response.statusCode);
                return super.parseNetworkResponse(response);
            }

            @Override
            public byte[] getBody() {
                return bodyBytes;
            }
        };

        // Guard against destroy() or a newer load happening before the request is queued.
        if (!mLoadLifecycle.accepts(loadGeneration) || mMinevelVolley == null) {
            request.cancel();
            return;
        }

        // Kept so that cancelActiveAdRequest() and destroy() can stop it.
        mAdRequest = request;
        mMinevelVolley.add(request);
    }

    private void onLoadError(
            int loadGeneration,
            @NonNull AtomicInteger httpStatus,
            @NonNull VolleyError error) {
        synchronized (this) {
            if (!mLoadLifecycle.accepts(loadGeneration)) {
                // Stale errors from cancelled or superseded requests are dropped here.
                return;
            }
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                httpStatus.set(response.statusCode);
            }
            if (!mLoadLifecycle.trySettle(loadGeneration)) {
                return;
            }
            // Examples: 404 gives BAD_REQUEST, 503 gives INTERNAL_SERVER_ERROR, -1 gives
            // UNKNOWN_ERROR, and 302 gives NETWORK_ERROR.
            int statusCode = httpStatus.get();
            if (statusCode == -1) {
                mBaseAdEventListener.onBaseAdLoadFail(MinevelError.UNKNOWN_ERROR);
            } else if (400 <= statusCode && statusCode <= 499) {
                mBaseAdEventListener.onBaseAdLoadFail(MinevelError.BAD_REQUEST);
            } else if (500 <= statusCode && statusCode <= 599) {
                mBaseAdEventListener.onBaseAdLoadFail(MinevelError.INTERNAL_SERVER_ERROR);
            } else {
                mBaseAdEventListener.onBaseAdLoadFail(MinevelError.NETWORK_ERROR);
            }
        }
    }

    private void onLoadResponse(
            int loadGeneration,
            @NonNull AtomicInteger httpStatus,
            @NonNull String responseBody) {
        synchronized (this) {
            if (!mLoadLifecycle.accepts(loadGeneration)) {
                return;
            }
            // Set by parseNetworkResponse on the success path only. If it is still -1 here, the
            // response falls to the NETWORK_ERROR branch.
            if (httpStatus.get() == 200) {
                JSONObject parsed;
                try {
                    parsed = new JSONObject(responseBody);
                } catch (JSONException e) {
                    if (mLoadLifecycle.trySettle(loadGeneration)) {
                        mBaseAdEventListener.onBaseAdLoadFail(MinevelError.INVALID_JSON);
                    }
                    return;
                }
                // Parsing happens before settling, so a bad body settles this load as INVALID_JSON
                // rather than as loaded.
                if (!mLoadLifecycle.trySettle(loadGeneration)) {
                    return;
                }
                // mAdJSON must be assigned before captureSignalFields(), which reads it. Both
                // precede the listener, so the listener can already record signal events.
                mAdJSON = parsed;
                setIsLoaded(true);
                captureSignalFields();
                mBaseAdEventListener.onBaseAdLoaded(this, false);
            } else if (httpStatus.get() == 204) {
                // HTTP 204 means No content. The device's bid request is valid, but no ad to serve.
                if (mLoadLifecycle.trySettle(loadGeneration)) {
                    mBaseAdEventListener.onBaseAdLoaded(this, true);
                }
            } else {
                if (mLoadLifecycle.trySettle(loadGeneration)) {
                    mBaseAdEventListener.onBaseAdLoadFail(MinevelError.NETWORK_ERROR);
                }
            }
        }
    }

    /** Builds the JSON body of the ad request; called while holding this object's lock. */
    public abstract JSONObject buildAdRequestBody() throws JSONException;

    /**
     * Guards one logical ad-load cycle on an MinevelBaseAd. All state is synchronized internally.
     *
     * <p>- destroy(): reject in-flight and future transitions
     * - beginLoad(): start a new load generation, superseding the previous one
     * - callbacks: settle before UI events via trySettle
     */
    public static final class LoadLifecycle {
        /**
         * Returned by beginLoad() once destroyed. Live generations start at 1, so -1 never matches
         * a live load.
         */
        static final int REJECTED = -1;

        /**
         * Only the newest generation counts. beginLoad() and destroy() both bump it, so callbacks
         * holding an older number fail accepts().
         */
        private int generation;
        /**
         * Set by the first trySettle() for a generation. After that, accepts() is false, so a load
         * reports to the listener at most once.
         */
        private boolean settled;
        private boolean destroyed;

        public synchronized int beginLoad() {
            if (destroyed) {
                return REJECTED;
            }
            settled = false;
            return ++generation;
        }

        /**
         * Callers must win this before calling the listener. Two racing callbacks for the same
         * generation cannot both succeed.
         */
        public synchronized boolean trySettle(int loadGeneration) {
            if (!accepts(loadGeneration)) {
                return false;
            }
            settled = true;
            return true;
        }

        public synchronized boolean accepts(int loadGeneration) {
            return !destroyed
                && !settled
                && this.generation == loadGeneration;
        }

        public synchronized void destroy() {
            destroyed = true;
            // Bumping the generation as well as setting destroyed means any outstanding generation
            // number stops matching.
            generation += 1;
        }

        public synchronized boolean isDestroyed() {
            return destroyed;
        }
    }

    /**
     * Absent or empty keys become null. Runs only after a successful 200 parse.
     */
    private void captureSignalFields() {
        JSONObject adJSON = getAdJSON();
        mBidObjId = extractBidObjId(adJSON);
        mAdomain = extractAdomain(adJSON);
        mBundle = extractBundle(adJSON);
    }

    private synchronized void cancelActiveAdRequest() {
        if (mAdRequest == null) {
            return;
        }
        mAdRequest.cancel();
        mAdRequest = null;
    }

    private void clearSignalFields() {
        mBidObjId = null;
        mAdomain = null;
        mBundle = null;
    }
}
