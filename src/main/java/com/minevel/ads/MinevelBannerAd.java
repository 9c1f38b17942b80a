package com.minevel.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.minevel.ads.common.AdUnitIdentifier;
import com.minevel.ads.common.Dimension;
import com.minevel.aistra.api.AdEvent;
import com.minevel.internal.ads.AdWebView;
import com.minevel.internal.ads.BlankPageLoadTask;
import com.minevel.internal.ads.common.AdRequestBuilder;
import com.minevel.internal.ads.common.TaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner ad backed by an AdWebView. It is its own base-ad listener and reports results through a
 * wrapped EventListener.
 */
public class MinevelBannerAd extends MinevelBaseAd implements MinevelBaseAd.BaseAdEventListener {

    private final EventListener mEventListener;
    private AdWebView mMinevelBannerWebView;
    private String mFailingUrl;
    private int mAdWidth;
    private int mAdHeight;
    /**
     * Initializes a new {@code MinevelBannerAd} with the listener.
     *
     * @param context       the Context for loading ad
     * @param adUnitId      the {@link AdUnitIdentifier} for ad unit
     * @param listener      the listener to notify the result of loading ad
     */
    public MinevelBannerAd(Context context, @NonNull final AdUnitIdentifier adUnitId, final EventListener listener) {
        // The base-ad listener is set to this instance, so base load results arrive in
        // onBaseAdLoadFail and onBaseAdLoaded.
        super(context, adUnitId);
        setBaseAdEventListener(this);
        // The wrapper hands every callback to TaskRunner rather than calling the caller's listener
        // directly. onAdLoaded also records a WIN signal before dispatching.
        mEventListener = new EventListener() {
            @Override
            public void onAdLoaded(final MinevelBannerAd ad) {
                recordSignalEvent(AdEvent.WIN);
                TaskRunner.execute(() -> listener.onAdLoaded(ad));
            }
            @Override
            public void onAdLoadFail(final MinevelError error, final MinevelBannerAd ad) {
                TaskRunner.execute(() -> listener.onAdLoadFail(error, ad));
            }
            @Override
            public void onViewClick(final MinevelBannerAd ad) {
                TaskRunner.execute(() -> listener.onViewClick(ad));
            }
            @Override
            public void onAdNoBid(final MinevelBannerAd ad) {
                TaskRunner.execute(() -> listener.onAdNoBid(ad));
            }
        };
        // The web view is created through TaskRunner. It can still be null after the constructor
        // returns, and stays null if creation throws.
        TaskRunner.execute(() -> initWebView(this, context));
    }

    /*
    Creates the banner web view; a failure is only logged.
     */
    public static void initWebView(final MinevelBannerAd ad, Context context){
        try{
            ad.mMinevelBannerWebView = new AdWebView(context, ad.new MinevelBannerViewListener());
        }catch (Exception e) {
            Minevel.log("[Minevel SDK]", "Except when create banner web view");
        }

    }

    /**
     * Reads the "ad" object of the first entry in "adUnits". It throws JSONException if either key
     * is absent or the array is empty.
     */
    private JSONObject getAd() throws JSONException {
        return getAdJSON().getJSONArray("adUnits").getJSONObject(0)
                .getJSONObject("ad");
    }

    @Override
    public JSONObject buildAdRequestBody() throws JSONException {
        int orientation = getContext().getResources().getConfiguration().orientation;
        AdRequestBuilder builder = new AdRequestBuilder(getContext());
        builder.zoneId = getZoneId();
        builder.width = mAdWidth;
        builder.height = mAdHeight;
        // Orientation is sent only as "l" or "p". Any other configuration value leaves it unset on
        // the builder.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.sourceOverride = "l";
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            builder.sourceOverride = "p";
        }
        return builder.build();
    }

    /**
     * The dimensions are always stored for the next request. Layout params are applied only if the
     * web view already exists; otherwise the size is not applied to the view by this call.
     */
    public void setAdDimension(int width, int height){
        mAdWidth = width;
        mAdHeight = height;

        if(mMinevelBannerWebView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.width = Dimension.dipsToIntPixels(width, mMinevelBannerWebView.context);
            params.height = Dimension.dipsToIntPixels(height, mMinevelBannerWebView.context);
            mMinevelBannerWebView.setLayoutParams(params);
        }
    }

    /**
     * Destroy a banner ad.
     */
    @Override
    public void destroy() {
        // The loaded flag is cleared and the web view released before the base class is destroyed.
        // With the view set to null, a late onBaseAdLoaded reports no bid instead of touching a
        // destroyed view.
        setIsLoaded(false);
        if (mMinevelBannerWebView != null) {
            mMinevelBannerWebView.destroy();
            mMinevelBannerWebView = null;
        }
        super.destroy();
    }

    /**
     * Deprecated.
     *
     * @return the creative content
     * @throws JSONException if the ad JSON is malformed
     */
    @Deprecated
    public String getCreative() throws JSONException {
        return getAd().getString("content");
    }

    /**
     * Holds the URL from the last onHtmlLoadFail. It is null until one occurs.
     */
    public String getFailingUrl() {
        return mFailingUrl;
    }

    /**
     * Get the HTML content of a banner ad.
     *
     * @return creative HTML string
     * @throws JSONException if the ad JSON is malformed
     */
    public String getHtmlContent() throws JSONException {
        return getAd().getString("htmlContent");
    }

    /**
     * Get the {@code AdWebView} to display banner view.
     *
     * @return the AdWebView
     */
    public AdWebView getView() {
        return mMinevelBannerWebView;
    }

    @Override
    public void onBaseAdLoadFail(final MinevelError error) {
        Minevel.log("[Minevel SDK]", "MinevelBannerAd.onBaseAdLoadFail():", error.toString());
        mEventListener.onAdLoadFail(error, this);

    }

    @Override
    public void onBaseAdLoaded(MinevelBaseAd ad, boolean noBid) {
        // A missing web view is reported as no bid, not as a failure.
        if (noBid || mMinevelBannerWebView == null) {
            Minevel.log("[Minevel SDK]", "MinevelBannerAd.onBaseAdLoaded():", "No bid or webview is not ready");
            mEventListener.onAdNoBid(this);
            return;
        }

        // load the HTML content into the web view
        try {
            String html = getHtmlContent();
            // The HTML is posted to the main thread's handler so it loads on the UI thread.
            // onAdLoaded fires later, from onHtmlLoaded, not here.
            new Handler(Looper.getMainLooper()).post(new BlankPageLoadTask(mMinevelBannerWebView, html));
        }catch (JSONException e) {
            mEventListener.onAdLoadFail(MinevelError.INVALID_JSON, this);
        }catch (Exception e) {
            mEventListener.onAdLoadFail(MinevelError.UNKNOWN_ERROR, this);
        }
    }

    public interface EventListener {
        /** Called when a banner request is completed successfully. */
        void onAdLoaded(MinevelBannerAd ad);

        /** Called when a banner request is not successful */
        void onAdLoadFail(MinevelError error, MinevelBannerAd ad);

        /** Called when banner is clicked. */
        void onViewClick(MinevelBannerAd ad);

        /** Called when a banner request gets no bid */
        void onAdNoBid(MinevelBannerAd ad);
    }

    public class MinevelBannerViewListener implements AdWebView.AdWebViewListener {
        private MinevelBannerViewListener() {}

        @Override
        public void onHtmlLoaded() {
            mEventListener.onAdLoaded(MinevelBannerAd.this);
            recordSignalEvent(AdEvent.IMPRESSION);
        }

        @Override
        public void onHtmlLoadFail(final MinevelError error, final String failingUrl) {
            // The URL is stored before the failure is dispatched, so getFailingUrl already returns
            // it when the listener runs.
            mFailingUrl = failingUrl;
            mEventListener.onAdLoadFail(error, MinevelBannerAd.this);
        }

        @Override
        public void onClick() {
            recordSignalEvent(AdEvent.CLICK);
            mEventListener.onViewClick(MinevelBannerAd.this);
        }
    }
}
