/*
 * Runnable that passes an int and two longs to an audio listener's r method and serves two player
 * libraries. Kind 0 treats the target as the tv.melsadex exoplayer2 EventDispatcher, and any other
 * kind treats it as the androidx.media3 one. Both branches read the dispatcher's b field only when
 * run executes.
 */
package player.events;

import tv.melsadex.android.exoplayer2.audio.AudioRendererEventListener;
import tv.melsadex.android.exoplayer2.util.Util;

public final class AudioUnderrunNotifier implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final Object target;
    public final long first;
    public final long second;
    public final int number;

    /**
     * Parameters come in a different order from the fields: the second is number and the last is
     * kind. For example, (d, 3, 10L, 20L, 0) later runs r(3, 10, 20) on the exoplayer2 listener.
     */
    public AudioUnderrunNotifier(Object obj, int i, long j, long j2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.number = i;
        this.first = j;
        this.second = j2;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        long j = this.first;
        long j2 = this.second;
        int i = this.number;
        switch (this.kind) {
            case 0:
                // A target of the other library's dispatcher type throws ClassCastException here.
                AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) obj).b;
                int i2 = Util.SDK_INT;
                audioRendererEventListener.r(i, j, j2);
                return;
            default:
                androidx.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener2 = ((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) obj).b;
                String str = androidx.media3.common.util.Util.a_4;
                audioRendererEventListener2.r(i, j, j2);
                return;
        }
    }
}
