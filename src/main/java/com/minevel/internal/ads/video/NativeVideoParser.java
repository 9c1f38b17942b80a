/*
 * Turns the JSON of a native video ad into a VideoAsset. It picks one playable media file, checks
 * the required media and click URLs, and reads the size and duration. It then gathers the
 * impression, click-tracking, error and tracking-event URLs into a VideoTrackingData. A missing
 * required field throws JSONException. Tracking events that do not parse are rescued event by
 * event, so a bad event does not fail the whole ad.
 */
package com.minevel.internal.ads.video;

import com.minevel.ads.Minevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NativeVideoParser {

  public static VideoAsset parse(JSONObject root, String clickUrl, String[] fallbackClickUrls) throws JSONException {
    JSONObject linear = root.getJSONObject("linear");

    JSONArray mediaFiles = linear.getJSONArray("mediaFiles");
    // An empty array is rejected here, so reaching the loop means at least one candidate exists.
    if (mediaFiles.length() == 0) {
      throw new JSONException("Native video has no media file");
    }
    JSONObject mf = null;
    for (int i = 0; i < mediaFiles.length(); i++) {
      JSONObject candidate = mediaFiles.getJSONObject(i);
      // A missing delivery or type becomes an empty string, which never matches, so such a file is
      // skipped rather than failing the parse.
      String delivery = candidate.optString("delivery", "");
      String type = candidate.optString("type", "");
      // Pick the first progressive-delivery file with a video MIME type.

      if ("progressive".equalsIgnoreCase(delivery) && type.toLowerCase().startsWith("video/")) {
        mf = candidate;
        break;
      }
    }
    // For example, a single file with delivery "streaming", or one whose type does not start with
    // "video/", leaves mf null.
    if (mf == null) {
      throw new JSONException("Native video has no progressive video media file");
    }
    String mediaUri = mf.getString("uri");
    // Because of trim(), a URI made only of spaces also counts as empty.
    if (mediaUri.trim().isEmpty()) {

      throw new JSONException("Native video media URI is empty");
    }

    // A click URL is required.

    if (clickUrl == null || clickUrl.trim().isEmpty()) {
      throw new JSONException("Native ad click URL is empty");
    }

    // Width, height and duration are required too, since getInt and getLong throw when they are
    // missing or not numeric; they are read only after the click URL check passes.
    int width = mf.getInt("width");
    int height = mf.getInt("height");
    long durationMs = linear.getLong("duration");

    // A missing or non-object videoClicks value contributes no click-tracking URLs.

    String[] wrapperClickUrls = null;
    JSONObject videoClicks = linear.optJSONObject("videoClicks");
    if (videoClicks != null) {
      wrapperClickUrls = com.minevel.internal.ads.common.JsonArrays.toStringArray(videoClicks.optJSONArray("clickTracking"));
    }

    String[] impressionUrls = com.minevel.internal.ads.common.JsonArrays.toStringArray(root.optJSONArray("impression"));
    // The given click-tracking URLs come before the VAST ClickTracking ones.
    String[] clickTrackingUrls = fallbackClickUrls;
    // Both sources null leaves null; if only one is present, that array is used as is; fallback
    // [a, b] with wrapper [c] gives [a, b, c].
    if (clickTrackingUrls == null) {
      clickTrackingUrls = wrapperClickUrls;
    } else if (wrapperClickUrls != null) {
      String[] combined = new String[fallbackClickUrls.length + wrapperClickUrls.length];
      System.arraycopy(fallbackClickUrls, 0, combined, 0, fallbackClickUrls.length);
      System.arraycopy(wrapperClickUrls, 0, combined, fallbackClickUrls.length, wrapperClickUrls.length);
      clickTrackingUrls = combined;
    }
    String[] errorUrls = com.minevel.internal.ads.common.JsonArrays.toStringArray(root.optJSONArray("error"));
    // Stays null when the linear object has no trackingEvents array.
    AdConfig trackingEvents = null;
    JSONArray trackingEventsJson = linear.optJSONArray("trackingEvents");
    if (trackingEventsJson != null) {
      try {
        // On success the whole array is used and the rescue below is skipped.
        trackingEvents = new AdConfig(trackingEventsJson);
      } catch (JSONException e) {

        Minevel.log("[Minevel SDK]", "Native video trackingEvents are malformed, keeping the usable ones:", e.getMessage());
        JSONArray sanitized = new JSONArray();
        // Validate events independently: a malformed event or bad URI drops only itself.
        for (int i = 0; i < trackingEventsJson.length(); i++) {
          // Entries that are not objects are skipped without a log line.
          JSONObject eventJson = trackingEventsJson.optJSONObject(i);
          if (eventJson == null) continue;
          JSONException eventError = null;
          try {
            // Same checks as the tracking-events parsing, applied to this event alone.
            JSONArray single = new JSONArray().put(eventJson);
            HashMap<VideoEvent, List<String>> eventUris = new HashMap<>();
            TreeMap<Long, List<String>> progressUris = new TreeMap<>();
            for (int j = 0; j < single.length(); j++) {
              JSONObject event = single.getJSONObject(j);
              // A missing event name throws, which drops only this event.
              String name = event.getString("event");
              String[] uris = com.minevel.internal.ads.common.JsonArrays.toStringArray(event.optJSONArray("uri"));
              // An event without a uri array adds nothing but still passes, so it is kept in the
              // sanitized array.
              if (uris == null) continue;
              switch (name) {
                case "midpoint":
                case "thirdQuartile":
                case "progress":
                case "firstQuartile": {
                  // Progress-type events need a numeric position; a position of zero or less is
                  // ignored but does not drop the event.
                  long position = event.getLong("position");
                  if (position > 0L) {
                    if (progressUris.containsKey(position)) {
                      progressUris.get(position).addAll(Arrays.asList(uris));
                    } else {
                      progressUris.put(position, new ArrayList<>(Arrays.asList(uris)));
                    }
                  }
                  break;
                }
                default: {
                  // Unknown event names map to null and are ignored without an error.
                  VideoEvent type = VideoEvent.fromName(name);
                  if (type == null) {
                    break;
                  }
                  if (eventUris.containsKey(type)) {
                    eventUris.get(type).addAll(Arrays.asList(uris));
                  } else {
                    eventUris.put(type, new ArrayList<>(Arrays.asList(uris)));
                  }
                  break;
                }
              }
            }
            if (progressUris.size() > 0) {
              new ArrayBlockingQueue<Long>(progressUris.size()).addAll(progressUris.keySet());
            }
          } catch (JSONException e2) {

            eventError = e2;
          }
          if (eventError == null) {
            // Kept events are re-added unchanged and in their original order.
            sanitized.put(eventJson);
          } else {
            Minevel.log("[Minevel SDK]", "Dropping native video tracking event:", eventJson.toString());
          }
        }
        // If every event was dropped, trackingEvents stays null and no second parse is tried.
        if (sanitized.length() != 0) {
          try {
            // If this second parse still throws, trackingEvents stays null and the ad is returned
            // without timed tracking.
            trackingEvents = new AdConfig(sanitized);
          } catch (JSONException e3) {

            Minevel.log("[Minevel SDK]", "Native video trackingEvents dropped entirely");
          }
        }
      }
    }
    // The merged click-tracking list becomes clickUrls, which a click on the player reports.
    VideoTrackingData trackingData = new VideoTrackingData(impressionUrls, clickTrackingUrls, errorUrls, trackingEvents);
    return new VideoAsset(mediaUri, width, height, durationMs, clickUrl, trackingData);
  }
}
