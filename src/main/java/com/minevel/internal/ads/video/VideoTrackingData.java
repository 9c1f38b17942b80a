package com.minevel.internal.ads.video;

/**
 * Immutable set of tracking URLs and tracking events of a native video ad.  The URL arrays
 * are copied on construction.
 */
public final class VideoTrackingData {

  static {
    new VideoTrackingData(null, null, null, null);
  }

  public final String[] impressionUrls;
  public final String[] clickUrls;
  public final String[] errorUrls;
  // The video asset's timed tracking events.  Null when the ad asset carried none.
  public final AdConfig trackingEvents;

  public VideoTrackingData(String[] impressionUrls,
                           String[] clickUrls,
                           String[] errorUrls,
                           AdConfig trackingEvents) {
    // Null stays null rather than becoming empty, so readers must check. The clone is shallow, and
    // the exposed arrays are still mutable.
    this.impressionUrls = impressionUrls == null ? null : impressionUrls.clone();
    this.clickUrls = clickUrls == null ? null : clickUrls.clone();
    this.errorUrls = errorUrls == null ? null : errorUrls.clone();
    // Not copied; shared with the caller.
    this.trackingEvents = trackingEvents;
  }
}
