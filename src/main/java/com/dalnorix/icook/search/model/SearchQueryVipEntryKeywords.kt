/*
 * Wraps the VIP entry keywords parsed from the JSON "keywords" array, and is Serializable like
 * each element.
 */
package com.dalnorix.icook.search.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class SearchQueryVipEntryKeywords(
    @Expose
    @SerializedName("keywords")
    val keywords: ArrayList<SearchQueryVipEntryKeyword>,
) : Serializable
