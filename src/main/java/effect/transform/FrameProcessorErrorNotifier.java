/*
 * Runnable that reports an InterruptedException from a DefaultVideoFrameProcessor. It wraps the
 * exception in a VideoFrameProcessingException and passes that to the processor's h.a, with kind
 * choosing how the wrapper is built.
 */
package effect.transform;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.effect.DefaultVideoFrameProcessor;

public final class FrameProcessorErrorNotifier implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final DefaultVideoFrameProcessor processor;
    public final InterruptedException exception;

    public FrameProcessorErrorNotifier(DefaultVideoFrameProcessor defaultVideoFrameProcessor, InterruptedException interruptedException, int i) {
        this.kind = i;
        this.processor = defaultVideoFrameProcessor;
        this.exception = interruptedException;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 builds the wrapper through the static factory a, which also takes a fixed
                // long argument. Any other kind uses the constructor that takes only the cause.
                this.processor.h.a(VideoFrameProcessingException.a(-9223372036854775807L, this.exception));
                return;
            default:
                this.processor.h.a(new VideoFrameProcessingException(this.exception));
                return;
        }
    }
}
