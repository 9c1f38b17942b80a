/*
 * Parses one media file entry and keeps only its uri. The other keys are read with strict getters,
 * so a missing or mistyped key throws JSONException and fails the whole parse.
 */
package com.minevel.internal.ads.video;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaFile {

    @NonNull
    public final String uri;

    public MediaFile(JSONObject mediaFile) throws JSONException {
        uri = mediaFile.getString("uri");
        mediaFile.getString("delivery");
        mediaFile.getString("type");
        mediaFile.getInt("bitrate");
        mediaFile.getInt("width");
        mediaFile.getInt("height");
        mediaFile.getBoolean("scalable");
        mediaFile.getBoolean("maintainAspectRatio");
    }
}
