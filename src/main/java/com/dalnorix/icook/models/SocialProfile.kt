/*
 * Holds one linked social account, read by Gson from the keys id, url, name and handle, all
 * nullable.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets it be stored inside SocialProfiles.
 */
data class SocialProfile
(
        @SerializedName("id")
        @Expose
        var id : Int?,
        @SerializedName("url")
        @Expose
        var url : String?,
        @SerializedName("name")
        @Expose
        var name : String?,
        @SerializedName("handle")
        @Expose
        var handle : String?
) : Serializable
