/*
 * Serves as RxJava callbacks for a RateLimiterClient, and every path works through that one
 * client. As a Consumer, mode 0 stores a loaded rate limit in the client's field c, wrapped as a
 * Maybe, and any other mode resets c to an empty Maybe. As a Function, it builds a Completable
 * that writes the given rate limit through the client's ProtoStorageClient. It then attaches a
 * CallbackAdapter tied to the same client and value.
 */
package app.impressions;

import com.google.firebase.inappmessaging.internal.ProtoStorageClient;
import com.google.firebase.inappmessaging.internal.RateLimitProto$RateLimit;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;

import app.callbacks2.CallbackAdapter;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

public final class RateLimitTask implements Consumer, Function {
    public final int mode;
    public final RateLimiterClient client;
    
    public RateLimitTask(final RateLimiterClient client, final int mode) {
        this.mode = mode;
        this.client = client;
    }
    
    @Override
    public void accept(final Object o) {
        final int mode = this.mode;
        final RateLimiterClient client = this.client;
        switch (mode) {
            default: {
                // A failed load clears the cached rate limit
                final Throwable t = (Throwable)o;
                client.c = MaybeEmpty.a;
                return;
            }
            case 0: {
                final RateLimitProto$RateLimit rateLimit = (RateLimitProto$RateLimit)o;
                client.c = Maybe.c(rateLimit);
                return;
            }
        }
    }
    
    @Override
    public Object apply(final Object o) {
        final RateLimitProto$RateLimit rateLimit = (RateLimitProto$RateLimit)o;
        final RateLimiterClient client = this.client;
        final ProtoStorageClient storage = client.a;
        final com.facebook.imagepipeline.cache.c_2 writeTask = new com.facebook.imagepipeline.cache.c_2(3, storage, rateLimit);
        // CompletableFromCallable defers the write until subscription, so nothing is stored unless
        // the returned Completable is subscribed.
        return new CompletableFromCallable(writeTask).c(new CallbackAdapter(19, client, rateLimit));
    }
}
