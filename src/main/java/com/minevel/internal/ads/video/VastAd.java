/*
 * Builds an ad from a JSON root: a required linear creative, an optional end card, the layout and
 * overlay configs, reward info, and impression and error URL lists. Several keys, such as version,
 * adSystem, survey, the end card size and altText, are read and then discarded. Their only effect
 * is that strict getters throw JSONException when a required one is missing. Both creative types
 * share TrackedCreative, which parses their trackingEvents into an AdConfig.
 */
package com.minevel.internal.ads.video;

import androidx.annotation.NonNull;

import com.minevel.internal.ads.common.JsonArrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VastAd {

    @NonNull
    public final VideoOverlayConfig videoLayout;
    @NonNull
    public final OverlayHtmlLoader overlayConfig;
    public final RewardInfo rewardConfig;
    @NonNull
    public final String adId;
    @NonNull
    public final LinearCreative linearCreative;
    public final EndCardCreative endCardCreative;
    public final String[] impressionUrls;
    public final String[] errorUrls;

    public VastAd(JSONObject root) throws JSONException {
        root.getString("version");
        adId = root.getString("adId");
        root.getString("adSystem");
        JsonArrays.toStringArray(root.optJSONArray("survey"));
        impressionUrls = JsonArrays.toStringArray(root.optJSONArray("impression"));
        errorUrls = JsonArrays.toStringArray(root.optJSONArray("error"));
        JSONObject creative = root.getJSONObject("creative");
        linearCreative = new LinearCreative(creative.getJSONObject("linear"));
        // Stays null when the creative has no endCard key.
        if (creative.has("endCard")) {
            endCardCreative = new EndCardCreative(creative.getJSONObject("endCard"));
        } else {
            endCardCreative = null;
        }
        JSONObject config = root.getJSONObject("config");
        videoLayout = new VideoOverlayConfig(config.getJSONObject("videoLayout"));
        overlayConfig = new OverlayHtmlLoader(config.getJSONObject("overlay"));
        // optJSONObject passes null to RewardInfo when no reward key is present.
        rewardConfig = new RewardInfo(root.optJSONObject("reward"));
        // This must run after overlayConfig is built, because the callToAction replacements are
        // applied to that object.
        if (creative.has("callToAction")) {
            overlayConfig.parseReplacements(creative.getJSONObject("callToAction").optJSONArray("replacements"));
        }
    }

    /**
     * Inner, non-static class, so instances need an enclosing VastAd. A missing trackingEvents
     * array throws.
     */
    public abstract class TrackedCreative {

        @NonNull
        public final AdConfig trackingEvents;

        public TrackedCreative(JSONObject root) throws JSONException {
            trackingEvents = new AdConfig(root.getJSONArray("trackingEvents"));
        }
    }

    public final class LinearCreative extends TrackedCreative {

        public final boolean skippable;
        public final long skipOffset;
        @NonNull
        public final String clickThrough;
        public final String[] clickTrackingUrls;
        @NonNull
        public final MediaFile[] mediaFiles;
        @NonNull
        public MediaFile lastMediaFile;

        public LinearCreative(JSONObject creative) throws JSONException {
            super(creative);
            final long duration = creative.getLong("duration");
            // Skippability depends only on whether skipPosition exists. Without it, skipOffset
            // falls back to duration. Example: duration 30 and no skipPosition gives false and 30,
            // while skipPosition 5 gives true and 5.
            skippable = creative.has("skipPosition");
            skipOffset = creative.optLong("skipPosition", duration);
            clickThrough = creative.getJSONObject("videoClicks").getString("clickThrough");
            clickTrackingUrls = JsonArrays.toStringArray(creative.getJSONObject("videoClicks").optJSONArray("clickTracking"));
            final JSONArray mfs = creative.getJSONArray("mediaFiles");
            mediaFiles = new MediaFile[mfs.length()];
            for (int i = 0, n = mfs.length(); i < n; ++i) {
                MediaFile mf = new MediaFile(mfs.getJSONObject(i));
                mediaFiles[i] = mf;
                // Reassigned on each pass, so after the loop it holds the last entry in
                // mediaFiles.
                lastMediaFile = mf;
            }
        }
    }

    public final class EndCardCreative extends TrackedCreative {

        @NonNull
        public final String companionClickThrough;
        public final String[] companionClickTrackingUrls;
        public final String htmlResource;

        public EndCardCreative(JSONObject creative) throws JSONException {
            super(creative);
            // Height and width are read only so that a missing value throws.
            creative.getInt("height");
            creative.getInt("width");
            // The HTML comes from the creative key nested inside htmlResource.
            htmlResource = creative.getJSONObject("htmlResource").getString("creative");
            creative.optString("altText");
            companionClickThrough = creative.getJSONObject("companionClicks").getString("clickThrough");
            companionClickTrackingUrls = JsonArrays.toStringArray(creative.getJSONObject("companionClicks").optJSONArray("clickTracking"));
        }
    }
}
