/*
 * Builds a Cover for Gson from a JSON object, reading url directly and each size's url from its
 * nested object; absent keys leave fields null.
 */
package com.dalnorix.icook.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CoverDeserializer : JsonDeserializer<Cover> {

    override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
    ): Cover {
        // Input that is not a JSON object makes asJsonObject throw.
        val jsonObject = json.asJsonObject
        val cover = Cover()
        if (jsonObject.has("url")) {
            cover.url = jsonObject.get("url").asString
        }
        // The nested form is expected: {"small":{"url":"x"}} sets smallURL to "x".
        if (jsonObject.has("small")) {
            cover.smallURL = jsonObject.getAsJsonObject("small").get("url").asString
        }
        if (jsonObject.has("medium")) {
            cover.mediumURL = jsonObject.getAsJsonObject("medium").get("url").asString
        }
        if (jsonObject.has("large")) {
            cover.largeURL = jsonObject.getAsJsonObject("large").get("url").asString
        }
        // The null check keeps a JSON null blurhash out of asString, leaving the field null.
        if (jsonObject.has("blurhash") && !jsonObject.get("blurhash").isJsonNull) {
            cover.blurhash = jsonObject.get("blurhash").asString
        }
        if (jsonObject.has("cover_size") && !jsonObject.get("cover_size").isJsonNull) {
            cover.coverSize = jsonObject.get("cover_size").asString
        }
        return cover
    }
}
