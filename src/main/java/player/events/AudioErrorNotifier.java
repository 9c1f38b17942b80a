/*
 * Runnable that delivers a stored Exception to the listener held in the b field of an exoplayer2
 * audio EventDispatcher, so the delivery can be posted to run later. Kind 0 calls the listener's
 * o, and any other kind calls e.
 */
package player.events;

import tv.melsadex.android.exoplayer2.audio.AudioRendererEventListener;
import tv.melsadex.android.exoplayer2.util.Util;

public final class AudioErrorNotifier implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;

    public AudioErrorNotifier(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exc, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.error = exc;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Exception exc = this.error;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (i) {
            case 0:
                // The listener is read from the dispatcher when run executes, not at construction,
                // so the call goes to whatever b holds at that moment.
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                int i2 = Util.SDK_INT;
                audioRendererEventListener.o(exc);
                return;
            default:
                AudioRendererEventListener audioRendererEventListener2 = eventDispatcher.b;
                int i3 = Util.SDK_INT;
                audioRendererEventListener2.e(exc);
                return;
        }
    }
}
