/*
 * Maps a JSON object of rate-limit settings onto a Gson model that can also be Java-serialized.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * For Java serialization to succeed, the nested maxTokens value must also be Serializable.
 */
data class AIRateLimit(
        @Expose
        @SerializedName("debounce")
        var debounce: Int,

        @Expose
        @SerializedName("min_characters")
        var minCharacters: Int,

        @Expose
        @SerializedName("max_characters")
        var maxCharacters: Int,

        @Expose
        @SerializedName("daily_limit")
        var dailyLimit: Int,

        @Expose
        @SerializedName("max_tokens")
        var maxTokens: MaxTokens
) : Serializable
