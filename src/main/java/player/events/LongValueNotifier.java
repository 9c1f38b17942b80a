/*
 * Runnable that passes one long to the f method of an audio renderer listener, reached through the
 * b field of the target dispatcher. Kind 0 expects the exoplayer2 EventDispatcher and any other
 * kind the androidx.media3 one. The target is held as an Object so that one class serves both.
 */
package player.events;

import tv.melsadex.android.exoplayer2.audio.AudioRendererEventListener;
import tv.melsadex.android.exoplayer2.util.Util;

public final class LongValueNotifier implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final Object target;
    public final long value;

    /**
     * Arguments come as (target, value, kind), with kind last, unlike the field order.
     */
    public LongValueNotifier(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.value = j;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        long j = this.value;
        switch (this.kind) {
            case 0:
                AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) obj).b;
                int i = Util.SDK_INT;
                audioRendererEventListener.f(j);
                return;
            default:
                // This cast throws ClassCastException if the target is the exoplayer2 dispatcher
                // while kind is not 0.
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher eventDispatcher = (androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) obj;
                androidx.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener2 = eventDispatcher.b;
                String str = androidx.media3.common.util.Util.a_4;
                audioRendererEventListener2.f(j);
                return;
        }
    }
}
