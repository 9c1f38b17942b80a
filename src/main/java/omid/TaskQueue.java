/*
 * Runs TaskBase tasks strictly one after another. A task is started only by runNext, and each
 * task's onPostExecute calls runNext again, so at most one is in flight.
 */
package omid;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue {
    public TaskBase currentTask = null;
    public final ThreadPoolExecutor executor;
    public final ArrayDeque pendingTasks;

    public TaskQueue() {
        ArrayDeque arrayDeque = new ArrayDeque();
        this.pendingTasks = arrayDeque;
        // One core thread and one maximum thread keep background work serial even if two tasks
        // were started at once.
        this.executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    public final void runNext() {
        // On an empty deque, poll returns null, so currentTask becomes null and nothing starts.
        TaskBase task = (TaskBase) this.pendingTasks.poll();
        this.currentTask = task;
        if (task != null) {
            task.executeOnExecutor(this.executor, new Object[0]);
        }
    }
}
