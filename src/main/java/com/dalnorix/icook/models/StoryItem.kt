/*
 * Holds one story entry as Gson maps it from JSON: topic, title, subtitle, cover URL, link, cta
 * text and an optional Recipe.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so absent keys stay null; writing this with Java serialization needs
 * Recipe to be Serializable as well.
 */
data class StoryItem (@SerializedName("topic")
                      @Expose
                      var topic: String?,
                      @SerializedName("title")
                      @Expose
                      var title: String?,
                      @SerializedName("subtitle")
                      @Expose
                      var subtitle: String?,
                      @SerializedName("cover_url")
                      @Expose
                      var coverUrl: String?,
                      @SerializedName("link")
                      @Expose
                      var link: String?,
                      @SerializedName("cta")
                      @Expose
                      var cta: String?,
                      @SerializedName("recipe")
                      @Expose
                      var recipe: Recipe?) : Serializable
