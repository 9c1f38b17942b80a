/*
 * Describes a product item read from JSON, where Gson maps snake_case keys such as list_price,
 * brand_name and ordered_at onto camelCase properties; every field is declared nullable.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Unlike the other models here, it does not implement Serializable; orderDate is parsed with
 * whatever date handling the Gson instance uses, and discountRatio is the only read-only field.
 */
data class Sku
    (
        @SerializedName("id")
        @Expose
        var id : Int?,
        @SerializedName("name")
        @Expose
        var name : String?,
        @SerializedName("subtitle")
        @Expose
        var subtitle : String?,
        @SerializedName("cover")
        @Expose
        var cover : Cover?,
        @SerializedName("list_price")
        @Expose
        var listPrice : Int?,
        @SerializedName("price")
        @Expose
        var price : Int?,
        @SerializedName("brand_name")
        @Expose
        var brandName : String?,
        @SerializedName("link")
        @Expose
        var link : String?,
        @SerializedName("ordered_at")
        @Expose
        var orderDate : Date?,
        @SerializedName("discount_ratio")
        @Expose
        val discountRatio : Double?
)
