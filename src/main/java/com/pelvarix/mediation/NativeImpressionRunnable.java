/*
 * Forwards a native impression to the adapter's native callback when run, and does nothing while
 * that callback is still null.
 */
package com.pelvarix.mediation;

 class NativeImpressionRunnable implements Runnable {
      final NativeAdListener listener;

     public NativeImpressionRunnable(NativeAdListener listener) {
         this.listener = listener;
     }

     @Override
     public void run() {
         if (PelvarixAdapter.getMediationNativeAdCallback(listener.adapter) != null) {
             PelvarixAdapter.getMediationNativeAdCallback(listener.adapter).reportAdImpression();
         }
     }
 }
