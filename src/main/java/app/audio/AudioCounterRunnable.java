/*
 * Hands decoder counters to the listener of an audio renderer EventDispatcher as a Runnable. Mode
 * 0 calls the listener's z method and any other mode calls w. The dispatcher, counters and mode
 * are all fixed at construction.
 */
package app.audio;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioCounterRunnable implements Runnable {
    public final int mode;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioCounterRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.mode = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        DecoderCounters decoderCounters = this.counters;
        switch (i) {
            case 0:
                // Synchronizing makes the latest counter values visible to this thread
                synchronized (decoderCounters) {}
                // The same counters object is passed on with no copy made here, and only the mode
                // 0 path enters its monitor first.
                eventDispatcher.b.z(decoderCounters);
                return;
            default:
                eventDispatcher.b.w(decoderCounters);
                return;
        }
    }
}
