/*
 * Carries one list into two callbacks: on download completion it passes the list with the finished
 * file to the model task handler, and as a listener event it delivers the list as cues when kind
 * is 1. Any other kind only casts the listener to AnalyticsListener, so a listener of another type
 * throws.
 */
package ml.callbacks;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;

import java.io.File;
import java.util.List;

/**
 * Hands a downloaded model file to the model task handler; as a listener event
 * it delivers the captured cues when {@code kind} is 1.
 */
public final class ModelDownloadCallback implements FileDownloadTask.Callback, ListenerSet.Event {

    public final int kind;
    public final List list;

    /**
     * The event time is not stored and kind is fixed at 2, so invoke on such an instance never
     * delivers cues.
     */
    public ModelDownloadCallback(AnalyticsListener.EventTime eventTime, List list) {
        this.kind = 2;
        this.list = list;
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 1:
                ((Player.Listener) o).onCues(this.list);
                return;
            default:
                ((AnalyticsListener) o).getClass();
                return;
        }
    }

    @Override
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).b(this.list, file);
    }

    /**
     * Only an instance built here with kind 1 makes invoke call onCues.
     */
    public ModelDownloadCallback(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }
}
