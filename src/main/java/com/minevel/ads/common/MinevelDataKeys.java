/*
 * Also holds four keys that name intent extra bundles and bundle binders for interstitial and
 * video screens. Those four sit outside the server and local pairing.
 */
package com.minevel.ads.common;

/**
 * Each setting pairs a server key with a local key, and the local key carries the com_minevel_
 * prefix.
 */
public class MinevelDataKeys {
    public static final String AD_HEIGHT_SERVER = "adHeight";
    public static final String AD_HEIGHT_LOCAL = "com_minevel_ad_height";

    public static final String AD_ORIENTATION_SERVER = "adOrientation";
    public static final String AD_ORIENTATION_LOCAL = "com_minevel_ad_orientation";

    public static final String AD_WIDTH_SERVER = "adWidth";
    public static final String AD_WIDTH_LOCAL = "com_minevel_ad_width";

    public static final String AD_UNIT_ID_SERVER = "adUnitId";
    public static final String AD_UNIT_ID_LOCAL = "com_minevel_ad_unit_id";

    /**
     * These four have no server or local counterpart, and each value equals its constant's name
     * without the com_minevel_ prefix.
     */
    public static final String INTERSTITIAL_INTENT_EXTRA_BUNDLE = "INTERSTITIAL_INTENT_EXTRA_BUNDLE";
    public static final String INTERSTITIAL_BUNDLE_BINDER = "INTERSTITIAL_BUNDLE_BINDER";
    public static final String VIDEO_INTENT_EXTRA_BUNDLE = "VIDEO_INTENT_EXTRA_BUNDLE";
    public static final String VIDEO_BUNDLE_BINDER = "VIDEO_BUNDLE_BINDER";

    public static final String ZONE_ID_SERVER = "zoneId";
    public static final String ZONE_ID_LOCAL = "com_minevel_zone_id";
}
