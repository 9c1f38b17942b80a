/*
 * Holds two cover image URLs; without @SerializedName, Gson by default reads the keys url and
 * mediumURL.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose

import java.io.Serializable

data class SquareCover(
        @Expose
        var url: String?,
        @Expose
        var mediumURL: String?

): Serializable
