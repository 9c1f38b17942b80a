/*
 * Delivers an audio track configuration to the listener held by an audio renderer EventDispatcher,
 * as a Runnable that can be posted to another thread. Mode 0 calls the listener's u method and any
 * other mode calls t. Both pass the same config captured at construction.
 */
package app.audio;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink$AudioTrackConfig;

public final class AudioConfigRunnable implements Runnable {
    public final int mode;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink$AudioTrackConfig config;

    /**
     * The mode is the last constructor argument, after the dispatcher and the config.
     */
    public AudioConfigRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink$AudioTrackConfig trackConfig, int i) {
        this.mode = i;
        this.dispatcher = eventDispatcher;
        this.config = trackConfig;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        AudioSink$AudioTrackConfig trackConfig = this.config;
        switch (i) {
            case 0:
                eventDispatcher.b.u(trackConfig);
                return;
            default:
                eventDispatcher.b.t(trackConfig);
                return;
        }
    }
}
