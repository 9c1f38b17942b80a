/*
 * Forwards a count and a time to the VideoRendererEventListener in the dispatcher's field b,
 * calling m for kind 0 and k for kind 1. Kind comes only from which constructor the caller's
 * argument order resolves to.
 */
package app.dispatch7;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoRendererEventRunnable implements Runnable {
   // Set by the constructor used: 0 or 1
   public final int kind;
   public final VideoRendererEventListener.EventDispatcher dispatcher;
   public final long time;
   public final int count;

   public VideoRendererEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int count, long time) {
      this.kind = 0;
      this.dispatcher = dispatcher;
      this.count = count;
      this.time = time;
   }

   public VideoRendererEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long time, int count) {
      this.kind = 1;
      this.dispatcher = dispatcher;
      this.time = time;
      this.count = count;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int count = this.count;
      long time = this.time;
      VideoRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
      // Both branches pass count then time whatever the constructor order: (d, 5, 100L) gives kind
      // 0 and m(5, 100), while (d, 100L, 5) gives kind 1 and k(5, 100).
      switch(kind) {
      case 0: {
         VideoRendererEventListener listener = dispatcher.b;
         String utilValue = Util.a_4;
         listener.m(count, time);
         break;
      }
      default: {
         VideoRendererEventListener listener = dispatcher.b;
         String utilValue = Util.a_4;
         listener.k(count, time);
      }
      }
   }
}
