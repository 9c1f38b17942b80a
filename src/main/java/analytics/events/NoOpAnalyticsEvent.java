package analytics.events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * kind is stored but never read, so dispatching this event does nothing for any kind.
 */
@SuppressWarnings("unchecked")
public final class NoOpAnalyticsEvent implements ListenerSet.Event<AnalyticsListener> {

  public final int kind;

  public NoOpAnalyticsEvent(int kind) {
    this.kind = kind;
  }

  @Override
  public final void invoke(AnalyticsListener p1) {
    // none of the events dispatched here needs a listener callback
  }
}
