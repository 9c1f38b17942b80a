/*
 * Clears the listener's last-state field in the background, so the next UpdateTask publishes its
 * state even if it is unchanged. The listener must be a StateHolder.
 */
package omid;

import omstate.StateHolder;

public class ClearTask extends TaskBase {
    public ClearTask(TaskListener taskListener) {
        super(taskListener);
    }

    @Override
    public final String doInBackground(Object[] params) {
        ((StateHolder) this.taskListener).lastState = null;
        return null;
    }
}
