/*
 * Wraps one native ad: it loads the ad through the base ad, prepares its images or video, fills
 * and wires the app's views, and reports clicks and impressions to trackers and to the app's
 * listener. A load starts with loadAd or loadAdWithExternalCache, which opens an attempt on the
 * load guard. The base class then calls onBaseAdLoaded or onBaseAdLoadFail, and the deliver
 * methods settle that attempt as loaded, no-bid or failed. After views are bound, attaching the ad
 * view to a window sends the impression tracker, and clicks open the destination URL. The load,
 * click, impression and destroy paths lock on the ad and return early once it is destroyed, and
 * every app callback goes through a wrapper that drops it after destroy.
 */
package com.minevel.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.minevel.ads.common.AdUnitIdentifier;
import com.minevel.ads.common.BrowserUtil;
import com.minevel.ads.common.ImageLoader;
import com.minevel.aistra.api.AdEvent;
import com.minevel.internal.ads.common.AdRequestBuilder;
import com.minevel.internal.ads.common.JsonArrays;
import com.minevel.internal.ads.common.TaskRunner;
import com.minevel.internal.ads.network.EventTracker;
import com.minevel.internal.ads.video.NativeVideoParser;
import com.minevel.internal.ads.video.VideoAsset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MinevelNativeAd extends MinevelBaseAd implements MinevelBaseAd.BaseAdEventListener {

    /**
     * Callbacks the app receives. The instance held in mEventListener wraps the app's one, so each
     * call is run through dispatchIfActive rather than directly on the calling thread.
     */
    public interface EventListener {
        void onAdClick(MinevelNativeAd ad);

        void onAdClickFail(MinevelError error, MinevelNativeAd ad);

        void onAdLoadFail(MinevelError error, MinevelNativeAd ad);

        void onAdLoaded(MinevelNativeAd ad);

        void onAdNoBid(MinevelNativeAd ad);

        void onAdShown(MinevelNativeAd ad);

        void onImpressionRecordFail(MinevelError error, MinevelNativeAd ad);

        void onImpressionRecorded(MinevelNativeAd ad);
    }

    /**
     * Makes sure each loaded ad triggers at most one impression, and lets late tracker responses
     * be matched to the ad they were sent for. Its methods lock on the lifecycle object itself,
     * not on the ad.
     */
    public static final class ImpressionLifecycle {
        /**
         * Returned by claimAndRecordSignal when the impression was already claimed. The generation
         * starts at 0 and only counts up, so it can be told apart from this value.
         */
        static final long REJECTED = -1;

        private long generation;
        private boolean dispatched;

        /**
         * Called for each load result, no-bid included. Bumping the generation invalidates any
         * impression response still in flight from the previous ad.
         */
        public synchronized void resetForNewAd() {
            generation++;
            dispatched = false;
        }

        /**
         * Only the first caller after a reset gets through; later callers get REJECTED and their
         * runnable is never run. The winner receives the generation to hand to accepts later.
         */
        public synchronized long claimAndRecordSignal(@NonNull Runnable recordSignal) {
            if (dispatched) {
                return REJECTED;
            }

            // The flag is set before the runnable runs, so the claim stays taken even if the
            // runnable throws.
            dispatched = true;
            recordSignal.run();
            return generation;
        }

        /**
         * Example: an impression is claimed at generation 1, then the ad reloads and the
         * generation becomes 2; the late response carries 1 and is refused.
         */
        public synchronized boolean accepts(long candidateGeneration) {
            return candidateGeneration != REJECTED && generation == candidateGeneration;
        }

        public synchronized boolean wasDispatched() {
            return dispatched;
        }
    }

    /**
     * Tracks whether the current ad's impression has been claimed, and in which load generation.
     */
    private final ImpressionLifecycle mImpressionLifecycle = new ImpressionLifecycle();
    /**
     * Opens one attempt per load call; the deliver methods settle it so the app gets a single load
     * outcome for it.
     */
    private final NativeLoadResultGuard mLoadResultGuard = new NativeLoadResultGuard();
    /**
     * Every attach of a bound ad view calls makeImpressionTrackingRequest, which sends trackers
     * only once per loaded ad. onAdShown, though, fires again on every attach until destroy.
     */
    private final View.OnAttachStateChangeListener mOnAdAttachStateChangeListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    synchronized (MinevelNativeAd.this) {
                        if (isDestroyed()) {
                            return;
                        }
                        makeImpressionTrackingRequest();
                        mEventListener.onAdShown(MinevelNativeAd.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

    private final View.OnClickListener mOnAdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            synchronized (MinevelNativeAd.this) {
                if (isDestroyed()) {
                    return;
                }

                // The click signal is recorded before the URL is opened, so it is counted even
                // when opening fails or the click URL is missing.
                recordSignalEvent(AdEvent.CLICK);
                try {
                    // respect user-set BrowserAgent settings
                    if (Minevel.getBrowserAgent() == Minevel.BrowserAgent.NATIVE) {
                        // Turn off internal browser and use external system browser.
                        mBrowserUtil.disableInternalBrowser();
                    } else {
                        // Turn on internal browser and use in-app webview.
                        mBrowserUtil.enableInternalBrowser();
                    }

                    if (mBrowserUtil.tryToOpenUrl(getClickDestinationUrl())) {
                        makeClickTrackingRequest();
                        mEventListener.onAdClick(MinevelNativeAd.this);
                    } else {
                        mEventListener.onAdClickFail(MinevelError.NO_AVAILABLE_ACTIVITY_FOR_INTENT,
                                MinevelNativeAd.this);
                    }
                } catch (JSONException e) {
                    mEventListener.onAdClickFail(MinevelError.INVALID_JSON, MinevelNativeAd.this);
                }
            }
        }
    };

    /**
     * Privacy link failures are only logged; the app's listener is not told.
     */
    private final View.OnClickListener mOnPrivacyInformationIconClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    synchronized (MinevelNativeAd.this) {
                        if (isDestroyed()) {
                            return;
                        }

                        try {
                            if (!mBrowserUtil.tryToOpenUrl(getPrivacyInformationIconClickThroughUrl())) {
                                Minevel.log("[Minevel SDK]", "Failed to open privacy information:",
                                        MinevelError.NO_AVAILABLE_ACTIVITY_FOR_INTENT.toString());
                            }
                        } catch (JSONException e) {
                            Minevel.log("[Minevel SDK]", "Failed to open privacy information:",
                                    MinevelError.INVALID_JSON.toString());
                        }
                    }
                }
            };

    private final EventListener mEventListener;
    private BrowserUtil mBrowserUtil;
    private EventTracker mEventTracker;
    /**
     * Null means no loader has been made yet. loadAd creates one, loadAdWithExternalCache does
     * not, and rendering or setupAdImages create one lazily.
     */
    private ImageLoader mImageLoader;
    private MinevelNativeViewBinder mMinevelNativeViewBinder;
    /**
     * Set only while a video ad is loading or loaded. hasVideoContent relies on it being non-null,
     * and resetVideoAd destroys and clears it.
     */
    private MinevelNativeVideoAd mVideoAd;

    public MinevelNativeAd(Context context, @NonNull AdUnitIdentifier zoneId,
            final EventListener listener) {
        super(context, zoneId);
        // The ad is its own base listener, so the base class's load results come back through
        // onBaseAdLoaded and onBaseAdLoadFail.
        setBaseAdEventListener(this);

        // Wrap the external listener so every public callback is guarded.
        // Once destroy() flips isDestroyed, no listener can fire — even if a stale network
        // callback or a queued UI runnable is still in flight on another thread.
        mEventListener = new EventListener() {
            @Override
            public void onAdClick(MinevelNativeAd ad) {
                dispatchIfActive(() -> listener.onAdClick(ad));
            }

            @Override
            public void onAdClickFail(MinevelError error, MinevelNativeAd ad) {
                dispatchIfActive(() -> listener.onAdClickFail(error, ad));
            }

            @Override
            public void onAdLoadFail(MinevelError error, MinevelNativeAd ad) {
                dispatchIfActive(() -> listener.onAdLoadFail(error, ad));
            }

            @Override
            public void onAdLoaded(MinevelNativeAd ad) {
                // The WIN signal is recorded right away on the calling thread. Only the app
                // callback is queued.
                if (isDestroyed()) {
                    return;
                }
                recordSignalEvent(AdEvent.WIN);
                dispatchIfActive(() -> listener.onAdLoaded(ad));
            }

            @Override
            public void onAdNoBid(MinevelNativeAd ad) {
                dispatchIfActive(() -> listener.onAdNoBid(ad));
            }

            @Override
            public void onAdShown(MinevelNativeAd ad) {
                dispatchIfActive(() -> listener.onAdShown(ad));
            }

            @Override
            public void onImpressionRecordFail(MinevelError error, MinevelNativeAd ad) {
                dispatchIfActive(() -> listener.onImpressionRecordFail(error, ad));
            }

            @Override
            public void onImpressionRecorded(MinevelNativeAd ad) {
                dispatchIfActive(() -> listener.onImpressionRecorded(ad));
            }
        };

        mBrowserUtil = new BrowserUtil(context);
        mEventTracker = new EventTracker(context);
    }

    /**
     * Success is reported only when the attempt's trySettle returns true. A result for an attempt
     * the guard will no longer settle is dropped.
     */
    private void deliverLoadSuccess(@NonNull NativeLoadResultGuard.Attempt attempt) {
        synchronized (this) {
            if (isDestroyed() || !attempt.trySettle()) {
                return;
            }

            mEventListener.onAdLoaded(this);
        }
    }

    /**
     * Clears any partly built video ad before reporting the failure, so hasVideoContent is false
     * after a failed load.
     */
    private void deliverLoadFailure(@NonNull NativeLoadResultGuard.Attempt attempt,
            @NonNull MinevelError error) {
        synchronized (this) {
            if (isDestroyed() || !attempt.trySettle()) {
                return;
            }

            resetVideoAd();
            mEventListener.onAdLoadFail(error, this);
        }
    }

    /**
     * Used for non-video ads. It checks isPending without settling and leaves settling to
     * deliverLoadSuccess or deliverLoadFailure, which run after image pre-caching. Those calls
     * re-enter this monitor, which Java allows.
     */
    private void deliverLoaded(@NonNull NativeLoadResultGuard.Attempt attempt) {
        synchronized (this) {
            if (isDestroyed() || !attempt.isPending()) {
                return;
            }

            ImageLoader imageLoader = mImageLoader;
            // An image loader left over from an earlier loadAd or render is not null here, so that
            // path still pre-caches.
            if (imageLoader == null) {
                // No image loader (external cache): report success without pre-caching images.
                deliverLoadSuccess(attempt);
                return;
            }

            // If any listed image fails, the whole load fails with NETWORK_ERROR, even when the ad
            // JSON itself was fine.
            imageLoader.batchLoadImages(getCacheableImageUrls(),
                    new ImageLoader.OnBatchImageEventListener() {
                        @Override
                        public void onBatchImageLoadFail() {
                            deliverLoadFailure(attempt, MinevelError.NETWORK_ERROR);
                        }

                        @Override
                        public void onBatchImageLoadedAndCached() {
                            deliverLoadSuccess(attempt);
                        }
                    });
        }
    }

    private void deliverNoBid(@NonNull NativeLoadResultGuard.Attempt attempt) {
        synchronized (this) {
            if (isDestroyed() || !attempt.trySettle()) {
                return;
            }

            mEventListener.onAdNoBid(this);
        }
    }

    private void recordImpressionSignal() {
        recordSignalEvent(AdEvent.IMPRESSION);
    }

    /**
     * Video clicks record the CLICK signal and notify the app but do not call
     * makeClickTrackingRequest. The click trackers were passed to NativeVideoParser instead.
     */
    private synchronized void reportVideoClick() {
        if (isDestroyed()) {
            return;
        }

        recordSignalEvent(AdEvent.CLICK);
        mEventListener.onAdClick(this);
    }

    private void resetVideoAd() {
        if (mVideoAd != null) {
            mVideoAd.destroy();
            mVideoAd = null;
        }
    }

    /**
     * Destroy is checked twice: here before queuing, and again under the ad's lock when the task
     * runs, since destroy may happen in between.
     */
    final void dispatchIfActive(@NonNull Runnable runnable) {
        if (isDestroyed()) {
            return;
        }

        TaskRunner.execute(() -> runIfNotDestroyed(runnable));
    }

    /**
     * The app callback runs while holding the ad's monitor, so destroy cannot run partway through
     * it.
     */
    private void runIfNotDestroyed(Runnable runnable) {
        synchronized (MinevelNativeAd.this) {
            if (isDestroyed()) {
                return;
            }

            runnable.run();
        }
    }

    private JSONObject getAdUnit() throws JSONException {
        // Only the first entry of adUnits is ever read. A missing array or an empty one throws
        // JSONException.
        return getAdJSON().getJSONArray("adUnits").getJSONObject(0);
    }

    private JSONObject getAd() throws JSONException {
        return getAdUnit().getJSONObject("ad");
    }

    public static boolean isVideoType(JSONObject adJSON) throws JSONException {
        // Reads the same first ad unit as getAdUnit but from the JSON passed in. It is true only
        // when castType is exactly 5, and throws if castType or adUnits is missing.
        return adJSON.getJSONArray("adUnits").getJSONObject(0).getInt("castType") == 5;
    }

    /**
     * For app-built layouts: the whole ad view and each listed view open the ad on click, and
     * attaching adView to a window triggers impression tracking. A null privacy icon is skipped.
     */
    public void bindAdViewInteractions(@NonNull View adView,
                                       View privacyInformationIcon,
                                       @NonNull List<View> clickableViews) {
        adView.setOnClickListener(mOnAdClickListener);
        adView.addOnAttachStateChangeListener(mOnAdAttachStateChangeListener);

        for (View clickableView : clickableViews) {
            clickableView.setOnClickListener(mOnAdClickListener);
        }

        if (privacyInformationIcon != null) {
            privacyInformationIcon.setOnClickListener(mOnPrivacyInformationIconClickListener);
        }
    }

    @Override
    public JSONObject buildAdRequestBody() throws JSONException {
        // The request names only this ad's zone; other request fields come from AdRequestBuilder.
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(getContext());
        adRequestBuilder.zoneId = getZoneId();
        return adRequestBuilder.build();
    }

    public View createAdView(ViewGroup container) {
        // setViewBinder must be called first, since the layout id is read from the binder. The
        // view is inflated without attaching it to the container.
        return LayoutInflater.from(getContext()).inflate(mMinevelNativeViewBinder.layoutId,
                container, false);
    }

    @Override
    public synchronized void destroy() {
        if (isDestroyed()) {
            return;
        }

        // The load guard is shut down first, so image or video callbacks still in flight cannot
        // settle an attempt during or after teardown.
        mLoadResultGuard.destroy();
        super.destroy();
        mMinevelNativeViewBinder = null;
        mImageLoader = null;
        resetVideoAd();
        mBrowserUtil = null;
        mEventTracker = null;
    }

    public View getAdView() {
        // With a null container, the inflated root gets no layout params from a parent.
        View adView = createAdView(null);

        try {
            renderAdView(adView);
        } catch (JSONException e) {
            // On a JSON error the view is still returned, filled up to the first missing field.
            Minevel.log("[Minevel SDK]", "getAdView() failed");
        }

        return adView;
    }

    /**
     * Each URL that cannot be read is skipped and logged. Example: a video ad with an icon but no
     * privacy icon gives a one-item list with just the icon URL, since the main image is left out
     * for video.
     */
    public List<String> getCacheableImageUrls() {
        ArrayList<String> urls = new ArrayList<>();

        try {
            urls.add(getIconImageUrl());
        } catch (JSONException e) {
            Minevel.log("[Minevel SDK]", "getIconImageUrl() failed");
        }

        if (!hasVideoContent()) {
            try {
                urls.add(getMainImageUrl());
            } catch (JSONException e) {
                Minevel.log("[Minevel SDK]", "getMainImageUrl() failed");
            }
        }

        try {
            urls.add(getPrivacyInformationIconImageUrl());
        } catch (JSONException e) {
            Minevel.log("[Minevel SDK]", "getPrivacyInformationIconImageUrl() failed");
        }

        return urls;
    }

    public String getCallToActionText() throws JSONException {
        return getAd().getJSONObject("native").getString("ctaText");
    }

    public String getClickDestinationUrl() throws JSONException {
        return getAd().getString("clk");
    }

    public String[] getClickTrackerUrls() throws JSONException {
        return JsonArrays.toStringArray(getAd().optJSONArray("clkTracker"));
    }

    public String getIconImageUrl() throws JSONException {
        return getAd().getJSONObject("native").getJSONObject("iconImage").getString("url");
    }

    public String getImpressionTrackerUrl() throws JSONException {
        // Returns only the first impression URL and throws if the array is missing or empty.
        return getAd().getJSONArray("impTracker").getString(0);
    }

    public String[] getImpressionTrackerUrls() throws JSONException {
        return JsonArrays.toStringArray(getAd().optJSONArray("impTracker"));
    }

    public String getMainImageUrl() throws JSONException {
        return getAd().getJSONObject("native").getJSONObject("mainImage").getString("url");
    }

    public String getPrivacyInformationIconClickThroughUrl() throws JSONException {
        return getAd().getJSONObject("native")
                .getJSONObject("privacyInformationLink")
                .getString("url");
    }

    public String getPrivacyInformationIconImageUrl() throws JSONException {
        return getAd().getJSONObject("native")
                .getJSONObject("privacyInformationIcon")
                .getString("url");
    }

    public String getText() throws JSONException {
        return getAd().getJSONObject("native").getString("text");
    }

    public String getTitle() throws JSONException {
        return getAd().getJSONObject("native").getString("title");
    }

    public MinevelNativeVideoAd getVideoAd() {
        return mVideoAd;
    }

    public boolean hasVideoContent() {
        return mVideoAd != null;
    }

    /**
     * Stays true after the claim even if the tracker request later fails, until the next load
     * result resets it.
     */
    public boolean impressionIsRecordingOrRecorded() {
        return mImpressionLifecycle.wasDispatched();
    }

    @Override
    public synchronized void loadAd() {
        if (isDestroyed()) {
            return;
        }

        // A new attempt is opened before the old video ad is dropped, so results for the previous
        // load no longer match the guard's current attempt.
        mLoadResultGuard.beginLoad();
        resetVideoAd();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getContext());
        }

        super.loadAd();
    }

    /**
     * Load the ad without creating this ad's image loader, so images of non-video ads
     * are not pre-cached
     */
    public synchronized void loadAdWithExternalCache() {
        if (isDestroyed()) {
            return;
        }

        mLoadResultGuard.beginLoad();
        resetVideoAd();
        super.loadAd();
    }

    public synchronized void makeClickTrackingRequest() {
        if (isDestroyed()) {
            return;
        }

        String[] clickTrackerUrls;

        try {
            clickTrackerUrls = getClickTrackerUrls();
        } catch (JSONException e) {
            Minevel.log("[Minevel SDK]", "getClickTrackerUrls() failed");
            return;
        }

        // With no trackers or after destroy cleared the tracker, nothing is sent and nothing is
        // reported to the app.
        if (clickTrackerUrls == null || clickTrackerUrls.length == 0 || mEventTracker == null) {
            return;
        }

        Minevel.log("[Minevel SDK]", "Requesting click trackers:", clickTrackerUrls.length);
        mEventTracker.track(clickTrackerUrls);
    }

    public synchronized void makeImpressionTrackingRequest() {
        if (isDestroyed()) {
            return;
        }

        // The signal event is recorded before the tracker is dispatched. The generation check
        // on the callback rejects a stale response that arrives after the ad was reloaded.
        final long impressionGeneration =
                mImpressionLifecycle.claimAndRecordSignal(() -> recordImpressionSignal());
        // A second attach or a repeated call for the same loaded ad stops here, with no signal,
        // tracker or callback.
        if (impressionGeneration == ImpressionLifecycle.REJECTED) {
            return;
        }

        String[] impressionTrackerUrls = null;
        try {
            impressionTrackerUrls = getImpressionTrackerUrls();
        } catch (JSONException ignored) {
        }

        // A missing or empty impTracker array still counts as the claimed impression, so later
        // attaches will not retry it for this ad.
        if (impressionTrackerUrls == null || impressionTrackerUrls.length == 0) {
            mEventListener.onImpressionRecordFail(MinevelError.INVALID_JSON, this);
            return;
        }

        Minevel.log("[Minevel SDK]", "Requesting impression tracker:", impressionTrackerUrls[0]);

        // A local copy is used because destroy can set the field to null.
        EventTracker eventTracker = mEventTracker;
        if (eventTracker == null) {
            return;
        }

        // Only the first URL reports back to the app: status 200 means recorded, and any other
        // status or a network error means failure.
        eventTracker.track(impressionTrackerUrls[0], new EventTracker.TrackingListener() {
            @Override
            public void onResponse(int responseCode, String requestUrl) {
                if (isDestroyed()
                        || !mImpressionLifecycle.accepts(impressionGeneration)) {
                    return;
                }

                if (responseCode == 200) {
                    mEventListener.onImpressionRecorded(MinevelNativeAd.this);
                } else {
                    mEventListener.onImpressionRecordFail(MinevelError.UNKNOWN_ERROR,
                            MinevelNativeAd.this);
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (isDestroyed()
                        || !mImpressionLifecycle.accepts(impressionGeneration)) {
                    return;
                }

                mEventListener.onImpressionRecordFail(MinevelError.UNKNOWN_ERROR,
                        MinevelNativeAd.this);
            }
        });

        // Example: three URLs send the first with a listener above and the other two here without
        // one.
        if (impressionTrackerUrls.length > 1) {
            eventTracker.track(Arrays.copyOfRange(impressionTrackerUrls, 1,
                    impressionTrackerUrls.length));
        }
    }

    /*
     * BaseAdEventListener callbacks
     * -----------------------------
     */

    @Override
    public synchronized void onBaseAdLoadFail(MinevelError error) {
        if (isDestroyed()) {
            return;
        }

        // No attempt means no load is active, so the failure is ignored. deliverLoadFailure still
        // checks whether the attempt can be settled.
        NativeLoadResultGuard.Attempt loadAttempt = mLoadResultGuard.currentAttempt();
        if (loadAttempt == null) {
            return;
        }

        deliverLoadFailure(loadAttempt, error);
    }

    @Override
    public synchronized void onBaseAdLoaded(MinevelBaseAd cachedBaseAd, boolean isNoBid) {
        if (isDestroyed()) {
            return;
        }

        NativeLoadResultGuard.Attempt loadAttempt = mLoadResultGuard.currentAttempt();
        // A result for an attempt that was already settled stops here, before the impression state
        // is reset.
        if (loadAttempt == null || !loadAttempt.isPending()) {
            return;
        }

        // Reset before the no-bid check, so even a no-bid makes stale impression responses
        // invalid.
        mImpressionLifecycle.resetForNewAd();
        if (isNoBid) {
            deliverNoBid(loadAttempt);
            return;
        }

        final boolean isVideoAd;
        try {
            isVideoAd = isVideoType(getAdJSON());
        } catch (JSONException e) {
            deliverLoadFailure(loadAttempt, MinevelError.INVALID_JSON);
            return;
        }

        // A non-video ad goes to image pre-caching, while a video ad is parsed from its ad
        // object's video, clk and clkTracker fields.
        if (!isVideoAd) {
            deliverLoaded(loadAttempt);
            return;
        }

        final JSONObject adJSON;
        final VideoAsset videoAsset;
        try {
            adJSON = getAd();
            videoAsset = NativeVideoParser.parse(
                    adJSON.getJSONObject("video"),
                    adJSON.getString("clk"),
                    JsonArrays.toStringArray(adJSON.optJSONArray("clkTracker")));
        } catch (JSONException e) {
            deliverLoadFailure(loadAttempt, MinevelError.INVALID_JSON);
            return;
        }

        try {
            // The video ad is stored before its assets load, so deliverLoadFailure can destroy it
            // if they fail.
            mVideoAd = new MinevelNativeVideoAd(getContext(), videoAsset);
        } catch (RuntimeException e) {
            // Video player init failure.
            Minevel.log("[Minevel SDK]", "Native video player init failed:", e.toString());
            deliverLoadFailure(loadAttempt, MinevelError.VIDEO_PLAYBACK_ERROR);
            return;
        }
        mVideoAd.setClickListener(() -> reportVideoClick());

        // A new ImageLoader is used for video assets, separate from mImageLoader, so video ads
        // cache their images even in external-cache mode.
        NativeVideoAssetLoader.load(
                mVideoAd,
                new ImageLoader(getContext()),
                getCacheableImageUrls(),
                new NativeVideoAssetLoader.Listener() {
                    @Override
                    public void onLoaded() {
                        deliverLoadSuccess(loadAttempt);
                    }

                    @Override
                    public void onFailed(MinevelError error) {
                        deliverLoadFailure(loadAttempt, error);
                    }
                });
    }

    /**
     * Records click event for mediation callback
     */
    public synchronized void recordMediationClickSignal() {
        if (isDestroyed()) {
            return;
        }

        // Only the signal is recorded: no click trackers, browser or app callback.
        recordSignalEvent(AdEvent.CLICK);
    }

    /**
     * The binder must be set. A field the JSON lacks throws JSONException and stops rendering
     * there, so views later in the order stay unfilled.
     */
    public void renderAdView(@NonNull View adView) throws JSONException {
        TextView titleView = adView.findViewById(mMinevelNativeViewBinder.titleId);
        TextView textView = adView.findViewById(mMinevelNativeViewBinder.textId);
        Button callToActionButton = adView.findViewById(mMinevelNativeViewBinder.callToActionId);
        ImageView mainImageView = adView.findViewById(mMinevelNativeViewBinder.mainImageId);
        // An id of 0 skips the lookup, and the ad then has no place to show video.
        ViewGroup mediaView = (mMinevelNativeViewBinder.mediaViewId != 0)
                ? adView.findViewById(mMinevelNativeViewBinder.mediaViewId)
                : null;

        ImageView iconImageView = adView.findViewById(mMinevelNativeViewBinder.iconImageId);
        ImageView privacyInformationIconImageView = adView.findViewById(
                mMinevelNativeViewBinder.privacyInformationIconImageId);

        adView.setOnClickListener(mOnAdClickListener);
        // Removing the listener before adding it keeps a view that is rendered again from holding
        // two, which would otherwise call the impression path twice per attach.
        adView.removeOnAttachStateChangeListener(mOnAdAttachStateChangeListener);
        adView.addOnAttachStateChangeListener(mOnAdAttachStateChangeListener);

        if (titleView != null) {
            titleView.setText(getTitle());
        }
        if (textView != null) {
            textView.setText(getText());
        }
        if (callToActionButton != null) {
            callToActionButton.setText(getCallToActionText());
            callToActionButton.setOnClickListener(mOnAdClickListener);
        }
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getContext());
        }
        // When a video ad has no media view, the else branch is also skipped, so the main image is
        // not shown either.
        if (hasVideoContent() && mVideoAd != null && mediaView != null) {
            // Old children are cleared so each render leaves one media view, sized to fill the
            // container.
            mediaView.removeAllViews();
            mediaView.addView(mVideoAd.createMediaView(adView.getContext()),
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!hasVideoContent() && mainImageView != null) {
            // mImageLoader is set by loadAd(), setupAdImages() or lazily above.
            mImageLoader.loadImageView(mainImageView, getMainImageUrl());
        }

        if (iconImageView != null) {
            mImageLoader.loadImageView(iconImageView, getIconImageUrl());
        }

        if (privacyInformationIconImageView != null) {
            final String privacyInformationIconImageUrl = getPrivacyInformationIconImageUrl();

            mImageLoader.loadImageView(
                    privacyInformationIconImageView,
                    privacyInformationIconImageUrl
            );

            privacyInformationIconImageView.setOnClickListener(mOnPrivacyInformationIconClickListener);
        }
    }

    /**
     * Must be set before createAdView, getAdView or renderAdView. destroy clears it.
     */
    public void setViewBinder(MinevelNativeViewBinder minevelNativeViewBinder) {
        mMinevelNativeViewBinder = minevelNativeViewBinder;
    }

    /**
     * Loads into whichever views are non-null, in the order main image, icon, privacy icon. A
     * missing URL throws and leaves the views after it unloaded.
     */
    public void setupAdImages(ImageView mainImageView, ImageView iconImageView,
                              ImageView privacyInformationIconImageView) throws JSONException {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getContext());
        }

        if (mainImageView != null) {
            mImageLoader.loadImageView(mainImageView, getMainImageUrl());
        }

        if (iconImageView != null) {
            mImageLoader.loadImageView(iconImageView, getIconImageUrl());
        }

        if (privacyInformationIconImageView != null) {
            mImageLoader.loadImageView(
                    privacyInformationIconImageView,
                    getPrivacyInformationIconImageUrl()
            );
        }
    }
}
