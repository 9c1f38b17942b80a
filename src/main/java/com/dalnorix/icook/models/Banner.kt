/*
 * Gson model of a banner, holding an image URL and a link URL that may be absent.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Banner(
        @Expose @SerializedName("img_url") var imgUrl: String,
        @Expose @SerializedName("url") var url: String?
)
