/*
 * Holds one reply's text with its author and creation time for Gson.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Kotlin-side defaults give createdAt the epoch instant and an empty User.
 */
data class Reply(@Expose @SerializedName("reply") var reply: String? = null,
                 @Expose @SerializedName("created_at") var createdAt: Date = Date(0),
                 @Expose @SerializedName("user") var user: User = User()): Serializable
