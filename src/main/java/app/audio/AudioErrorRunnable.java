/*
 * Forwards an exception captured at construction to the listener held by an audio renderer
 * EventDispatcher when run. Mode 0 reports it through the listener's o method and every other mode
 * through e. The exception is passed on unchanged and is never thrown here.
 */
package app.audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioErrorRunnable implements Runnable {
    public final int mode;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public AudioErrorRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exc, int i) {
        this.mode = i;
        this.dispatcher = eventDispatcher;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        Exception exc = this.exception;
        switch (i) {
            case 0:
                eventDispatcher.b.o(exc);
                return;
            default:
                eventDispatcher.b.e(exc);
                return;
        }
    }
}
