/*
 * Holds an owner, an argument and a long, and reads them differently depending on which of its
 * three callback interfaces is invoked. As a Deferred handler it passes a string, the time and
 * static session data to a native component proxy. As a task Continuation it hands the finished
 * task, the time and a header map to a ConfigFetchHandler. As an uploader critical section it
 * records the uploader clock value plus the time for a transport context in the SQLite event
 * store.
 */
package app.dispatch2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.e_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class DeferredSessionTask implements SynchronizationGuard.CriticalSection, Continuation, Deferred.DeferredHandler {

    /**
     * Typed only as Object because its type differs per role: a String for handle, a
     * ConfigFetchHandler for then, an Uploader for execute.
     */
    public final Object owner;
    /**
     * StaticSessionData for handle, a HashMap of headers for then, a TransportContext for execute.
     */
    public final Object argument;
    public final long time;

    /**
     * Parameter order is owner, time, argument, while the Uploader constructor below takes the
     * time last.
     */
    public DeferredSessionTask(Object owner, long time, Object argument) {
        this.owner = owner;
        this.time = time;
        this.argument = argument;
    }

    /**
     * The provider must yield a CrashlyticsNativeComponentDeferredProxy, or the cast throws
     * ClassCastException.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        ((CrashlyticsNativeComponentDeferredProxy) ((CrashlyticsNativeComponent) provider.get())).d((String) this.owner, this.time, (StaticSessionData) this.argument);
    }

    /**
     * Returns whatever ConfigFetchHandler.b returns for this task, the stored time and the header
     * map, so the continuation's result is that call's result.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.owner;
        HashMap customHeaders = (HashMap) this.argument;
        int[] backoffDurations = ConfigFetchHandler.k;
        return configFetchHandler.b(task, this.time, customHeaders);
    }

    /**
     * Only valid for objects built with the Uploader constructor; other owners fail the Uploader
     * cast.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        Uploader uploader = (Uploader) this.owner;
        TransportContext transportContext = (TransportContext) this.argument;
        EventStore eventStore = uploader.c;
        // The delay is added to the current value from uploader.g.a(); for example, a reading of
        // 1000 and a time of 500 give 1500.
        long nextRequestTime = uploader.g.a() + this.time;
        SQLiteEventStore store = (SQLiteEventStore) eventStore;
        // Throws NullPointerException if the uploader has no event store, before anything is
        // written.
        store.getClass();
        store.f(new e_2(nextRequestTime, transportContext));
        // The critical section yields no value; callers get null.
        return null;
    }

    public DeferredSessionTask(Uploader uploader, TransportContext transportContext, long j) {
        this.owner = uploader;
        this.argument = transportContext;
        this.time = j;
    }
}
