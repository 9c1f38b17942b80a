package mp4;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;

/**
 * Kind 0 expects the media3 extractor and track types, and any other kind the Melsadex ones. A
 * mismatch throws ClassCastException.
 */
public final class Mp4TrackFunction implements Function {
    public final int kind;
    public final Object source;

    public Mp4TrackFunction(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int i = kind;
        Object extractor;
        Object track;
        switch (i) {
            case 0:
                extractor = (FragmentedMp4Extractor) source;
                track = (Track) obj;
                break;
            default:
                extractor = (tv.melsadex.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor) source;
                track = (tv.melsadex.android.exoplayer2.extractor.mp4.Track) obj;
                break;
        }
        // The extractor must be present; the track is passed through unchanged.
        extractor.getClass();
        return track;
    }
}
