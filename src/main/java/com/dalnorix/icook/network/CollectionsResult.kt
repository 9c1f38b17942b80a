/*
 * Models a paged list of collections with a total count and a page count.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Collection

/**
 * The Kotlin name totalPage reads the JSON key total_pages.
 */
data class CollectionsResult(@SerializedName("collections") @Expose var collections: List<Collection>,
                             @SerializedName("collections_count") @Expose var collectionsCount: Int,
                             @SerializedName("total_pages") @Expose var totalPage: Int)
