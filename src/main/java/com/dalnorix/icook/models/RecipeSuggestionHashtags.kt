/*
 * Wraps a list of hashtag strings that Gson reads from the "hashtags" key, and can also go through
 * Java serialization.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecipeSuggestionHashtags(
    @Expose
    @SerializedName("hashtags")
    var hashtags: ArrayList<String>
): Serializable {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RecipeSuggestionHashtags) return false
        return if (hashtags != o.hashtags) false else true
    }

    /**
     * The hash is the list's own hash, which matches equals: both depend on the same elements in
     * the same order.
     */
    override fun hashCode(): Int {
        var result = hashtags.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecipeSuggestionHashtags(hashtags=$hashtags)"
    }
}
