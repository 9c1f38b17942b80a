// Stand-in for com.google.android.gms:play-services-ads (mediation adapter API), which no registry here serves.
// The stand-in SDK never calls adapters; these types let the app's custom-event adapters compile.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;
import java.util.List;

/**
 * Unlike the SDK's Adapter, this stub has no rewarded, rewarded-interstitial or app-open load
 * methods.
 */
public abstract class Adapter implements MediationExtrasReceiver {
    private static AdError unsupported(String format) {
        return new AdError(7, "This adapter does not support " + format + " ads.", "com.google.android.gms.ads");
    }

    public abstract void initialize(Context context, InitializationCompleteCallback callback,
                                    List<MediationConfiguration> configurations);

    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    public void loadBannerAd(MediationBannerAdConfiguration configuration,
                             MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        callback.onFailure(unsupported("banner"));
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(unsupported("interstitial"));
    }

    public void loadNativeAd(MediationNativeAdConfiguration configuration,
                             MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        callback.onFailure(unsupported("native"));
    }
}
