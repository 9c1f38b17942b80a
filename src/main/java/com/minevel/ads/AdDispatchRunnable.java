/*
 * Carries one ad, one argument and an integer type, so a single Runnable class can hand several ad
 * actions to a task runner. When run, it casts both values according to the type and calls the
 * matching static method on the ad's class.
 */
package com.minevel.ads;

import android.content.Context;
import android.content.Intent;

public final class AdDispatchRunnable implements Runnable {
    public final int type;
    public final MinevelBaseAd ad;
    public final Object argument;

    public AdDispatchRunnable(MinevelBaseAd minevelBaseAd, Object obj, int i) {
        this.type = i;
        this.ad = minevelBaseAd;
        this.argument = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The type fixes both casts, so the caller must pair it with the right ad subclass and
        // argument, or run() throws ClassCastException. VideoAd.showAd passes 4, which reaches the
        // default branch with an Intent.
        switch (this.type) {
            case 0:
                MinevelBannerAd.initWebView((MinevelBannerAd) this.ad, (Context) this.argument);
                return;
            case 1:
                MinevelInterstitialAd.createWebView((MinevelInterstitialAd) this.ad, (Context) this.argument);
                return;
            case 2:
                MinevelInterstitialAd.launchActivity((MinevelInterstitialAd) this.ad, (Intent) this.argument);
                return;
            case 3:
                MinevelNativeAd.runIfActive((MinevelNativeAd) this.ad, (Runnable) this.argument);
                return;
            default:
                VideoAd.startInterstitialActivity((VideoAd) this.ad, (Intent) this.argument);
                return;
        }
    }
}
