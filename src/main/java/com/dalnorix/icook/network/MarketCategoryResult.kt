/*
 * Holds one market category response as Gson reads it, each field taken from the JSON key in its
 * SerializedName; Expose only matters to Gson builders that skip unexposed fields.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.market.Slider
import com.dalnorix.icook.models.Banner
import com.dalnorix.icook.models.Product

/**
 * The products list is a var, so callers can replace it after parsing; banner and sliders are the
 * only fields typed nullable.
 */
data class MarketCategoryResult(
    @SerializedName("category_name")
    @Expose
    val categoryName: String,

    @SerializedName("category_type")
    @Expose
    val categoryType: String,

    @SerializedName("banner")
    @Expose
    val banner: Banner?,

    @SerializedName("products")
    @Expose
    var products: List<Product>,

    @SerializedName("sliders")
    @Expose
    val sliders: List<Slider>?,

    @SerializedName("products_count")
    @Expose
    val count: Int,

    @SerializedName("error")
    @Expose
    val error: String
)
