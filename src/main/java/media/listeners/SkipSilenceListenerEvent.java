/*
 * Listener-set event that passes the skip-silence flag given at construction to each listener's
 * onSkipSilenceEnabledChanged.
 */
package media.listeners;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class SkipSilenceListenerEvent implements ListenerSet.Event<Player.Listener> {
  public final boolean enabled;

  public SkipSilenceListenerEvent(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public final void invoke(Player.Listener listener) {
    listener.onSkipSilenceEnabledChanged(enabled);
  }
}
