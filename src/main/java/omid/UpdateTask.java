/*
 * Publishes a JSON state to matching ad sessions only when it differs from the last state
 * published. The StateHolder listener keeps that last state between tasks, and ClearTask can reset
 * it. Because TaskQueue runs tasks one at a time, the read and write of lastState here do not
 * overlap with another task.
 */
package omid;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import omregistry.AdSessionRegistry;
import omstate.StateHolder;
import omutil.RectFactory;

public class UpdateTask extends AbstractTrackingTask {
    public UpdateTask(TaskListener taskListener, HashSet adIds, JSONObject json, long timestamp) {
        super(taskListener, adIds, json, timestamp);
    }

    @Override
    public final String doInBackground(Object[] params) {
        StateHolder holder = (StateHolder) this.taskListener;
        JSONObject lastState = holder.lastState;
        JSONObject current = this.json;
        // Nothing to publish when the state has not changed.
        if (RectFactory.jsonEquals(current, lastState)) {
            return null;
        }
        // The holder is updated before the string is returned, so the next UpdateTask compares
        // against this state even if no session matches.
        holder.lastState = current;
        return current.toString();
    }

    @Override
    public final void onPostExecute(String str) {
        // A null result from an unchanged state is skipped here, so sessions receive nothing.
        if (!TextUtils.isEmpty(str)) {
            AdSessionRegistry registry = AdSessionRegistry.getInstance();
            if (registry != null) {
                for (com.iab.omid.library.smaato.adsession.a_2 session : registry.getAdSessions()) {
                    if (this.adIds.contains(session.h)) {
                        session.e_3.g(str, this.timestamp);
                    }
                }
            }
        }
        // The base call still runs for an unchanged state, or the queue would stop advancing.
        super.onPostExecute(str);
    }
}
