/*
 * Holds keyword strings with their results count; keywords defaults to an empty list when absent.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class KeywordsResult(
    @Expose
    @SerializedName("results_count")
    val resultsCount: Int? = null,
    @Expose
    val keywords: List<String> = listOf(),
    @Expose
    val code: String? = null
)
