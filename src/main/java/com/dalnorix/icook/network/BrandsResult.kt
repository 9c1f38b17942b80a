/*
 * Maps a brands listing: the list, its count, a code and the page size.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Brand

/**
 * All parameters have defaults, so a missing "brands" key leaves an empty list.
 */
data class BrandsResult(

        @SerializedName("brands")
        @Expose
        val brands: ArrayList<Brand> = ArrayList(),

        @SerializedName("brands_count")
        @Expose
        val brandsCount: Int? = null,

        @SerializedName("code")
        @Expose
        val code: String? = null,

        @SerializedName("page_max_items")
        @Expose
        val pageMaxItems: Int? = null
)
