/*
 * Serves two unrelated callbacks through shared source, payload, target and millis fields. The
 * constructor used decides which one can run. execute needs the Uploader form and run needs the ad
 * loader form, because each casts the fields to its own types. Any other pairing throws
 * ClassCastException.
 */
package app.dispatch2;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.e_2;
import com.google.android.datatransport.runtime.scheduling.persistence.f_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.dalnorix.icook.ad.BaseAdLoader;
import com.dalnorix.icook.ad.Position;

import io.reactivex.functions.Action;
import io.reactivex.internal.schedulers.ExecutorScheduler;

import timber.log.Timber;

/**
 * Either an uploader critical section that counts failed attempts and schedules the next
 * request, or an ad loader action that loads again while the position still has room.
 */
public final class EventRetryTask implements SynchronizationGuard.CriticalSection, Action {

    public final Object source;
    public final Object payload;
    public final Object target;
    public final long millis;

    public EventRetryTask(Uploader uploader, Iterable iterable, TransportContext transportContext, long j) {
        this.source = uploader;
        this.payload = iterable;
        this.target = transportContext;
        this.millis = j;
    }

    /**
     * The attempt update runs only for a non-empty batch, but the next request time is always
     * written, even when there were no event ids.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        final Uploader uploader = (Uploader) this.source;
        Iterable iterable = (Iterable) this.payload;
        final TransportContext transportContext = (TransportContext) this.target;
        final long j = this.millis;
        SQLiteEventStore store = (SQLiteEventStore) uploader.c;
        store.getClass();
        if (iterable.iterator().hasNext()) {
            // The id list comes from SQLiteEventStore.u, so each listed event has its attempt
            // count raised by one in a single statement.
            String updateSql = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + SQLiteEventStore.u(iterable);
            SQLiteDatabase database = store.c();
            // The increment, the count of exhausted events and their deletion commit together; if
            // any step throws, endTransaction in the finally block runs without a successful mark
            // and all three roll back.
            database.beginTransaction();
            try {
                database.compileStatement(updateSql).execute();
                // Counted per transport_name before the delete below, because after the delete
                // those rows can no longer be counted. An event at 15 attempts reaches 16 here, is
                // counted, then removed.
                SQLiteEventStore.w(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null), new f_2(store, 1));
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // The retry delay j is added to uploader.g.a(), as in DeferredSessionTask.execute.
        long nextRequestTime = uploader.g.a() + j;
        store.f(new e_2(nextRequestTime, transportContext));
        return null;
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        // In this form source is the ad slot key, payload the Position and target the loader, as
        // set by the second constructor.
        String adSlotKey = (String) this.source;
        Position position = (Position) this.payload;
        BaseAdLoader baseAdLoader = (BaseAdLoader) this.target;
        ExecutorScheduler executorScheduler = BaseAdLoader.scheduler;
        long currentTimeMillis = System.currentTimeMillis();
        // Logs how long has passed since the start time given to the constructor.
        Timber.a.a(adSlotKey + " spend time: " + (currentTimeMillis - this.millis));
        int size = position.adQueue.size();
        int i = position.pendingQueue.size() + size;
        // Loads once more only while the ad, pending and failed queues together hold fewer entries
        // than slotId. For example, with slotId 3, one ad, one pending and none failed, 2 is below
        // 3, so another load starts.
        if (position.failedQueue.size() + i >= position.slotId) {
            return;
        }
        baseAdLoader.loadAd(adSlotKey);
    }

    /**
     * The start time comes second here, unlike the long-last Uploader constructor above.
     */
    public EventRetryTask(String adSlotKey, long startTime, Position position, BaseAdLoader baseAdLoader) {
        this.source = adSlotKey;
        this.millis = startTime;
        this.payload = position;
        this.target = baseAdLoader;
    }
}
