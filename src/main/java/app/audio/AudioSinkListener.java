/*
 * Implements AudioOutputProvider.Listener and keeps the DefaultAudioSink passed at construction,
 * declaring no methods of its own.
 */
package app.audio;

import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioSinkListener implements AudioOutputProvider.Listener {
    public final DefaultAudioSink sink;

    public AudioSinkListener(DefaultAudioSink defaultAudioSink) {
        this.sink = defaultAudioSink;
    }
}
