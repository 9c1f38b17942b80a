/*
 * Completes a native load once the icon download ends. On success it builds a
 * VponUnifiedNativeAdMapper from the context, the adapter's loader, the loaded ad and the
 * drawables, and passes the mapper to the load callback. It then stores the returned native
 * callback on the adapter. On failure it posts an AdLoadFailureRunnable with code 0. Both paths
 * run on the main handler of the shared NativeAdLoadedListener.
 */
package com.pelvarix.mediation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.evrerio.ads.VponAdLoader;
import com.evrerio.ads.VponNativeAd;

import java.util.HashMap;

 class NativeImageDownloadListener implements VponAdLoader.ImageDownloadListener {
     final VponNativeAd nativeAdData;
     final NativeAdLoadedListener loadedListener;

     public NativeImageDownloadListener(NativeAdLoadedListener nativeAdLoadedListener, VponNativeAd vponNativeAd) {
         loadedListener = nativeAdLoadedListener;
         nativeAdData = vponNativeAd;
     }

     @Override
     public void onDownloadFailed() {
         Log.d("PELVARIX_ADAPTER(2.3.0)","Image onDownloadFailed");
         loadedListener.mainHandler.post((Runnable)new AdLoadFailureRunnable(loadedListener.callback,0));
     }

     /**
      * 下载成功回调。
      */
     @Override
     public void onDownloadSuccess(@NonNull HashMap<String, Drawable> hashMap) {
         Log.d("PELVARIX_ADAPTER(2.3.0)","Image onDownloadSuccess");
         // The callback returned by onSuccess has to be stored on the adapter, because every later
         // native event reads it from there and skips the event while it is null. The context
         // passed in is null if it has been collected.
         loadedListener.mainHandler.post(() -> PelvarixAdapter.setMediationNativeAdCallback(loadedListener.adapter, (MediationNativeAdCallback) loadedListener.callback.onSuccess(new VponUnifiedNativeAdMapper((Context)loadedListener.contextWeakReference.get(), PelvarixAdapter.getVponNativeAd(loadedListener.adapter), nativeAdData,hashMap))));

     }

     /**
      * Reports ERROR_CODE_NETWORK_ERROR with the message "Image onDownloadFailed", synchronously
      * on the calling thread rather than through a handler post.
      */
     public static void failImageDownload(MediationAdLoadCallback callback) {
         reportImageDownloadFailure(callback);
     }

     private static void reportImageDownloadFailure(MediationAdLoadCallback callback) {
         callback.onFailure(new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Image onDownloadFailed", PelvarixAdapter.domain));
     }
 }
