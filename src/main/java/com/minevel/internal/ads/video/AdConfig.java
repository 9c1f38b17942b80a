/*
 * Collects an ad's tracking URLs, split into named video events and numeric playback positions.
 * The constructor fills both maps from a JSON array. When at least one position exists, it also
 * queues the distinct positions in ascending order. Playback code then calls collectDueUris
 * repeatedly with the current position. Each queued position is handed out at most once.
 */
package com.minevel.internal.ads.video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;

import com.minevel.internal.ads.common.JsonArrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maintains tracked URLs of a certain ad data, structured by their event types.
 */
public final class AdConfig {

    /**
     * Maps each recognized event to its URLs. Duplicate entries for the same event append to one
     * list.
     */
    public final HashMap<VideoEvent, List<String>> eventUris = new HashMap<>();
    /**
     * Maps a position to its URLs. Being a TreeMap, its key set iterates in ascending order, and
     * the queue depends on that order.
     */
    public final TreeMap<Long, List<String>> progressUris = new TreeMap<>();
    // take out the pending positions that needs to trigger its URLs
    public final ArrayBlockingQueue<Long> pendingPositions;

    public AdConfig(JSONArray trackingEvents) throws JSONException {
        for (int i = 0, n = trackingEvents.length(); i < n; ++i) {
            JSONObject eventConfig = trackingEvents.getJSONObject(i);
            String eventName = eventConfig.getString("event");
            String[] eventUris = JsonArrays.toStringArray(eventConfig.optJSONArray("uri"));
            // Entries whose uri list comes back null are skipped before the event name is
            // examined.
            if (eventUris == null) continue;
            switch(eventName) {
                case "progress":
                case "firstQuartile":
                case "midpoint":
                case "thirdQuartile":
                    final long position = eventConfig.getLong("position");
                    // Positions of zero or below are dropped. Entries at the same position merge,
                    // so two entries at 5000 share one key and one list.
                    if (position > 0) {
                        if (progressUris.containsKey(position)) {
                            progressUris.get(position).addAll(Arrays.asList(eventUris));
                        } else {
                            progressUris.put(position, new ArrayList<>(Arrays.asList(eventUris)));
                        }
                    }
                    break;
                default:
                    // Lookup ignores case, and unknown names return null and are dropped. The
                    // local eventUris array shadows the field here, hence this.eventUris below.
                    final VideoEvent e = VideoEvent.fromName(eventName);
                    if (e != null) {
                        if (this.eventUris.containsKey(e)) {
                            this.eventUris.get(e).addAll(Arrays.asList(eventUris));
                        } else {
                            this.eventUris.put(e, new ArrayList<>(Arrays.asList(eventUris)));
                        }
                    }
                    break;
            }
        }
        if (progressUris.size() > 0) {
            // The capacity equals the number of distinct positions, so addAll fits exactly. Keys
            // arrive smallest first, which keeps the smallest pending position at the head.
            pendingPositions = new ArrayBlockingQueue<>(progressUris.size());
            pendingPositions.addAll(progressUris.keySet());
        } else {
            pendingPositions = null;
        }
    }

    /**
     * Returns null when nothing is due. Otherwise it returns the URLs of every pending position at
     * or before timePosition, in ascending order, removing those positions. Example: with 5000,
     * 10000 and 15000 pending, a call with 12000 yields the URLs for 5000 and 10000. A later call
     * with 13000 returns null.
     */
    public final ArrayList<String> collectDueUris(long timePosition) {
        if (pendingPositions == null || pendingPositions.isEmpty() ||
                pendingPositions.peek() > timePosition)
            return null;
        final ArrayList<String> uris = new ArrayList<>();
        while (!pendingPositions.isEmpty() && pendingPositions.peek() <= timePosition) {
            // must not be null
            //noinspection ConstantConditions
            long p = pendingPositions.poll();
            // Each queued key came from progressUris, which is never trimmed, so the lookup finds
            // a list.
            uris.addAll(progressUris.get(p));
        }
        return uris;
    }
}
