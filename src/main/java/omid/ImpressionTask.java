/*
 * Sends a JSON payload as a string, with its timestamp, to each registered ad session whose h
 * field is in the task's id set.
 */
package omid;

import java.util.HashSet;

import org.json.JSONObject;

import omregistry.AdSessionRegistry;

public class ImpressionTask extends AbstractTrackingTask {
    public ImpressionTask(TaskListener taskListener, HashSet adIds, JSONObject json, long timestamp) {
        super(taskListener, adIds, json, timestamp);
    }

    @Override
    public final String doInBackground(Object[] params) {
        return this.json.toString();
    }

    @Override
    public final void onPostExecute(String str) {
        AdSessionRegistry registry = AdSessionRegistry.getInstance();
        if (registry != null) {
            for (com.iab.omid.library.smaato.adsession.a_2 session : registry.getAdSessions()) {
                // Sessions whose h is not in the id set are skipped, and an empty set reaches no
                // session.
                if (this.adIds.contains(session.h)) {
                    session.e_3.d(str, this.timestamp);
                }
            }
        }
        // The base call must run last so the queue moves on only after the sessions are notified.
        super.onPostExecute(str);
    }
}
