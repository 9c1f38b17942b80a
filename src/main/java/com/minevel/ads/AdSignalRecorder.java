package com.minevel.ads;

import com.minevel.aistra.api.AdEvent;
import com.minevel.aistra.api.AdEventMeta;

/**
 * Package-private, so only types in com.minevel.ads can implement or call it.
 */
interface AdSignalRecorder {
  void recordAdEvent(AdEvent adEvent, String bidId, AdEventMeta adEventMeta);
}
