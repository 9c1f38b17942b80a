/*
 * Gson model of one history page. It holds the items, which may be null, and a total records
 * count; the page number is kept private.
 */
package com.dalnorix.icook.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HistoryResult(
    @SerializedName("items") @Expose val items: List<Item>?,
    @SerializedName("page") @Expose private val page: Int,
    @SerializedName("records_count") @Expose private val records_count: Int
) {
    fun getRecordsCount(): Int = records_count

}
