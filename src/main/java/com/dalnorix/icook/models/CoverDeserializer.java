/*
 * Builds a Cover from a JSON object whose url key holds the main image and whose optional small,
 * medium and large objects each carry their own url.
 */
package com.dalnorix.icook.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CoverDeserializer implements JsonDeserializer<Cover> {
    @Override
    public Cover deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject formatter = json.getAsJsonObject();
        Cover cover = new Cover();

        // url is required: if the key is absent, get returns null and getAsString throws, so the
        // whole parse fails.
        cover.setUrl(formatter.get("url").getAsString());

        // getAsJsonObject returns null for a missing size, which is skipped and leaves that field
        // null; a size present without a url key throws as above.
        JsonObject small = formatter.getAsJsonObject("small");
        if(small != null) {
            cover.setSmallURL(small.get("url").getAsString());
        }

        JsonObject medium = formatter.getAsJsonObject("medium");
        if(medium != null) {
            cover.setMediumURL(medium.get("url").getAsString());
        }

        JsonObject large = formatter.getAsJsonObject("large");
        if(large != null) {
            cover.setLargeURL(large.get("url").getAsString());
        }

        return cover;
    }
}
