/*
 * Sorts VAST tracking events into buckets keyed by the percentage that their offset string
 * converts to. Each accepted list is walked once. Every event's offset is converted using the
 * stored millisecond value and logger. Events with a non-negative result are added to a
 * SparseArray of sets that the caller shares.
 */
package app.video.tracking;

import android.util.SparseArray;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.utils.VastVideoPlayerTimeConverterUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TrackingOffsetConsumer implements Consumer {

    public final long offsetMillis;
    public final Logger logger;
    /**
     * Owned by the caller and changed in place; this consumer only adds to it and never clears it,
     * so repeated calls keep adding entries.
     */
    public final SparseArray trackingsByOffset;


    public TrackingOffsetConsumer(long offsetMillis, Logger logger, SparseArray trackingsByOffset) {
        this.offsetMillis = offsetMillis;
        this.logger = logger;
        this.trackingsByOffset = trackingsByOffset;
    }


    @Override
    public final void accept(Object o) {
        List linearTrackings = (List)o;
        Iterator iterator = linearTrackings.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            Tracking trackingEvent = (Tracking)element;
            int offsetPercent = VastVideoPlayerTimeConverterUtils.convertOffsetStringToPercentage(trackingEvent.offset, offsetMillis, logger);
            // Events whose conversion gives a negative value are dropped instead of being stored
            // under a negative key.
            if (offsetPercent >= 0) {
                Set set = (Set)trackingsByOffset.get(offsetPercent);
                // Events with the same percentage share one set, so two events at 25 end up
                // together under key 25; the HashSet skips an event equal to one already stored.
                if (set != null) {
                    set.add(trackingEvent);
                } else {
                    HashSet ts = new HashSet();
                    ts.add(trackingEvent);
                    // SparseArray keeps its keys sorted, and append falls back to an ordinary
                    // insert when the new key is not larger than the last key.
                    trackingsByOffset.append(offsetPercent, ts);
                }
            }
        }

    }

}
