// Stand-in for com.google.android.gms:play-services-ads (mediation adapter API), which no registry here serves.
// The stand-in SDK never calls adapters; these types let the app's custom-event adapters compile.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    private final NativeAdOptions nativeAdOptions;

    public MediationNativeAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras, NativeAdOptions options) {
        super(context, serverParameters, mediationExtras);
        this.nativeAdOptions = options;
    }

    public NativeAdOptions getNativeAdOptions() {
        return nativeAdOptions;
    }
}
