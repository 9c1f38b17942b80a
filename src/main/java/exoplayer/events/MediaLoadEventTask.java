/*
 * Delivers one media load event to a listener as a deferred task. The kind given at construction
 * selects which of the listener's three callbacks receives the stored load info and media data.
 */
package exoplayer.events;

import tv.melsadex.android.exoplayer2.source.LoadEventInfo;
import tv.melsadex.android.exoplayer2.source.MediaLoadData;
import tv.melsadex.android.exoplayer2.source.MediaSource;
import tv.melsadex.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaLoadEventTask implements Runnable {
    // selects which load event is delivered to the listener
    public final int kind;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo info;
    public final MediaLoadData data;

    public MediaLoadEventTask(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener,
            LoadEventInfo info, MediaLoadData data, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.info = info;
        this.data = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Window index and media period id are read from the dispatcher when run executes, not at
        // construction, so they reflect the dispatcher's fields at that moment.
        int windowIndex = this.dispatcher.windowIndex;
        MediaSource.MediaPeriodId mediaPeriodId = this.dispatcher.mediaPeriodId;
        switch (this.kind) {
            case 0:
                this.listener.A(windowIndex, mediaPeriodId, this.info, this.data);
                return;
            case 1:
                this.listener.t(windowIndex, mediaPeriodId, this.info, this.data);
                return;
            // Every kind other than 0 and 1 goes to w.
            default:
                this.listener.w(windowIndex, mediaPeriodId, this.info, this.data);
                return;
        }
    }
}
