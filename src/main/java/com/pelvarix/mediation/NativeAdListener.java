/*
 * Relays native ad events from the SDK listener to the native mediation callback stored on the
 * adapter, always by posting work to the main-looper Handler given at construction. Click, close,
 * left-application and open events post an AdEventRunnable with a numeric code, and impressions
 * post a NativeImpressionRunnable. Load failures go to the load callback with a mapped error code.
 * Each report method reads the adapter's native callback when it runs, so events that arrive
 * before a successful load stores that callback are dropped.
 */
package com.pelvarix.mediation;

import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.evrerio.ads.VponAdListener;

 class NativeAdListener extends VponAdListener{
     final PelvarixAdapter adapter;
     final Handler mainHandler;
     /**
      * In this class the load callback is used only for failures; success reaches it through
      * NativeAdLoadedListener and the image download.
      */
     final MediationAdLoadCallback callback;

     public NativeAdListener(PelvarixAdapter pelvarixAdapter, Handler handler, MediationAdLoadCallback callback) {
         adapter = pelvarixAdapter;
         mainHandler = handler;
         this.callback = callback;
     }

    /**
     * Called when an ad is clicked.
     */
    @Override
    public void onAdClicked() {
        mainHandler.post((Runnable)new AdEventRunnable(this, 1));
    }

    /**
     * Called when an ad is closed.
     */
    @Override
    public void onAdClosed() {
        mainHandler.post((Runnable)new AdEventRunnable(this, 3));
    }

    /**
     * Called when an ad request failed.
     *
     * @param errorCode 错误码。
     */
    @Override
    public void onAdFailedToLoad(final int errorCode) {
        // The failure is reached after two trips through the main queue, since the outer post only
        // schedules the inner one. The SDK code goes through the adapter's mapping, so for example
        // the SDK's network-error code becomes AdRequest.ERROR_CODE_NETWORK_ERROR.
        mainHandler.post(() -> mainHandler.post(() -> callback.onFailure(new AdError(PelvarixAdapter.mapVponErrorCode(adapter,errorCode), "onAdFailedToLoad", PelvarixAdapter.domain))));
    }

    /**
     * Called when an impression is recorded for an ad.
     */
    @Override
    public void onAdImpression() {
        mainHandler.post((Runnable)new NativeImpressionRunnable(this));
    }

    /**
     * Called when an ad removes an overlay to return control back to the application.
     */
    @Override
    public void onAdLeftApplication() {
        mainHandler.post((Runnable)new AdEventRunnable(this, 0));
    }

    /**
     * Called when an ad opens an overlay that covers the screen.
     */
    @Override
    public void onAdOpened() {
        mainHandler.post((Runnable)new AdEventRunnable(this, 2));
    }

     private void reportAdClicked() {
         // The native callback stays null until the image download succeeds and stores it, so an
         // event before then is ignored rather than throwing.
         if (PelvarixAdapter.getMediationNativeAdCallback(adapter) != null) {
             PelvarixAdapter.getMediationNativeAdCallback(adapter).reportAdClicked();
         }
     }

     private void reportAdClosed() {
         if (PelvarixAdapter.getMediationNativeAdCallback(adapter) != null) {
             PelvarixAdapter.getMediationNativeAdCallback(adapter).onAdClosed();
         }
     }

     private void reportAdLeftApplication() {
         if (PelvarixAdapter.getMediationNativeAdCallback(adapter) != null) {
             PelvarixAdapter.getMediationNativeAdCallback(adapter).onAdLeftApplication();
         }
     }

     private void reportAdOpened() {
         if (PelvarixAdapter.getMediationNativeAdCallback(adapter) != null) {
             PelvarixAdapter.getMediationNativeAdCallback(adapter).onAdOpened();
         }
     }

     /**
      * Static entry points that let other classes in the package run the private report methods on
      * a given listener; a null instance throws NullPointerException.
      */
     public static void invokeOnAdOpened(NativeAdListener instance) {
        instance.reportAdOpened();
     }

     public static void invokeOnAdClicked(NativeAdListener instance) {
        instance.reportAdClicked();
     }

     public static void invokeOnAdClosed(NativeAdListener instance) {
        instance.reportAdClosed();
     }

     public static void invokeOnAdLeftApplication(NativeAdListener instance) {
        instance.reportAdLeftApplication();
     }
 }
