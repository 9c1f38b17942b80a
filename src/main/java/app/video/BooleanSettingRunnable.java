/*
 * Applies one boolean, captured at construction, to a target object when run, with kind choosing
 * the receiver. Kinds 3 and 4 forward the flag through onSkipSilenceEnabledChanged to the listener
 * of an exoplayer2 or androidx.media3 audio event dispatcher. The other kinds pass the target and
 * the flag to a static helper.
 */
package app.video;

import android.webkit.WebView;

import com.applovin.impl.q4;
import com.applovin.impl.s8;
import com.smaato.sdk.video.vast.player.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;

import tv.melsadex.android.exoplayer2.audio.AudioRendererEventListener;
import tv.melsadex.android.exoplayer2.util.Util;

public final class BooleanSettingRunnable implements Runnable {
    public final int kind;
    /**
     * Despite its name, this holds the target object; its runtime type must match the cast in the
     * branch that kind selects.
     */
    public final Object barFormat;
    public final boolean isCloseAreaClickable;

    public BooleanSettingRunnable(boolean z, int i, Object obj) {
        this.kind = i;
        this.barFormat = obj;
        this.isCloseAreaClickable = z;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.isCloseAreaClickable;
        Object obj = this.barFormat;
        switch (i) {
            case 0:
                VastVideoPlayerView.b((VastVideoPlayerView) obj, z);
                return;
            case 1:
                q4.k((q4) obj, z);
                return;
            case 2:
                s8.d((WebView) obj, z);
                return;
            case 3: {
                // The listener is read from the dispatcher's field b when run executes, not at
                // construction.
                AudioRendererEventListener listener = ((AudioRendererEventListener.EventDispatcher) obj).b;
                int utilValue = Util.a;
                listener.onSkipSilenceEnabledChanged(z);
                return;
            }
            case 4: {
                androidx.media3.exoplayer.audio.AudioRendererEventListener listener = ((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) obj).b;
                String utilText = androidx.media3.common.util.Util.a_4;
                listener.onSkipSilenceEnabledChanged(z);
                return;
            }
            default:
                VideoPlayerView.b((VideoPlayerView) obj, z);
                return;
        }
    }
}
