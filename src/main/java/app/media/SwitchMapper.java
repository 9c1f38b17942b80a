/*
 * A Guava Function that bundles small media mapping steps, chosen by kind at construction. It
 * formats a Label as text and returns a field of a Cue or TrackGroup. It returns a Track unchanged
 * and wraps a field of a ChunkSampleStream with ImmutableList.w. It builds a
 * DefaultAnalyticsCollector from a Clock and names an Extractor's c() result. For a MediaPeriod,
 * it maps the track groups through a nested kind 8 mapper. Every branch casts its input, so a
 * value of the wrong type throws ClassCastException.
 */
package app.media;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;

public final class SwitchMapper implements Function {

    @Override
    public final Object apply(Object in) {
        switch (kind) {
            case 0:
                final Label label = (Label) in;
                // The static reads below only touch the class; their values are unused.
                final int unusedFormatValue = Format.R;
                // For example, a Label with a = "x" and b = "y" yields "x: y".
                return label.a + ": " + label.b;
            case 1:
                final Cue cue = (Cue) in;
                final Ordering unusedOrdering = CueGroup.b;
                return cue.r;
            case 2:
                final Track track = (Track) in;
                final int unusedMp4Value = Mp4Extractor.G;
                return track;
            case 3:
                final Clock clock = (Clock) in;
                return new DefaultAnalyticsCollector(clock);
            case 4:
                // Same as kind 2, but for the tv.melsadex Track and Mp4Extractor, which are types
                // distinct from the media3 ones.
                final tv.melsadex.android.exoplayer2.extractor.mp4.Track track0 = (tv.melsadex.android.exoplayer2.extractor.mp4.Track) in;
                final int unusedMelsadexMp4Value = tv.melsadex.android.exoplayer2.extractor.mp4.Mp4Extractor.w;
                return track0;
            case 5:
                final ChunkSampleStream s = (ChunkSampleStream) in;
                return com.google.common.collect.ImmutableList.w(s.a);
            case 6:
                final Extractor e = (Extractor) in;
                // The name is that of the object c() returns, not of the extractor itself; a null
                // from c() throws NullPointerException.
                return e.c().getClass().getSimpleName();
            case 7:
                final MediaPeriod mp = (MediaPeriod) in;
                // Each element of mp.k().b goes through a new SwitchMapper(8), which takes the
                // default branch and returns that group's c. Lists.transform applies the mapping
                // lazily as elements are read.
                return ImmutableList.q(Lists.transform(mp.k().b, new SwitchMapper(8)));
            // Kind 8 and any other unlisted value land here, so the input must be a TrackGroup.
            default:
                final TrackGroup g = (TrackGroup) in;
                final TrackGroupArray unusedTrackGroupArray = TrackGroupArray.d;
                return g.c;
        }
    }

    public final int kind;

    public SwitchMapper(int kind_) {
        kind = kind_;
    }

}
