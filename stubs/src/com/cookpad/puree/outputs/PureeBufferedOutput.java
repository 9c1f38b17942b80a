// Stand-in for com.cookpad:puree (Puree 4.x), which no registry here serves.
// A buffered output keeps the logs (in memory here; the real one uses SQLite) and hands them to
// emit(JsonArray, AsyncResult) in batches of logsPerRequest, every flushIntervalMillis on the logger's
// executor. A batch leaves the buffer when the output calls result.success(); on result.fail() it stays and
// the flush is retried with a growing delay, up to maxRetryCount times.
package com.cookpad.puree.outputs;

import com.cookpad.puree.PureeLogger;
import com.cookpad.puree.async.AsyncResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class PureeBufferedOutput extends PureeOutput {
    private final List<JsonObject> buffer = new ArrayList<>();
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> scheduled;
    private boolean flushing;
    private int retryCount;

    @Override
    public void initialize(PureeLogger logger) {
        super.initialize(logger);
        executor = logger.getExecutor();
    }

    @Override
    public void receive(JsonObject jsonLog) {
        JsonObject filtered = applyFilters(jsonLog);
        if (filtered != null) emit(filtered);
    }

    /** Buffers the log and makes sure a flush is scheduled. */
    @Override
    public void emit(JsonObject jsonLog) {
        synchronized (buffer) {
            buffer.add(jsonLog);
        }
        schedule(conf.getFlushIntervalMillis());
    }

    private synchronized void schedule(long delayMillis) {
        if (executor == null || (scheduled != null && !scheduled.isDone())) return;
        scheduled = executor.schedule(this::flushSync, delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void flush() {
        if (executor != null) executor.execute(this::flushSync);
    }

    @Override
    public void discardBuffer() {
        synchronized (buffer) {
            buffer.clear();
        }
    }

    public void flushSync() {
        final List<JsonObject> batch;
        synchronized (buffer) {
            if (flushing || buffer.isEmpty()) return;
            flushing = true;
            batch = new ArrayList<>(buffer.subList(0, Math.min(conf.getLogsPerRequest(), buffer.size())));
        }
        JsonArray array = new JsonArray();
        for (JsonObject log : batch) array.add(log);
        emit(array, new AsyncResult() {
            @Override
            public void success() {
                boolean more;
                synchronized (buffer) {
                    buffer.removeAll(batch);
                    flushing = false;
                    retryCount = 0;
                    more = !buffer.isEmpty();
                }
                if (more) schedule(conf.getFlushIntervalMillis());
            }

            @Override
            public void fail() {
                synchronized (buffer) {
                    flushing = false;
                    retryCount++;
                }
                if (retryCount <= conf.getMaxRetryCount()) {
                    schedule((long) conf.getFlushIntervalMillis() * retryCount * 2);
                } else {
                    retryCount = 0;
                }
            }
        });
    }

    public abstract void emit(JsonArray jsonArray, AsyncResult result);
}
