// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (play-services-ads, not served here): only the
// class the app names as the key of its AdMob network extras ("npa").
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    public AdMobAdapter() {
    }
}
