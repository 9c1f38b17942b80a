/*
 * Calls one no-argument callback on a stored VideoSink.Listener when run: d for kind 0, c for kind
 * 1, a for any other value.
 */
package app.dispatch7;

import androidx.media3.exoplayer.video.VideoSink;

public final class VideoSinkListenerRunnable implements Runnable {
   // Selects which listener callback is posted
   public final int kind;
   public final VideoSink.Listener listener;

   public VideoSinkListenerRunnable(VideoSink.Listener listener, int kind) {
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         this.listener.d();
         break;
      case 1:
         this.listener.c();
         break;
      // Values above 1 and negatives both reach a.
      default:
         this.listener.a();
      }
   }
}
