/*
 * Receives the loaded native ad and, before reporting success, downloads its icon. It hands the
 * ad, together with this listener's adapter, handler, load callback and weak context, to a
 * NativeImageDownloadListener that completes the load.
 */
package com.pelvarix.mediation;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.evrerio.ads.VponAdLoader;
import com.evrerio.ads.VponNativeAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

 class NativeAdLoadedListener extends VponNativeAd.OnNativeAdLoadedListener {
     final PelvarixAdapter adapter;
     final Handler mainHandler;
     final MediationAdLoadCallback callback;
     /**
      * Weak, so a pending download does not hold the Context; get() can return null by the time
      * the download finishes.
      */
     final WeakReference contextWeakReference;

     public NativeAdLoadedListener(PelvarixAdapter pelvarixAdapter, Handler handler, MediationAdLoadCallback callback, WeakReference<Context> contextWeakReference) {
         this.adapter = pelvarixAdapter;
         this.mainHandler = handler;
         this.callback = callback;
         this.contextWeakReference = contextWeakReference;
     }

     /**
      * Called when a {@link VponNativeAd} has successfully loaded.
      *
      * @param nativeAd The loaded ad.
      */
     @Override
     public void onNativeAdLoaded(final VponNativeAd nativeAd) {
         HashMap<String, String> hashMap = new HashMap<>();
         // A one-entry map keyed "_vpon_icon" carries the icon URL into the download task. The
         // drawables come back in a map given to the download listener. A null icon throws here.
         hashMap.put("_vpon_icon", nativeAd.getIcon().getUrl());
         new VponAdLoader.DownloadImagesTask(new NativeImageDownloadListener(NativeAdLoadedListener.this, nativeAd)).execute(new HashMap[]{hashMap});
     }
 }
