/*
 * Maps a single collection response with a numeric code, a message and an error string.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Collection

/**
 * Every field has to be passed when this is constructed in Kotlin code.
 */
data class CollectionResult(
        @Expose
        @SerializedName("collection")
        var collection: Collection,

        @Expose
        @SerializedName("code")
        var code: Int,

        @Expose
        @SerializedName("message")
        var message: String,

        @Expose
        @SerializedName("error")
        var error: String
)
