/*
 * Holds the state shared by tracking tasks: a set of ad ids to match, a JSON payload, and a
 * timestamp.
 */
package omid;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class AbstractTrackingTask extends TaskBase {
    public final HashSet adIds;
    public final JSONObject json;
    public final long timestamp;

    public AbstractTrackingTask(TaskListener listener, HashSet ids, JSONObject json, long timestamp) {
        super(listener);
        // The ids are copied, so later changes to the caller's set do not change which sessions
        // this task reaches.
        this.adIds = new HashSet(ids);
        this.json = json;
        this.timestamp = timestamp;
    }
}
