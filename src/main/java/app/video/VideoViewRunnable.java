/*
 * Runs one of two static VastVideoPlayerView helpers on the stored view: kind 0 selects d, and any
 * other kind selects a. The view is captured at construction, so every run targets the same
 * instance.
 */
package app.video;

import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;

public final class VideoViewRunnable implements Runnable {
    public final int kind;
    public final VastVideoPlayerView videoView;

    public VideoViewRunnable(VastVideoPlayerView vastVideoPlayerView, int i) {
        this.kind = i;
        this.videoView = vastVideoPlayerView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VastVideoPlayerView.d(this.videoView);
                return;
            default:
                VastVideoPlayerView.a(this.videoView);
                return;
        }
    }
}
