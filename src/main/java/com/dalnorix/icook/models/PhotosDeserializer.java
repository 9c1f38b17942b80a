/*
 * Turns a JSON object with optional square, medium and large sub-objects into a Photos, copying
 * each sub-object's url string into the matching field.
 */
package com.dalnorix.icook.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Custom Photos deserializer, support photos field on model 'Photos'
 */
public class PhotosDeserializer implements JsonDeserializer<Photos> {

    @Override
    public Photos deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException if the value is not a JSON object, e.g. an
        // array.
        JsonObject formatter = json.getAsJsonObject();
        Photos photos = new Photos();

        // Unlike a Cover there is no top-level url, so JSON with none of the three keys yields a
        // Photos with all fields null rather than an error.
        JsonObject square = formatter.getAsJsonObject("square");
        if (square != null) {
            // A size object whose url key is missing makes get return null, and one whose url is
            // JSON null makes getAsString fail; either way the parse throws.
            photos.setSquareURL(square.get("url").getAsString());
        }

        JsonObject medium = formatter.getAsJsonObject("medium");
        if (medium != null) {
            photos.setMediumURL(medium.get("url").getAsString());
        }

        JsonObject large = formatter.getAsJsonObject("large");
        if (large != null) {
            photos.setLargeURL(large.get("url").getAsString());
        }

        return photos;
    }
}
