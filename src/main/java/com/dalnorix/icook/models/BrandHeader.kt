/*
 * Holds a brand page header parsed by Gson, with every field nullable and defaulting to null; the
 * JSON key followers_count fills followersCount.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BrandHeader(
    @Expose
    var avatar: String? = null,

    @Expose
    var cover: String? = null,

    @Expose
    @SerializedName("followers_count")
    var followersCount: Int? = null,

    @Expose
    var name: String? = null,

    @Expose
    var tabs: MutableList<Tab>? = null,
) : Serializable
