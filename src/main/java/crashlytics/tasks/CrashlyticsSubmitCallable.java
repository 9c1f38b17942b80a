/*
 * Callable that, when called, builds a d_2 from the core, timestamp and session id and passes it
 * to the core's o.b.a. It returns that call's result to whoever runs the Callable.
 */
package crashlytics.tasks;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.d_2;

import java.util.concurrent.Callable;

public final class CrashlyticsSubmitCallable implements Callable {
    public final CrashlyticsCore core;
    public final String sessionId;
    public final long timestamp;

    /**
     * The long timestamp comes before the String session id here.
     */
    public CrashlyticsSubmitCallable(CrashlyticsCore crashlyticsCore, long j, String str) {
        this.core = crashlyticsCore;
        this.timestamp = j;
        this.sessionId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CrashlyticsCore crashlyticsCore = this.core;
        return crashlyticsCore.o.b.a(new d_2(crashlyticsCore, this.timestamp, this.sessionId));
    }
}
