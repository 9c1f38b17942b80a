// Stand-in for com.google.android.gms:play-services-ads (mediation adapter API), which no registry here serves.
// The stand-in SDK never calls adapters; these types let the app's custom-event adapters compile.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);
}
