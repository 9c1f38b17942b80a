/*
 * Holds one Gson-mapped page of products with the total product count; both fields are nullable,
 * so callers must handle missing keys.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Product

data class ProductsResult(
        @Expose
        @SerializedName("products")
        var products: List<Product>?,
        @Expose
        @SerializedName("products_count")
        var productsCount: Int?
)
