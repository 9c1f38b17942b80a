/*
 * Listens for completed WorkManager work and hands follow-up processing to an executor. Each
 * completion builds a DeferredActionRunnable from the scheduler list, the work's generational id,
 * the configuration and the database, and queues it.
 */
package app.work.dispatch;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.SerialExecutorImpl;

import app.bridge.DeferredActionRunnable;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionDispatcher implements ExecutionListener {
    public final Executor executor;
    public final List schedulers;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;

    public WorkExecutionDispatcher(SerialExecutorImpl executor, List schedulers, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean needsReschedule) {
        String tag = Schedulers.a;
        // needsReschedule is not passed on, so the same runnable is queued whether or not the work
        // needs rescheduling; its body runs on the executor, not on the calling thread.
        DeferredActionRunnable deferredAction = new DeferredActionRunnable(schedulers, workGenerationalId, configuration, workDatabase, 25);
        executor.execute(deferredAction);
    }
}
