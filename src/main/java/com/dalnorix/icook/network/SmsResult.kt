/*
 * Wraps the phone token that a response returns in its phone_token field.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets instances pass through Java serialization, such as Bundle extras.
 */
data class SmsResult(
    @Expose
    @SerializedName("phone_token")
    val token: String
) : Serializable
