/*
 * Runs one of two actions on a DashMediaSource when executed: kind 0 calls C, and any other kind
 * calls A(false). A failure from A is stored on the source instead of being thrown.
 */
package app.media2;

import androidx.media3.exoplayer.dash.DashMediaSource;

import java.io.IOException;

public final class DashSourceRunnable implements Runnable {
    public final int kind;
    public final DashMediaSource source;

    public DashSourceRunnable(DashMediaSource mediaSource, int kind) {
        this.kind = kind;
        this.source = mediaSource;
    }

    @Override
    public final void run() {
        DashMediaSource mediaSource = this.source;
        switch (this.kind){
            case 0:
                int i = DashMediaSource.Q;
                mediaSource.C();
                return;
            // Only Exception is caught here, so an Error thrown by A still propagates out of run.
            default:
                int i2 = DashMediaSource.Q;
                try {
                    mediaSource.A(false);
                } catch (Exception e) {
                    // Keep the failure so it is reported later instead of crashing this thread.
                    mediaSource.C = new IOException(e);
                }
                return;
        }
    }
}
