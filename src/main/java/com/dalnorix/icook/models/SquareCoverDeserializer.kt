/*
 * Builds a SquareCover from a JSON object by hand, reading the top-level url and, when present,
 * the url inside the nested medium object.
 */
package com.dalnorix.icook.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SquareCoverDeserializer : JsonDeserializer<SquareCover> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SquareCover {
        val jsonObject = json.asJsonObject
        val cover = SquareCover(null, null)
        cover.url = jsonObject["url"].asString
        val medium = jsonObject.getAsJsonObject("medium")
        // getAsJsonObject returns null when the key is absent, so mediumURL then stays at its
        // constructor null.
        if (medium != null) {
            cover.mediumURL = medium["url"].asString
        }
        return cover
    }
}
