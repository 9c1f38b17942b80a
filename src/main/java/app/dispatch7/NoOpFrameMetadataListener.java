/*
 * Implements VideoFrameMetadataListener with an empty f, so both time values, the Format and the
 * MediaFormat it receives are discarded.
 */
package app.dispatch7;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

public final class NoOpFrameMetadataListener implements VideoFrameMetadataListener {
   // Frame metadata is ignored
   @Override
   public void f(long time, long otherTime, Format format, MediaFormat mediaFormat) {
   }
}
