/*
 * Runnable that defers a call to one of four static NativeAdRepository methods, passing each the
 * held Consumer and NativeAdResponse. This lets one class stand in for four deferred callbacks.
 */
package nativead.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.NativeAdResponse;
import com.smaato.sdk.nativead.repository.NativeAdRepository;

public final class NativeAdCallRunnable implements Runnable {
    // Selects which callback run() performs.
    public final int kind;
    public final Consumer consumer;
    public final NativeAdResponse response;

    public NativeAdCallRunnable(Consumer consumer, NativeAdResponse nativeAdResponse, int i) {
        this.kind = i;
        this.consumer = consumer;
        this.response = nativeAdResponse;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 each pick their own method, while 3 and any other value, such as 7 or
        // -1, go to j.
        switch (this.kind) {
            case 0:
                NativeAdRepository.b(this.consumer, this.response);
                return;
            case 1:
                NativeAdRepository.f(this.consumer, this.response);
                return;
            case 2:
                NativeAdRepository.k(this.consumer, this.response);
                return;
            default:
                NativeAdRepository.j(this.consumer, this.response);
                return;
        }
    }
}
