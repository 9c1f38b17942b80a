// Stand-in for androidx.media3:media3-transformer, which no registry here serves.
package androidx.media3.transformer;

import androidx.media3.common.Effect;
import androidx.media3.common.audio.AudioProcessor;
import java.util.Collections;
import java.util.List;

public final class Effects {
    public static final Effects EMPTY = new Effects(Collections.emptyList(), Collections.emptyList());

    public final List<AudioProcessor> audioProcessors;
    public final List<Effect> videoEffects;

    public Effects(List<AudioProcessor> audioProcessors, List<Effect> videoEffects) {
        // Keeps the caller's lists as given; media3 copies them into immutable lists.
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
