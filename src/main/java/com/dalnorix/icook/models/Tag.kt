/*
 * Holds a tag's id, name and taggings_count as Gson maps them.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson sets fields reflectively, so missing keys can leave name null despite its type.
 */
data class Tag(@SerializedName("id")
               @Expose
               var id: Int?,
               @SerializedName("name")
               @Expose
               var name: String,
               @SerializedName("taggings_count")
               @Expose
               var taggingsCount: Int) : Serializable
