/*
 * Runnable that hands a DecoderCounters object to the listener of an exoplayer2 audio
 * EventDispatcher, read from the dispatcher's b field when run executes. Kind 0 calls the
 * listener's D, and any other kind calls y.
 */
package player.events;

import tv.melsadex.android.exoplayer2.audio.AudioRendererEventListener;
import tv.melsadex.android.exoplayer2.decoder.DecoderCounters;
import tv.melsadex.android.exoplayer2.util.Util;

public final class DecoderCountersNotifier implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderCountersNotifier(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int i) {
        this.kind = i;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
                DecoderCounters decoderCounters = this.counters;
                AudioRendererEventListener audioRendererEventListener = eventDispatcher.b;
                int i = Util.SDK_INT;
                audioRendererEventListener.D(decoderCounters);
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher2 = this.dispatcher;
                DecoderCounters decoderCounters2 = this.counters;
                // The default branch takes and releases the counters' monitor before calling the
                // listener. This step therefore waits for any thread holding that lock, and writes
                // made under the lock become visible to this thread before y receives the
                // counters.
                synchronized (decoderCounters2) {
                }
                AudioRendererEventListener audioRendererEventListener2 = eventDispatcher2.b;
                int i2 = Util.SDK_INT;
                audioRendererEventListener2.y(decoderCounters2);
                return;
        }
    }
}
