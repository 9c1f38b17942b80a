/*
 * Runs read-only queries on the uploader's SQLite event store for one transport context, inside
 * the synchronization guard that calls execute. The stored taskType picks the query. The
 * uploader's store field must be a SQLiteEventStore, or the casts throw ClassCastException.
 */
package app.dispatch2;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.a_2;
import com.google.android.datatransport.runtime.scheduling.persistence.d_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Critical section run against the uploader's event store: type 0 reports whether events
 * are pending for the context, any other type loads the pending events.
 */
public final class EventStoreTask implements SynchronizationGuard.CriticalSection {

    public final int taskType;
    public final Uploader uploader;
    public final TransportContext transportContext;

    public EventStoreTask(Uploader uploader, TransportContext context, int i) {
        this.taskType = i;
        this.uploader = uploader;
        this.transportContext = context;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        switch (this.taskType) {
            case 0:
                TransportContext context = this.transportContext;
                SQLiteEventStore store = (SQLiteEventStore) this.uploader.c;
                // The context id lookup and the events probe share one transaction. endTransaction
                // in finally closes it even when a query throws.
                SQLiteDatabase database = store.c();
                database.beginTransaction();
                Boolean hasEvents;
                try {
                    Long contextId = SQLiteEventStore.e(database, context);
                    // A context with no stored id cannot own events, so it yields false without
                    // querying. Otherwise LIMIT 1 stops at the first matching row, and the cursor
                    // is mapped to a Boolean by a_2(2).
                    hasEvents = contextId == null ? Boolean.FALSE : (Boolean) SQLiteEventStore.w(store.c().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new a_2(2));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Throws NullPointerException if the cursor mapping produced null rather than a
                // Boolean.
                hasEvents.getClass();
                return hasEvents;
            default:
                SQLiteEventStore eventStore = (SQLiteEventStore) this.uploader.c;
                eventStore.getClass();
                // The result of store.f for a d_2 built from the store and context is cast to
                // Iterable, so callers get that object as the event list.
                return (Iterable) eventStore.f(new d_2(eventStore, this.transportContext));
        }
    }
}
