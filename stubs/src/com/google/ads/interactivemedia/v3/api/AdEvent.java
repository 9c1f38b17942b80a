// Stand-in for the IMA SDK (com.google.ads.interactivemedia, not served): only the members built code calls; no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    enum AdEventType { LOADED, STARTED, CLICKED, COMPLETED, ALL_ADS_COMPLETED, SKIPPED, PAUSED, RESUMED }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
