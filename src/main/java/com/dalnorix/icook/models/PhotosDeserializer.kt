/*
 * Builds a Photos value from a JSON object by hand: each of the square, medium and large
 * sub-objects, when present, gives its "url" string, and blurhash and cover_size are copied only
 * when the key exists and is not JSON null. Any key left out keeps the default Photos gives it.
 */
package com.dalnorix.icook.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import java.lang.reflect.Type

/**
 * Photos Deserializer
 * <p>
 * Reads the "url" of the square, medium and large photo objects, plus the optional
 * "blurhash" and "cover_size" values.
 */

class PhotosDeserializer : JsonDeserializer<Photos> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Photos {
        val jsonObject = json.asJsonObject
        val photos = Photos()

        // getAsJsonObject returns null for an absent key, so the let below skips it; inside a
        // present object, "url" is read as a string.
        val squareJson = jsonObject.getAsJsonObject("square")

        squareJson?.let {
            photos.squareURL = squareJson["url"].asString
        }

        val mediumJson = jsonObject.getAsJsonObject("medium")

        mediumJson?.let {
            photos.mediumURL = mediumJson["url"].asString
        }

        val largeJson = jsonObject.getAsJsonObject("large")

        largeJson?.let {
            photos.largeURL = largeJson["url"].asString

        }

        if (jsonObject.has("blurhash") && !jsonObject["blurhash"].isJsonNull) {
            photos.blurhash = jsonObject["blurhash"].asString
        }

        if (jsonObject.has("cover_size") && !jsonObject["cover_size"].isJsonNull) {
            photos.coverSize = jsonObject["cover_size"].asString
        }

        return photos
    }
}
