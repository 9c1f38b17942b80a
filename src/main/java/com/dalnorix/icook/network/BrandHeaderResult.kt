/*
 * Wraps the one brand header read from the JSON "brand" key; a missing key leaves null.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.BrandHeader

data class BrandHeaderResult(
        @Expose
        @SerializedName("brand")
        val brand: BrandHeader? = null
)
