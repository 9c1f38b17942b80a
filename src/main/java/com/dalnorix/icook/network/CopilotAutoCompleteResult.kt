/*
 * Models an autocomplete reply with result text and an optional prompt.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson skips the constructor, so the prompt default of null matters only to Kotlin callers.
 */
data class CopilotAutoCompleteResult(
    @SerializedName("result") @Expose var result: String,
    @SerializedName("prompt") @Expose var prompt: String? = null,
) : Serializable
