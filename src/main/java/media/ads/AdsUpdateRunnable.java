/*
 * Runnable with two modes over one AdsMediaSource. Mode 0 null-checks the source's m and, when s
 * is false, posts a mode-1 runnable to the source's handler y. Mode 1 calls E on the source.
 */
package media.ads;

import android.os.Handler;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public final class AdsUpdateRunnable implements Runnable {

  public final int mode;
  public final AdsMediaSource mediaSource;

  /**
   * The timeline argument is not stored; only the source is kept.
   */
  public AdsUpdateRunnable(AdsMediaSource mediaSource, @SuppressWarnings("unused") Timeline timeline) {
    this.mode = 0;
    this.mediaSource = mediaSource;
  }

  public AdsUpdateRunnable(AdsMediaSource mediaSource) {
    this.mode = 1;
    this.mediaSource = mediaSource;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        // getClass only forces a null check on m.
        mediaSource.m.getClass();
        if (!mediaSource.s) {
          Handler handler = mediaSource.y;
          handler.getClass();
          handler.post(new AdsUpdateRunnable(mediaSource));
        }
        break;
      default:
        mediaSource.E();
        break;
    }
  }
}
