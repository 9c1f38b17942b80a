/*
 * Holds one Gson-mapped page of SKU search results with the total SKU count; each field stays null
 * until the JSON supplies it.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Sku

import java.util.ArrayList

class SearchProductResult {
    @Expose
    @SerializedName("page")
    var page: Int? = null

    @Expose
    @SerializedName("skus")
    var skus: ArrayList<Sku>? = null

    @Expose
    @SerializedName("skus_count")
    var skusCount: Int? = null
}
