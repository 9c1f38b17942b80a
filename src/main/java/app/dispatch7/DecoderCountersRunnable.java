/*
 * Delivers a DecoderCounters object to the VideoRendererEventListener held in the dispatcher's
 * field b when run, calling x for kind 0 and B for any other value.
 */
package app.dispatch7;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderCountersRunnable implements Runnable {
   // Selects which listener callback receives the counters
   public final int kind;
   public final VideoRendererEventListener.EventDispatcher dispatcher;
   public final DecoderCounters counters;

   /**
    * Both references are stored as given, so run passes along the counters object as it stands
    * when run executes, not as it stood at construction.
    */
   public DecoderCountersRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
      this.kind = kind;
      this.dispatcher = dispatcher;
      this.counters = counters;
   }

   @Override
   public final void run() {
      VideoRendererEventListener.EventDispatcher dispatcher;
      DecoderCounters counters;
      VideoRendererEventListener listener;
      String utilValue;
      // Only the non-zero branch takes the counters' lock before handing them on; kind 0 passes
      // them without synchronizing.
      switch(this.kind) {
      case 0:
         dispatcher = this.dispatcher;
         counters = this.counters;
         listener = dispatcher.b;
         utilValue = Util.a_4;
         listener.x(counters);
         break;
      default:
         dispatcher = this.dispatcher;
         counters = this.counters;
         // Taking the lock makes earlier updates to the counters visible
         synchronized(counters) {
         }
         listener = dispatcher.b;
         utilValue = Util.a_4;
         listener.B(counters);
      }

   }
}
