// Stand-in for com.google.android.gms:play-services-ads (mediation adapter API), which no registry here serves.
// The stand-in SDK never calls adapters; these types let the app's custom-event adapters compile.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationInterstitialAdConfiguration extends MediationAdConfiguration {
    public MediationInterstitialAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras) {
        super(context, serverParameters, mediationExtras);
    }
}
