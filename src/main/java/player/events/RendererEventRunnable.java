/*
 * Runnable that forwards a String and two longs to one of five callbacks chosen by kind. Kinds 0
 * and 1 go to the audio listener's j, and kinds 2 and 3 go to the video listener's q; in each pair
 * the first covers the exoplayer2 dispatcher and the second the androidx.media3 one. Any other
 * kind goes to VideoPlayerView.n. Listeners are read from the dispatcher's b field when run
 * executes, and the target is held as an Object, so kind must match its runtime type or the cast
 * throws ClassCastException.
 */
package player.events;

import com.smaato.sdk.video.vast.player.VideoPlayerView;

import tv.melsadex.android.exoplayer2.audio.AudioRendererEventListener;
import tv.melsadex.android.exoplayer2.util.Util;
import tv.melsadex.android.exoplayer2.video.VideoRendererEventListener;

public final class RendererEventRunnable implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final Object target;
    public final String label;
    public final long first;
    public final long second;

    /**
     * General constructor; its arguments arrive as (first, label, kind, second, target). For
     * example, (5L, "name", 2, 9L, d) later calls q(5, 9, "name") on d's video listener.
     */
    public RendererEventRunnable(long j, String str, int i, long j2, Object obj) {
        this.kind = i;
        this.target = obj;
        this.label = str;
        this.first = j;
        this.second = j2;
    }

    /**
     * This constructor fixes kind at 4, which no case matches, so run falls through to the default
     * branch and calls VideoPlayerView.n.
     */
    public RendererEventRunnable(VideoPlayerView videoPlayerView, long j, long j2, String str) {
        this.kind = 4;
        this.target = videoPlayerView;
        this.first = j;
        this.second = j2;
        this.label = str;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        // The local names swap against the fields, since j holds second and j2 holds first. Every
        // callback therefore receives first, then second, then label.
        long j = this.second;
        long j2 = this.first;
        String str = this.label;
        switch (this.kind) {
            case 0:
                AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) obj).b;
                int i = Util.SDK_INT;
                audioRendererEventListener.j(j2, j, str);
                return;
            case 1:
                androidx.media3.exoplayer.audio.AudioRendererEventListener audioRendererEventListener2 = ((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) obj).b;
                String str2 = androidx.media3.common.util.Util.a_4;
                audioRendererEventListener2.j(j2, j, str);
                return;
            case 2:
                VideoRendererEventListener videoRendererEventListener = ((VideoRendererEventListener.EventDispatcher) obj).b;
                int i2 = Util.SDK_INT;
                videoRendererEventListener.q(j2, j, str);
                return;
            case 3:
                androidx.media3.exoplayer.video.VideoRendererEventListener videoRendererEventListener2 = ((androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher) obj).b;
                String str3 = androidx.media3.common.util.Util.a_4;
                videoRendererEventListener2.q(j2, j, str);
                return;
            default:
                VideoPlayerView.n((VideoPlayerView) obj, j2, j, str);
                return;
        }
    }
}
