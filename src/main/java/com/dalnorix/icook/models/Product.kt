/*
 * Describes a product as read from JSON by Gson, each property bound to its snake_case key through
 * @SerializedName. The nullable properties stand for keys that may be absent or null.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

data class Product(
        @Expose
        @SerializedName("id")
        var id: Long,

        @Expose
        @SerializedName("name")
        var name: String,

        @Expose
        @SerializedName("subtitle")
        var subTitle: String,

        @Expose
        @SerializedName("description")
        var description: String,

        @Expose
        @SerializedName("cover")
        var cover: Cover?,

        @Expose
        @SerializedName("square_cover")
        var squareCover: SquareCover?,

        @Expose
        @SerializedName("brand_name")
        var brandName: String?,

        @Expose
        @SerializedName("link")
        var link: String,

        @Expose
        @SerializedName("is_vip")
        var isVip: Boolean,

        @Expose
        @SerializedName("is_limit")
        var isLimit: Boolean,

        @Expose
        @SerializedName("start_date")
        var startDate: Date,

        @Expose
        @SerializedName("end_date")
        var endDate: Date,

        @Expose
        @SerializedName("target_amount")
        var targetAmount: Int?,

        @Expose
        @SerializedName("sold_amount")
        var soldAmount: Int?,

        @Expose
        @SerializedName("order_count")
        var orderCount: Int?,

        @Expose
        @SerializedName("badge_type")
        var badgeType: String?,

        @SerializedName("cheapest_sku")
        var cheapestSku: Sku?
)
