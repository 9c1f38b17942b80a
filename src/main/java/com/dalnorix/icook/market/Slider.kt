/*
 * Gson model of one slider entry with an id, title and link, plus separate Cover images for image
 * and mobile_image.
 */
package com.dalnorix.icook.market

import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Cover

data class Slider(
  @SerializedName("id")
  val id: Int,
  @SerializedName("title")
  val title: String,
  @SerializedName("image")
  val image: Cover,
  @SerializedName("link")
  val link: String,
  @SerializedName("mobile_image")
  val mobileImage: Cover
)
