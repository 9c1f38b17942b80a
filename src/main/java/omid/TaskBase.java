/*
 * Base for the AsyncTasks run one at a time by TaskQueue. Each task finishes by handing control
 * back to the queue, if it has one.
 */
package omid;

import android.os.AsyncTask;

public abstract class TaskBase extends AsyncTask<Object, Void, String> {
    public final TaskListener taskListener;
    public TaskQueue taskQueue;

    public interface TaskListener {
    }

    public TaskBase(TaskListener listener) {
        this.taskListener = listener;
    }

    @Override
    public void onPostExecute(String str) {
        TaskQueue queue = this.taskQueue;
        if (queue != null) {
            // Clearing currentTask before runNext lets the queue start the next pending task.
            queue.currentTask = null;
            queue.runNext();
        }
    }
}
