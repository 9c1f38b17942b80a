/*
 * Adapts an ad event callback to a static method: each event received through a is passed, along
 * with the stored loader, to PlayerLoader.a.
 */
package app.ads2;

import com.dalvovel.net.trek.ads.vast.PlayerLoader;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.impl.zzi;

public final class PlayerAdEventListener implements AdEvent.AdEventListener {
  public final PlayerLoader player;

  public PlayerAdEventListener(final PlayerLoader player) {
    this.player = player;
  }

  @Override public final void a(final zzi adEvent) {
    PlayerLoader.a(player, adEvent);
  }
}
