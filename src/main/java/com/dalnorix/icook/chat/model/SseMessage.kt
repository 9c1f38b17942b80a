/*
 * Gson-mapped, serializable payload with a token count and a message text, where only the message
 * has a public getter.
 */
package com.dalnorix.icook.chat.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SseMessage(
    @SerializedName("tokens_used")
    @Expose
    private var tokenUsed: Int,

    @SerializedName("message")
    @Expose
    private var message: String
) : Serializable {
    fun getMessage(): String {
        return message
    }
}
