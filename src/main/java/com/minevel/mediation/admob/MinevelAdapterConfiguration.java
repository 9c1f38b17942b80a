package com.minevel.mediation.admob;

import com.minevel.ads.Minevel;

/**
 * Describes the current Minevel AdMob adapter version.
 */
public class MinevelAdapterConfiguration {

    /**
     * The adapter version comes from this module's BuildConfig. The network SDK version is read
     * from Minevel at runtime.
     */
    public static String getMediationVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getAdvertiserName() {
        return BuildConfig.MINEVEL_ADVERTISER_NAME;
    }

    public static String getNetworkSdkVersion() {
        return Minevel.getVersionName();
    }
}
