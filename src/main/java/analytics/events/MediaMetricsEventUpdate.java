/*
 * Listener-set event that adds one byte count and one duration to per-key running totals kept in
 * two maps owned by a MediaMetricsListener. The key is built from the event's timeline and media
 * period. Events without a media period change nothing.
 */
package analytics.events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public final class MediaMetricsEventUpdate implements ListenerSet.Event<AnalyticsListener> {

  public final AnalyticsListener.EventTime eventTime;
  public final int bytes;
  public final long durationMs;

  // elapsedRealtimeMs is not used
  public MediaMetricsEventUpdate(AnalyticsListener.EventTime eventTime, int bytes, long durationMs, long elapsedRealtimeMs) {
    this.eventTime = eventTime;
    this.bytes = bytes;
    this.durationMs = durationMs;
  }

  @Override
  public final void invoke(AnalyticsListener analyticsListener) {
    // The cast throws ClassCastException if this event is dispatched to any other
    // AnalyticsListener.
    MediaMetricsListener listener = (MediaMetricsListener) analyticsListener;

    HashMap<String, Long> cumulativeBitrate = listener.h;
    HashMap<String, Long> cumulativePlayback = listener.i;
    AnalyticsListener.EventTime eventTime = this.eventTime;
    MediaSource.MediaPeriodId mediaPeriodId = eventTime.d;
    // With no media period there is no key, so the event is dropped.
    if (mediaPeriodId != null) {
      String key =
          listener.c.c(eventTime.b, mediaPeriodId);
      Long playbackValue = cumulativePlayback.get(key);

      Long bitrateValue = cumulativeBitrate.get(key);
      // A missing key counts as 0: if the stored total is 500 and durationMs is 200, it becomes
      // 700, and a new key starts at 200.
      cumulativePlayback.put(
          key, durationMs + (playbackValue == null ? 0 : playbackValue));
      cumulativeBitrate.put(
          key, bytes + (bitrateValue == null ? 0 : bitrateValue));
    }
  }
}
