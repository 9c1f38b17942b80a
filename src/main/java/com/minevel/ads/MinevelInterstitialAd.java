/*
 * Runs an interstitial ad: builds the bid request from the stored size and screen orientation,
 * handles the base ad's load result, loads the returned HTML into a web view, and shows it by
 * starting an activity that receives that web view through a binder. The constructor registers
 * this object as the base ad's listener, wraps the caller's listener so each event is dispatched
 * through TaskRunner, and schedules web view creation. A bid that arrives before the web view
 * exists is reported as no bid. Web view events come back through the inner listener, which turns
 * the HTML-loaded event into onShown.
 */
package com.minevel.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.minevel.ads.common.AdUnitIdentifier;
import com.minevel.aistra.api.AdEvent;
import com.minevel.internal.ads.MinevelInterstitialActivity;
import com.minevel.internal.ads.InterstitialWebView;
import com.minevel.internal.ads.PageLoadTask;
import com.minevel.internal.ads.common.AdRequestBuilder;
import com.minevel.internal.ads.common.TaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

public class MinevelInterstitialAd extends MinevelBaseAd implements MinevelBaseAd.BaseAdEventListener {
    public interface EventListener {

        void onAdLoadFail(MinevelError error, MinevelInterstitialAd ad);

        void onAdLoaded(MinevelInterstitialAd ad);

        void onAdNoBid(MinevelInterstitialAd ad);

        void onDismiss(MinevelInterstitialAd ad);

        void onShowFail(MinevelError error, MinevelInterstitialAd ad);

        void onShown(MinevelInterstitialAd ad);

        void onViewClick(MinevelInterstitialAd ad);

    }

    /**
     * Wraps the caller's listener; every event in this class goes through it, so dispatch and
     * signal recording happen in one place.
     */
    private final EventListener mEventListener;


    /**
     * Width and height in dips, 0 until setAdDimension is called; sent in the request body and
     * converted to pixels for the web view layout.
     */
    private int mAdHeight;
    private int mAdWidth;
    /**
     * Null until createWebView succeeds and again after destroy; load and show both check it.
     */
    private InterstitialWebView mMinevelInterstitialWebView;
    /**
     * Set only by onHtmlLoadFail, so it stays null until an HTML load fails.
     */
    private String mFailingUrl;

    public MinevelInterstitialAd(final Context context,
                                @NonNull AdUnitIdentifier adUnitIdentifier,
                                EventListener eventListener) {
        super(context, adUnitIdentifier);
        // Routes the base ad's load results to onBaseAdLoaded and onBaseAdLoadFail below.
        setBaseAdEventListener(this);
        mEventListener = new EventListener() {
            @Override
            public void onAdLoaded(final MinevelInterstitialAd ad) {
                // The WIN signal is recorded before the caller's callback is scheduled.
                recordSignalEvent(AdEvent.WIN);
                final EventListener listener = eventListener;
                TaskRunner.execute(() -> listener.onAdLoaded(ad));
            }

            @Override
            public void onAdLoadFail(final MinevelError error, final MinevelInterstitialAd ad) {
                final EventListener listener = eventListener;
                TaskRunner.execute(() -> listener.onAdLoadFail(error, ad));
            }

            @Override
            public void onAdNoBid(final MinevelInterstitialAd ad) {
                final EventListener listener = eventListener;
                TaskRunner.execute(() -> listener.onAdNoBid(ad));
            }

            @Override
            public void onShown(final MinevelInterstitialAd ad) {
                recordSignalEvent(AdEvent.IMPRESSION);
                final EventListener listener = eventListener;
                TaskRunner.execute(() -> listener.onShown(ad));
            }

            @Override
            public void onDismiss(final MinevelInterstitialAd ad) {
                final EventListener listener = eventListener;
                TaskRunner.execute(() -> listener.onDismiss(ad));
            }

            @Override
            public void onViewClick(final MinevelInterstitialAd ad) {
                final EventListener listener = eventListener;
                TaskRunner.execute(() -> listener.onViewClick(ad));
            }

            @Override
            public void onShowFail(final MinevelError error, final MinevelInterstitialAd ad) {
                final EventListener listener = eventListener;
                TaskRunner.execute(() -> listener.onShowFail(error, ad));
            }
        };

        // The web view field is assigned inside this task, not here, so it can still be null when
        // a load result arrives; onBaseAdLoaded then reports no bid.
        TaskRunner.execute(() -> createWebView(this, context));
    }

    /**
     * Creates the interstitial web view; a failure is only logged.
     */
    private static void createWebView(final MinevelInterstitialAd ad, final Context context) {
        try {
            // The inner listener is bound to this ad, so web view events update this instance's
            // fields and listener.
            ad.mMinevelInterstitialWebView = new InterstitialWebView(context, ad.new MinevelInterstitialViewListener());
        } catch (Exception e) {
            Minevel.log("[Minevel SDK]", "Except when create interstitial web view");
        }
    }

    private static void launchActivity(final MinevelInterstitialAd ad, final Intent intent) {
        Context context = ad.getContext();
        context.startActivity(intent);
    }

    private JSONObject getAd() throws JSONException {
        // Reads only the first entry of "adUnits"; a missing key or empty array throws
        // JSONException to the caller.
        return getAdJSON().getJSONArray("adUnits").getJSONObject(0).getJSONObject("ad");
    }

    @Override
    public JSONObject buildAdRequestBody() throws JSONException {
        // Orientation is read when the request is built, so a rotation between requests changes
        // the next body.
        int orientation = getContext().getResources().getConfiguration().orientation;

        AdRequestBuilder builder = new AdRequestBuilder(getContext());
        builder.zoneId = getZoneId();
        builder.width = mAdWidth;
        builder.height = mAdHeight;
        // Landscape sends "l", portrait sends "p"; any other orientation value leaves
        // sourceOverride unset.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            builder.sourceOverride = "l";
        else if (orientation == Configuration.ORIENTATION_PORTRAIT)
            builder.sourceOverride = "p";
        builder.interstitial = true;
        return builder.build();
    }

    @Override
    public void destroy() {
        // Marked unloaded first so a later showAd returns early.
        setIsLoaded(false);
        if (mMinevelInterstitialWebView != null) {
            // The view is detached from any parent before it is destroyed.
            ViewGroup viewGroup = (ViewGroup) mMinevelInterstitialWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mMinevelInterstitialWebView);
            }
            mMinevelInterstitialWebView.destroy();

            mMinevelInterstitialWebView = null;
        }
        super.destroy();
    }

    /**
     * Reads the "content" field, while loading uses "htmlContent" from the same ad object.
     */
    @Deprecated
    public String getCreative() throws JSONException {
        return getAd().getString("content");
    }

    public String getFailingUrl() {
        return mFailingUrl;
    }

    public String getHtmlContent() throws JSONException {
        return getAd().getString("htmlContent");
    }

    /**
     * implement BaseAdEventListener
     */
    @Override
    public void onBaseAdLoadFail(MinevelError aistraError) {
        Minevel.log("[Minevel SDK]", "MinevelInterstitialAd.onBaseAdLoadFail():", aistraError.toString());
        mEventListener.onAdLoadFail(aistraError, this);
    }

    @Override
    public void onBaseAdLoaded(MinevelBaseAd aistraBaseAd, boolean isNoBid) {
        // A real bid is also reported as no bid when the web view was not created in time.
        if (isNoBid || mMinevelInterstitialWebView == null) {
            Minevel.log("[Minevel SDK]", "MinevelInterstitialAd.onBaseAdLoaded():", "No bid or webview is not ready");
            mEventListener.onAdNoBid(this);
        } else {
            // onAdLoaded is dispatched before the HTML is read, so a JSON error below yields
            // onAdLoaded followed by onAdLoadFail.
            mEventListener.onAdLoaded(this);
            try {
                InterstitialWebView webView = mMinevelInterstitialWebView;
                String htmlContent = getHtmlContent();
                // The page load is posted to the main thread's handler rather than run on the
                // calling thread.
                new Handler(Looper.getMainLooper()).post(new PageLoadTask(webView, htmlContent));
            } catch (JSONException e) {
                // Clearing the loaded flag makes showAd refuse this ad after the failure.
                setIsLoaded(false);
                mEventListener.onAdLoadFail(MinevelError.INVALID_JSON, this);
            } catch (Exception e) {
                setIsLoaded(false);
                mEventListener.onAdLoadFail(MinevelError.UNKNOWN_ERROR, this);
            }
        }
    }

    /**
     * The stored size always feeds the next request; the web view layout is only updated if the
     * view already exists.
     */
    public void setAdDimension(int width, int height) {
        mAdWidth = width;
        mAdHeight = height;
        if (mMinevelInterstitialWebView != null) {
            // MATCH_PARENT is only the initial value; both dimensions are replaced with pixel
            // sizes from the stored dips.
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlParams.width = com.minevel.ads.common.Dimension.dipsToIntPixels(mAdWidth, mMinevelInterstitialWebView.context);
            rlParams.height = com.minevel.ads.common.Dimension.dipsToIntPixels(mAdHeight, mMinevelInterstitialWebView.context);
            mMinevelInterstitialWebView.setLayoutParams(rlParams);
        }
    }

    public void showAd() {
        // Both the loaded flag and a live web view are required; either missing only logs and
        // returns.
        if(!isLoaded()) {
            Minevel.log("[Minevel SDK]", "You are trying to show interstitial before it is ready");
            return;
        }
        if(mMinevelInterstitialWebView == null) {
            Minevel.log("[Minevel SDK]", "Interstitial webview is not ready");
            return;
        }
        Bundle extras = new Bundle();
        // The web view itself is handed over in a binder inside the extras, since a view cannot be
        // placed in a Bundle directly.
        extras.putBinder("INTERSTITIAL_BUNDLE_BINDER", new com.minevel.internal.ads.common.ValueBinder(mMinevelInterstitialWebView));

        Intent intent =
                new Intent(getContext(), MinevelInterstitialActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when getContext() is not an Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("INTERSTITIAL_INTENT_EXTRA_BUNDLE", extras);
        TaskRunner.execute(() -> launchActivity(this, intent));
    }

    public class MinevelInterstitialViewListener implements
            InterstitialWebView.InterstitialWebViewListener {


        private MinevelInterstitialViewListener() {
        }

        @Override
        public void onClick() {
            // The CLICK signal is recorded here rather than in the wrapping listener.
            recordSignalEvent(AdEvent.CLICK);
            mEventListener.onViewClick(MinevelInterstitialAd.this);
        }

        @Override
        public void onDismiss() {
            mEventListener.onDismiss(MinevelInterstitialAd.this);
        }

        @Override
        public void onHtmlLoadFail(MinevelError minevelError, String failingUrl) {
            // Stored before the callback so getFailingUrl returns it inside onShowFail.
            mFailingUrl = failingUrl;
            mEventListener.onShowFail(minevelError, MinevelInterstitialAd.this);
        }

        @Override
        public void onHtmlLoaded() {
            // Shown is tied to the web view finishing its HTML load; the wrapper records
            // IMPRESSION at that point.
            mEventListener.onShown(MinevelInterstitialAd.this);
        }

    }

}
